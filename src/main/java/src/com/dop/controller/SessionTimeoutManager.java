package src.com.dop.controller;

import android.app.AlertDialog;

import com.infosys.util.CommonUtils;

/**
 * Idle-session timer: CLIENT_SESSION_TIMEOUT milliseconds after the last start, SessionTimeoutHandler
 * gets message 10 and the session alert is shown; its OK (SessionEndDialogListener) goes back to login.
 */
public class SessionTimeoutManager {

	private static SessionTimeoutManager instance;

	final SessionTimeoutHandler handler = new SessionTimeoutHandler(this);

	public static SessionTimeoutManager getInstance() {
		if (instance == null)
			instance = new SessionTimeoutManager();
		return instance;
	}

	public void startSessionTimer() {
		// Removing the pending message first makes each start restart the countdown instead of
		// adding a second one.
		handler.removeMessages(10);
		// A non-numeric config value throws NumberFormatException and no timer is set.
		handler.sendEmptyMessageDelayed(10, Long.parseLong(CommonUtils.getConfigValue(AppConstants.CLIENT_SESSION_TIMEOUT).trim()));
	}

	public void cancelSessionTimer() {
		handler.removeMessages(10);
	}

	void showAlert(String message) {
		// The alert is built on the parent of the current activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(app.constants.AppConstants.ACTIVITY_CONTEXT.getParent());
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton(AppConstants.OK_LABEL, new SessionEndDialogListener(this));
		builder.create().show();
	}
}
