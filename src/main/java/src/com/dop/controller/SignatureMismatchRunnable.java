package src.com.dop.controller;

import android.app.AlertDialog;

/**
 * The signing certificate did not match: tells the user; OK closes the splash.
 */
class SignatureMismatchRunnable implements Runnable {

	final SplashActivity splash;

	SignatureMismatchRunnable(SplashActivity splash) {
		this.splash = splash;
	}

	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(splash);
		builder.setMessage(SplashActivity.certificateErrorTitle + " " + SplashActivity.ERROR_CODE_408);
		// Not cancelable, so only OK closes it, and OK also finishes the splash.
		builder.setCancelable(false);
		builder.setPositiveButton(AppConstants.OK_LABEL, new SplashFinishListener(splash));
		builder.create().show();
	}
}
