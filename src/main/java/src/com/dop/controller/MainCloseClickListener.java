package src.com.dop.controller;

import android.content.DialogInterface;

/**
 * Error dialog button: closes the dialog.
 */
class MainCloseClickListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	MainCloseClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
