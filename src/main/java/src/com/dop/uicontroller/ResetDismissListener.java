package src.com.dop.uicontroller;

import android.app.Dialog;
import android.view.View;

import src.com.dop.controller.SessionTimeoutManager;
import src.com.dop.controller.AppConstants;

/**
 * On click, clears the shared restartFlag, cancels the session timer through the
 * SessionTimeoutManager singleton, and then dismisses the dialog it was given.
 */
class ResetDismissListener implements View.OnClickListener
{
	final AlertDialogView owner;
	final Dialog dialog;

	ResetDismissListener(AlertDialogView context, Dialog c)
	{
		owner = context;
		dialog = c;
	}

	@Override
	public void onClick(View v) {
		AppConstants.restartFlag = false;
		SessionTimeoutManager.getInstance().cancelSessionTimer();
		dialog.dismiss();
	}
}
