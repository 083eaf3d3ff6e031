/*
 * Negative-button handler for the logout prompt built by MenuLogoutClickListener; it reopens the
 * click gate that the menu tap closed.
 */
package src.com.dop.uicontroller;

import android.content.DialogInterface;
import src.com.dop.controller.AppConstants;


class LogoutCancelListener implements DialogInterface.OnClickListener {
	final MenuLogoutClickListener owner;

	LogoutCancelListener(final MenuLogoutClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		AppConstants.clickEnabled = true;
	}
}
