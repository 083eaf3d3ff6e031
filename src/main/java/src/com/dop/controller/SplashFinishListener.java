package src.com.dop.controller;

import android.content.DialogInterface;

/**
 * "OK" on a splash error dialog: closes the splash.
 */
class SplashFinishListener implements DialogInterface.OnClickListener {

	final SplashActivity splash;

	SplashFinishListener(SplashActivity splash) {
		this.splash = splash;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Used by the non-cancelable error dialogs, so this is their only exit.
		splash.finish();
	}
}
