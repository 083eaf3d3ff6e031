package src.com.dop.uicontroller;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

import constants.AppConstants;
import com.infosys.uicomponents.FormTextField;
import com.infosys.util.CommonUtils;

/**
 * On dismissing the dialog, the text fields of the current form are reset.
 * Which fields are reset depends on the current form.
 */
class ResetOnDismissListener implements OnDismissListener {
	/**
	 * Which fields are cleared depends on the current form name. getFormField results are cast and
	 * used without a null check, so a missing field throws.
	 */
	final ErrorMessageDialog owner;
	ResetOnDismissListener(ErrorMessageDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

		FormTextField field;
		// On login, both the CorpId and OTP fields are cleared.
		if(AppConstants.STRING_HOLDER_V1.equalsIgnoreCase("Android_LoginRq")){
			field = (FormTextField)CommonUtils.getFormField(AppConstants.STRING_HOLDER_V1, "CorpId");
			((FormTextField)CommonUtils.getFormField(AppConstants.STRING_HOLDER_V1, "OTP")).setText("");
			field.setText("");
		}else if(AppConstants.STRING_HOLDER_V1.equalsIgnoreCase("Android_ChangeMPIN")){
			FormTextField field1 = (FormTextField)CommonUtils.getFormField(AppConstants.STRING_HOLDER_V1, "ChangeMpin_OldMPIN");
			FormTextField field2 = (FormTextField)CommonUtils.getFormField(AppConstants.STRING_HOLDER_V1, "ChangeMpin_NewMPIN");
			FormTextField field3 = (FormTextField)CommonUtils.getFormField(AppConstants.STRING_HOLDER_V1, "ChangeMpin_ConfirmMPIN");
			field1.setText("");
			field2.setText("");
			field3.setText("");
			return;
		}else if (AppConstants.STRING_HOLDER_V1.equalsIgnoreCase("Android_SetMPINRq")) {
			FormTextField field2 = (FormTextField)CommonUtils.getFormField(AppConstants.STRING_HOLDER_V1, "Activation_NewMPIN");
			FormTextField field3 = (FormTextField)CommonUtils.getFormField(AppConstants.STRING_HOLDER_V1, "Activation_ConfirmMPIN");
			field2.setText("");
			field3.setText("");
			return;
		}else if (AppConstants.STRING_HOLDER_V1.equalsIgnoreCase("Android_ForgotMPIN")) {
			field = (FormTextField)CommonUtils.getFormField(AppConstants.STRING_HOLDER_V1, "CorpId");
			field.setText("");
			return;			
		}else if (AppConstants.STRING_HOLDER_V1.equalsIgnoreCase("Android_Activation_UserAndPassowrdRq")) {
			field = (FormTextField)CommonUtils.getFormField(AppConstants.STRING_HOLDER_V1, "CorpId");
			field.setText("");
			return;	
		}else if(AppConstants.STRING_HOLDER_V1.equalsIgnoreCase("Android_SMSOTPRq")){
			field = (FormTextField)CommonUtils.getFormField(AppConstants.STRING_HOLDER_V1, "SMSOTP");
			field.setText("");
			return;	
		}else{
			return;	
		}

	}

}
