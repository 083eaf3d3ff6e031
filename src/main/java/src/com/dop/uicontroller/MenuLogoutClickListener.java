package src.com.dop.uicontroller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.constants.AppConstants;

/**
 * Opens the logout confirmation while the shared default flag is set.
 */
class MenuLogoutClickListener implements View.OnClickListener {
	/**
	 * Holds state.alertDialog, where the open logout dialog is kept.
	 */
	final MenuLayoutBuilder owner;

	MenuLogoutClickListener(final MenuLayoutBuilder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		// Clearing the flag first means repeated taps open no second dialog until one of its
		// buttons runs or it is cancelled.
		if (src.com.dop.controller.AppConstants.clickEnabled) {
			src.com.dop.controller.AppConstants.clickEnabled = false;
			// A SHARED_CONTEXT that is not an Activity fails the cast and no dialog opens, with
			// clickEnabled already false.
			AlertDialog.Builder builder = new AlertDialog.Builder(
					((Activity) AppConstants.SHARED_CONTEXT).getParent());

			builder.setMessage("Do you wish to Logout?");
			builder.setPositiveButton("Yes",
					new LogoutConfirmListener(this));
			builder.setNegativeButton("No",
					new LogoutCancelListener(this));
			// Closing it with the back key or an outside tap accepts later clicks too, as "No" does.
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					src.com.dop.controller.AppConstants.clickEnabled = true;
				}
			});

			// Stored on state so the open alert can be reached; a later opening overwrites it.
			owner.state.alertDialog = builder.create();
			owner.state.alertDialog.show();
		}
	}
}
