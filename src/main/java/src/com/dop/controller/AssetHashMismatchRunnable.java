package src.com.dop.controller;

import android.app.AlertDialog;

/**
 * A bundled asset did not match its hash: shows a connection error; OK closes the splash.
 */
class AssetHashMismatchRunnable implements Runnable {

	final SplashActivity splash;

	AssetHashMismatchRunnable(SplashActivity splash) {
		this.splash = splash;
	}

	@Override
	public void run() {
		// Not cancelable, so OK is the only way out, and it always finishes the splash.
		AlertDialog.Builder builder = new AlertDialog.Builder(splash);
		builder.setMessage(SplashActivity.connectionText + " " + SplashActivity.timedOutText + " " + SplashActivity.ERROR_CODE_409);
		builder.setCancelable(false);
		builder.setPositiveButton(AppConstants.OK_LABEL, new SplashFinishListener(splash));
		builder.create().show();
	}
}
