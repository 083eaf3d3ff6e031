package src.com.dop.controller;

import android.content.DialogInterface;

/**
 * "No" on the exit dialog: nothing to do, the dialog closes itself.
 */
class MainNoOpListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	MainNoOpListener(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Empty: the alert closes itself after this runs, so the page stays.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
