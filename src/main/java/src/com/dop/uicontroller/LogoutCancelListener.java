package src.com.dop.uicontroller;

import android.content.DialogInterface;
import src.com.dop.controller.AppConstants;


/**
 * Handles "No" in the logout dialog by setting the default flag again so later clicks are
 * accepted.
 */
class LogoutCancelListener implements DialogInterface.OnClickListener {
	final LogoutClickListener2 owner;

	LogoutCancelListener(final LogoutClickListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		AppConstants.defaultFlag = true;
	}
}
