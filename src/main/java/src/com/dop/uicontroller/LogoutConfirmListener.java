/*
 * Positive-button handler for the logout prompt. It reaches the shared state through the menu
 * builder, dismisses the stored alert dialog and then dispatches the Android_LogOut command.
 */
package src.com.dop.uicontroller;

import android.content.DialogInterface;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final MenuLogoutClickListener owner;

	LogoutConfirmListener(final MenuLogoutClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		owner.owner.state.alertDialog.dismiss();
		owner.owner.state.dispatchCommand("Android_LogOut");
	}
}
