/*
 * Click handler for the header's logout button: it builds a Yes/No confirmation whose buttons go
 * to HeaderLogoutConfirmListener and HeaderLogoutCancelListener, stores the dialog on the owning
 * controller and shows it.
 */
package src.com.dop.uicontroller;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import app.constants.AppConstants;

class LogoutButtonListener implements View.OnClickListener {

    final HeaderController owner;

    LogoutButtonListener(HeaderController headercontroller) {
        super();
        owner = headercontroller;
    }

    @Override
    public void onClick(View view) {

        // The dialog is owned by the parent of the shared context, so SHARED_CONTEXT must be an
        // Activity; any other Context type fails the cast.
        AlertDialog.Builder builder = new AlertDialog.Builder(((Activity) AppConstants.SHARED_CONTEXT).getParent());
        builder.setMessage("Do you wish to Logout?");
        builder.setPositiveButton("Yes", new HeaderLogoutConfirmListener(this));
        builder.setNegativeButton("No", new HeaderLogoutCancelListener(this));
        // Stored in headerDialog before show, so the controller holds the dialog that is on
        // screen.
        owner.headerDialog = builder.create();
        owner.headerDialog.show();
    }
}
