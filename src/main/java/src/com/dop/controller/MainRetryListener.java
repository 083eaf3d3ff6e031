/*
 * Dialog button handler that dismisses the dialog and then reloads the activity's intent URL
 * through switchScreen.
 */
package src.com.dop.controller;

import android.content.DialogInterface;

/**
 * Error dialog button: fetches the failed page again.
 */
class MainRetryListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	MainRetryListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// When the intent has no isHttps extra, false is used.
		activity.switchScreen(activity.getIntent().getData().toString(), activity.getIntent().getBooleanExtra("isHttps", false));
	}
}
