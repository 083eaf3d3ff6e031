/*
 * Cancel listener that finishes the splash activity it was built with, so cancelling any dialog it
 * is attached to ends the splash.
 */
package src.com.dop.controller;

import android.content.DialogInterface;

/**
 * A cancelled splash message closes the splash.
 */
class SplashCancelListener implements DialogInterface.OnCancelListener {

	final SplashActivity splash;

	SplashCancelListener(SplashActivity splash) {
		this.splash = splash;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		splash.finish();
	}
}
