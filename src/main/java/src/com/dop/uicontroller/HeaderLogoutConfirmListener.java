/*
 * Handler for the Yes button of the logout confirmation. It sends a request through
 * CommonUtils.sendRequest built from the owning HeaderController's headerStyle value, then clears
 * the restart flag and cancels the session timer. The owner is reached through the
 * LogoutButtonListener that built the dialog.
 */
package src.com.dop.uicontroller;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.infosys.util.ActivityMessageHandler;
import com.infosys.util.CommonUtils;
import src.com.dop.controller.AppConstants;
import src.com.dop.controller.SessionTimeoutManager;

class HeaderLogoutConfirmListener implements DialogInterface.OnClickListener {

    final LogoutButtonListener listener;

    HeaderLogoutConfirmListener(LogoutButtonListener logoutbuttonlistener) {
        super();
        listener = logoutbuttonlistener;
    }
    @Override

    public void onClick(DialogInterface dialoginterface, int i) {

        List local = new ArrayList();
        // The logout marker pair is added only when headerStyle is non-null and is not the text
        // NULL in any letter case; otherwise the request still goes out with an empty parameter
        // list.
        if (listener.owner.headerStyle != null && !listener.owner.headerStyle.equalsIgnoreCase("NULL")) {
            local.add(new BasicNameValuePair("__LOGOUT__", "__LOGOUT__"));
        }
        CommonUtils.sendRequest(listener.owner.headerStyle, new ActivityMessageHandler(), local, 1, AppConstants.sessionFlag);
        AppConstants.restartFlag = false;
        SessionTimeoutManager.getInstance().cancelSessionTimer();
    }
}
