/*
 * Chooses the fields to clear by comparing the page name in AppConstants without regard to case.
 * Each field is fetched with CommonUtils.findView using the page name and the field name. Pages
 * that are not listed are left unchanged.
 */
package src.com.dop.uicontroller;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

import app.constants.AppConstants;
import com.infosys.uicomponents.FormTextField;
import com.infosys.util.CommonUtils;

/**
 * On dismissing the dialog, the text fields of the current form are reset.
 * Which fields are reset depends on the current form.
 */
class ResetOnDismissListener implements OnDismissListener {
	final ErrorMessageDialog owner;
	ResetOnDismissListener(ErrorMessageDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

		FormTextField field;
		// The login page clears both CorpId and OTP. This is the only branch without an explicit
		// return, but it still ends the method.
		if(AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_LoginRq")){
			// Each lookup is cast directly to FormTextField, so each named field is expected to
			// exist on that page as that type.
			field = (FormTextField)CommonUtils.findView(AppConstants.CURRENT_PAGE_NAME, "CorpId");
			((FormTextField)CommonUtils.findView(AppConstants.CURRENT_PAGE_NAME, "OTP")).setText("");
			field.setText("");
		}else if(AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_ChangeMPIN")){
			// The change-MPIN page clears the old, new and confirm MPIN entries.
			FormTextField oldMpinField = (FormTextField)CommonUtils.findView(AppConstants.CURRENT_PAGE_NAME, "ChangeMpin_OldMPIN");
			FormTextField newMpinField = (FormTextField)CommonUtils.findView(AppConstants.CURRENT_PAGE_NAME, "ChangeMpin_NewMPIN");
			FormTextField confirmMpinField = (FormTextField)CommonUtils.findView(AppConstants.CURRENT_PAGE_NAME, "ChangeMpin_ConfirmMPIN");
			oldMpinField.setText("");
			newMpinField.setText("");
			confirmMpinField.setText("");
			return;
		}else if (AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_SetMPINRq")) {
			// The set-MPIN page clears the new and confirm MPIN entries, not the old one.
			FormTextField newMpinField = (FormTextField)CommonUtils.findView(AppConstants.CURRENT_PAGE_NAME, "Activation_NewMPIN");
			FormTextField confirmMpinField = (FormTextField)CommonUtils.findView(AppConstants.CURRENT_PAGE_NAME, "Activation_ConfirmMPIN");
			newMpinField.setText("");
			confirmMpinField.setText("");
			return;
		}else if (AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_ForgotMPIN")) {
			// The forgot-MPIN page clears only CorpId.
			field = (FormTextField)CommonUtils.findView(AppConstants.CURRENT_PAGE_NAME, "CorpId");
			field.setText("");
			return;			
		}else if (AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_Activation_UserAndPassowrdRq")) {
			// The activation page name is matched exactly as written here, and only CorpId is
			// cleared.
			field = (FormTextField)CommonUtils.findView(AppConstants.CURRENT_PAGE_NAME, "CorpId");
			field.setText("");
			return;	
		}else if(AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_SMSOTPRq")){
			// The SMS OTP page clears only SMSOTP.
			field = (FormTextField)CommonUtils.findView(AppConstants.CURRENT_PAGE_NAME, "SMSOTP");
			field.setText("");
			return;	
		}else{
			// On any other page, dismissing the dialog leaves all fields unchanged.
			return;	
		}

	}

}
