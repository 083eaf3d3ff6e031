package src.com.dop.uicontroller;

import android.content.DialogInterface;

import com.infosys.uicomponents.FormTextField;
import com.infosys.util.CommonUtils;

class DialogDismissListener2 implements DialogInterface.OnDismissListener {

	final AlertDialogView alertView;

	DialogDismissListener2(AlertDialogView alertdialogview) 
	{
		alertView = alertdialogview;
	}

	/**
	 * On the login screen the dismissal clears the CorpId and OTP fields; on any other screen it
	 * reloads the configured login screen.
	 */
	public void onDismiss(DialogInterface dialogint)
	{
		if(AppHolder.AppContext.currentScreen.equalsIgnoreCase("Android_LoginRq"))
		{
			// Both casts fail if either field is missing or is not a FormTextField.
			FormTextField corpId=(FormTextField)CommonUtils.getField(AppHolder.AppContext.currentScreen, "CorpId");		
			FormTextField oTP=(FormTextField)CommonUtils.getField(AppHolder.AppContext.currentScreen, "OTP");	
			oTP.setText("");
			corpId.setText("");
		}
		else
			alertView.loadScreen(new CommonUtils().getConfigValue("LoginScreen"));
	}
}
