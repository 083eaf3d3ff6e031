package src.com.dop.controller;

import android.content.DialogInterface;

/**
 * "OK" on a splash error dialog: closes the splash.
 */
class SplashExitListener implements DialogInterface.OnClickListener {

	final SplashActivity splash;

	SplashExitListener(SplashActivity splash) {
		this.splash = splash;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		splash.finish();
	}
}
