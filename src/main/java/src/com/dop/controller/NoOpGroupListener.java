package src.com.dop.controller;

import android.content.DialogInterface;

/**
 * "No" on the exit dialog: nothing to do, the dialog closes itself.
 */
class NoOpGroupListener implements DialogInterface.OnClickListener {

	final GroupMainActivity group;

	NoOpGroupListener(GroupMainActivity group) {
		this.group = group;
	}

	/**
	 * Empty body: the group stays open and the app keeps running.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
