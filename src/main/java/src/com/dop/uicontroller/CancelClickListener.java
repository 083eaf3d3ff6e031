package src.com.dop.uicontroller;

import android.content.DialogInterface;
import src.com.dop.controller.AppConstants;


/**
 * Reopens the shared click gate when the user declines the logout prompt.
 */
class CancelClickListener implements DialogInterface.OnClickListener {

	final AccountLogoutClickListener owner;

	CancelClickListener(AccountLogoutClickListener listener) {
		owner = listener;
	
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Without this reset, later taps guarded by clickEnabled would be ignored.
		AppConstants.clickEnabled = true;
	}
}
