/*
 * Builds an AlertDialog on the parent of AppConstants.ACTIVITY_CONTEXT. When no listener is given,
 * the dialog itself handles the positive button with an empty onClick, so pressing it only
 * dismisses.
 */
package com.infosys.uicomponents;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import app.constants.AppConstants;

public class MessageDialog extends AlertDialog implements DialogInterface.OnClickListener {

	/**
	 * Sets only a title, with no message or button.
	 */
	public MessageDialog() {

		super(AppConstants.ACTIVITY_CONTEXT.getParent());
		this.setTitle("Error Message");
	}

	public MessageDialog(String message, String title, String buttonText, OnClickListener listener)
	{
		super(AppConstants.ACTIVITY_CONTEXT.getParent());
		Log.d("MCONNECT","inside CustomAlertDialog msg " + message);
		// The dialog is the default listener, and a non-null listener replaces it.
		OnClickListener l = this;

		if(listener != null)
			l = listener;

		if(message != null)
			this.setMessage(message);

		if(title != null)
			this.setTitle(title);

		// Without buttonText no button is added, so the listener goes unused.
		if(buttonText != null)
			this.setButton(BUTTON_POSITIVE ,buttonText,l);

	}
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
