/*
 * Dialog button handler: a press dismisses the dialog and does nothing else, whatever button index
 * arrives.
 */
package src.com.dop.controller;

import android.content.DialogInterface;

/**
 * Error dialog button: closes the dialog.
 */
class MainDismissClickListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	MainDismissClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
