/*
 * Key listener for a dialog over the splash: Back dismisses the dialog and finishes the splash,
 * and every other key is left to the dialog.
 */
package src.com.dop.controller;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back on the language list closes the splash.
 */
class SplashKeyListener implements DialogInterface.OnKeyListener {

	final SplashActivity splash;

	SplashKeyListener(SplashActivity splash) {
		this.splash = splash;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialog.dismiss();
			splash.finish();
			// Returning true consumes Back; returning false lets the dialog handle other keys as
			// usual.
			return true;
		}
		return false;
	}
}
