package src.com.dop.uicontroller;

import android.content.DialogInterface;

class LogoutCancelListener2 implements DialogInterface.OnClickListener {

    final LogoutButtonListener listener;

    LogoutCancelListener2(LogoutButtonListener logoutbuttonlistener) {
        super();
        listener = logoutbuttonlistener;
    }
    /**
     * "No" does nothing here; the alert's own button handling closes it.
     */
    @Override

    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
