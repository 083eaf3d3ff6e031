/*
 * Asks for confirmation before logging out when the view is tapped. Yes goes to
 * LogoutDialogListener, and No goes to CancelClickListener, which reopens the shared click gate.
 * The built dialog is kept in owner.state.alertDialog.
 */
package src.com.dop.uicontroller;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import app.constants.AppConstants;

class AccountLogoutClickListener implements View.OnClickListener {

	final AccountMenuClickListener owner;

	AccountLogoutClickListener(AccountMenuClickListener accountmenuclicklistener) {
		super();
		owner = accountmenuclicklistener;
	}

	@Override
	public void onClick(View view) {
		AlertDialog.Builder builder = new android.app.AlertDialog.Builder(((Activity) AppConstants.SHARED_CONTEXT).getParent());
		builder.setMessage("Do you wish to Logout?");
		builder.setPositiveButton("Yes", new LogoutDialogListener(this));
		builder.setNegativeButton("No", new CancelClickListener(this));
		owner.state.alertDialog = builder.create();
		owner.state.alertDialog.show();
	}
}
