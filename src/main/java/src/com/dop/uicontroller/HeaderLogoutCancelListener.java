/*
 * Handler for the No button of the logout confirmation built by LogoutButtonListener; it does
 * nothing itself, leaving only the dialog's own dismissal on button press.
 */
package src.com.dop.uicontroller;

import android.content.DialogInterface;

class HeaderLogoutCancelListener implements DialogInterface.OnClickListener {

    final LogoutButtonListener listener;

    HeaderLogoutCancelListener(LogoutButtonListener logoutbuttonlistener) {
        super();
        listener = logoutbuttonlistener;
    }
    @Override

    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
