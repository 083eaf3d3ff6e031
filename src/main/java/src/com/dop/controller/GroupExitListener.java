package src.com.dop.controller;

import android.content.DialogInterface;

/**
 * "Yes" on the exit dialog: closes the group, which ends the app.
 */
class GroupExitListener implements DialogInterface.OnClickListener {

	final GroupMainActivity group;

	GroupExitListener(GroupMainActivity group) {
		this.group = group;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissing first keeps the dialog from outliving the window of the group being finished.
		dialog.dismiss();
		group.finish();
	}
}
