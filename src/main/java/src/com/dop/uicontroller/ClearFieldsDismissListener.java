/*
 * Empties OTP, MPIN, corporate ID and account-number inputs on the current form when a dialog
 * closes. The fields to clear depend on AppConstants.CURRENT_PAGE_NAME, compared
 * case-insensitively. Each branch finds its FormTextField controls through CommonUtils.findView,
 * using the page name and a control key, and sets them to empty text. Pages that match no branch
 * are left untouched.
 */
package src.com.dop.uicontroller;

import android.content.DialogInterface;

import app.constants.AppConstants;

import com.infosys.uicomponents.FormTextField;
import com.infosys.util.CommonUtils;

class ClearFieldsDismissListener implements DialogInterface.OnDismissListener {
	private final ButtonClickController component;

	ClearFieldsDismissListener(ButtonClickController component) {
		this.component = component;
	}

	@Override
	public void onDismiss(DialogInterface arg0) {
		// CURRENT_PAGE_NAME must be non-null here, since equalsIgnoreCase is called on it; the
		// first matching page is handled and the later branches are skipped.
		if (AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_LoginRq")) {
			// Each looked-up control is expected to exist on the page; a null result from findView
			// would make the setText call throw.
			FormTextField corpId = (FormTextField) CommonUtils.findView(AppConstants.CURRENT_PAGE_NAME,
					"CorpId");
			FormTextField otp = (FormTextField) CommonUtils.findView(AppConstants.CURRENT_PAGE_NAME,
					"OTP");
			otp.setText("");
			corpId.setText("");
		} else if (AppConstants.CURRENT_PAGE_NAME
				.equalsIgnoreCase("Android_ChangeMPIN")) {
			FormTextField oldMpin = (FormTextField) CommonUtils.findView(AppConstants.CURRENT_PAGE_NAME,
					"ChangeMpin_OldMPIN");
			FormTextField newMpin = (FormTextField) CommonUtils.findView(AppConstants.CURRENT_PAGE_NAME,
					"ChangeMpin_NewMPIN");
			FormTextField confirmMpin = (FormTextField) CommonUtils.findView(AppConstants.CURRENT_PAGE_NAME,
					"ChangeMpin_ConfirmMPIN");
			oldMpin.setText("");
			newMpin.setText("");
			confirmMpin.setText("");
		}else if (AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_AddBeneficiary")) {
			FormTextField accountNumberFtf = (FormTextField) CommonUtils.findView(AppConstants.CURRENT_PAGE_NAME, "BNF_ACCT_NUMBER");
			FormTextField confirmAccountNumberFtf = (FormTextField) CommonUtils.findView(AppConstants.CURRENT_PAGE_NAME, "BNF_ACCT_NUMBER_CONFIRM");
			accountNumberFtf.setText("");
			confirmAccountNumberFtf.setText("");
		}
		else if (AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_SetMPINRq")) {
			// Despite the variable names, the keys read here are the activation new and confirm
			// MPIN fields.
			FormTextField accountNumberFtf = (FormTextField) CommonUtils.findView(AppConstants.CURRENT_PAGE_NAME, "Activation_NewMPIN");
			FormTextField confirmAccountNumberFtf = (FormTextField) CommonUtils.findView(AppConstants.CURRENT_PAGE_NAME, "Activation_ConfirmMPIN");
			accountNumberFtf.setText("");
			confirmAccountNumberFtf.setText("");
		}
		else if (AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_ForgotMPIN") || AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_Activation_UserAndPassowrdRq")) {
			// Two page names share this branch, and both clear only the CorpId field.
			FormTextField residentalFtf = (FormTextField) CommonUtils.findView(AppConstants.CURRENT_PAGE_NAME, "CorpId");
			residentalFtf.setText("");
		}
		else if (AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_SMSOTPRq")) {
			FormTextField residentalFtf = (FormTextField) CommonUtils.findView(AppConstants.CURRENT_PAGE_NAME, "SMSOTP");
			residentalFtf.setText("");

		}
	}

}
