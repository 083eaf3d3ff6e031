/*
 * Click handler that holds an activity and a dialog. A click only dismisses the dialog and leaves
 * the activity as it is.
 */
package src.com.dop.controller;

import android.app.Dialog;
import android.view.View;

/**
 * Close button of MainActivity's plain error dialog.
 */
class DismissClickListener implements View.OnClickListener {

	final MainActivity activity;
	final Dialog dialog;

	DismissClickListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
