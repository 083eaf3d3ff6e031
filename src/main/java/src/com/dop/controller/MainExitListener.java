package src.com.dop.controller;

import android.content.DialogInterface;

/**
 * "Yes" on the exit dialog: closes the group that hosts the page, which ends the app.
 */
class MainExitListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	MainExitListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// getParent() is null for an activity not embedded in a group, which would throw here.
		activity.getParent().finish();
	}
}
