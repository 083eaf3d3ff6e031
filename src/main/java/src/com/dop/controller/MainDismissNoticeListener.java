package src.com.dop.controller;

import android.content.DialogInterface;

/**
 * Error dialog button: closes the dialog.
 */
class MainDismissNoticeListener implements DialogInterface.OnClickListener {

	final MainActivity activity;

	MainDismissNoticeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
