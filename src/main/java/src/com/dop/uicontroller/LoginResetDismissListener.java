/*
 * Runs when the alert dialog closes. On the login page it blanks the OTP and CorpId fields; on any
 * other page it asks the owning AlertDialogView to load the configured login screen.
 */
package src.com.dop.uicontroller;

import android.content.DialogInterface;

import com.infosys.uicomponents.FormTextField;
import com.infosys.util.CommonUtils;
import app.constants.AppConstants;

class LoginResetDismissListener implements DialogInterface.OnDismissListener {

	final AlertDialogView alertView;

	LoginResetDismissListener(AlertDialogView alertdialogview) 
	{
		alertView = alertdialogview;
	}

	public void onDismiss(DialogInterface dialogint)
	{
		// The page name here comes from app.constants.AppConstants. Both fields must exist on that
		// page for the casts and setText calls to work.
		if(AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_LoginRq"))
		{
			FormTextField corpId=(FormTextField)CommonUtils.findView(AppConstants.CURRENT_PAGE_NAME, "CorpId");		
			FormTextField oTP=(FormTextField)CommonUtils.findView(AppConstants.CURRENT_PAGE_NAME, "OTP");	
			oTP.setText("");
			corpId.setText("");
		}
		else
			alertView.loadScreen(new CommonUtils().getConfigValue("LoginScreen"));
	}
}
