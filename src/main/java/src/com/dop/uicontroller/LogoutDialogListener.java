/*
 * Dialog button handler that first dismisses the owning controller's alertDialog, reached through
 * the AccountLogoutClickListener, and then submits Android_LogOut through that controller's
 * submitValue.
 */
package src.com.dop.uicontroller;

import android.content.DialogInterface;

class LogoutDialogListener implements DialogInterface.OnClickListener {

    final AccountLogoutClickListener listener;

    LogoutDialogListener(AccountLogoutClickListener clickListener) {
        super();
        listener = clickListener;
    }
    @Override

    public void onClick(DialogInterface dialoginterface, int i) {

        listener.owner.state.alertDialog.dismiss();
        listener.owner.state.submitValue("Android_LogOut");

    }
}
