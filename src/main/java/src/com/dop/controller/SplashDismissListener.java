package src.com.dop.controller;

import android.content.DialogInterface;

/**
 * "Ok" on a splash message: closes the message.
 */
class SplashDismissListener implements DialogInterface.OnClickListener {

	final SplashActivity splash;

	SplashDismissListener(SplashActivity splash) {
		this.splash = splash;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Unlike SplashFinishListener, the splash keeps running after this message closes.
		dialog.dismiss();
	}
}
