package src.com.dop.controller;

import android.content.DialogInterface;

/**
 * "Ok" on a static error dialog: closes the dialog.
 */
class OkDismissListener implements DialogInterface.OnClickListener {

	/**
	 * Holds no state, so one instance can serve any dialog.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
