/*
 * Extends a form button so that clicks run page-specific checks before the inherited action.
 * configure stores the button name and action class, registers this object as the button's touch,
 * key, focus and long-click listener, and picks icons by name or style. onTouch swaps the cheque
 * icons while pressed. onClick chooses a branch from the button name together with
 * AppConstants.CURRENT_PAGE_NAME. A failed check shows a localized alert through showAlert and
 * returns, and a passing validation falls through to performAction. Results such as OTP values and
 * client ids go into the shared DataCache singleton, where later pages and clicks read them, and
 * into static flags on the controller's AppConstants.
 */
package src.com.dop.uicontroller;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.infosys.uicomponents.FormButton;
import com.infosys.uicomponents.FormTextField;
import com.infosys.uicomponents.SelectableOption;
import com.infosys.util.ActivityGroupUtility;
import com.infosys.util.CommonUtils;

import app.crypto.CipherHelper;
import app.constants.AppConstants;
import app.exception.LicenseException;
import app.model.LicenseData;
import app.mpin.LicenseManager;
import src.com.dop.R;
import src.com.dop.controller.DataCache;

/**
 * Form button whose click handler checks the fields of the current page for a known button and
 * page pair before running the action. src.com.dop.controller.AppConstants.clickEnabled acts as a one-click gate: a
 * click is ignored while it is false.
 */
public class ButtonClickController extends FormButton implements View.OnClickListener,
		View.OnLongClickListener, View.OnKeyListener, View.OnFocusChangeListener,
		View.OnTouchListener {

	static Boolean enabled2 = false;
	private String buttonName = "";
	String logTag = "Button";

	/**
	 * Built when the button object is constructed, so AppConstants.SHARED_CONTEXT must already be
	 * set before any instance of this class exists.
	 */
	private LicenseManager authManager = new LicenseManager(
			AppConstants.SHARED_CONTEXT);
	/**
	 * Kept for onClick's final branch, where an action class of "1" makes the action depend on the
	 * current page being found.
	 */
	private String actionClass = null;

	/**
	 * Singleton shared by every button, so one click's values reach another: the SMS OTP stored
	 * under smsotpchk is read back when Set_MPIN calls generateOtp.
	 */
	DataCache sessionStore = DataCache.getInstance();

	/**
	 * These fields hold results of earlier steps and survive between clicks. licensed is only
	 * written on Set_MPIN when the user id does not start with '%'; otherwise it keeps its earlier
	 * value, which is false on a new instance.
	 */
	String clientId;
	String plainOtp;
	boolean licensed;

	String encryptedOtp;
	boolean pinVerified;
	AlertDialog deactivateDialog;

	@Override
	public FormButton configure(String name, String actionClass,
			String dataClass, String label, String type, String style,
			boolean enabled, String visibility, String targetPage,
			String submitUrl, String action, boolean dimmedClass,
			boolean multiValue, boolean validate, String valueKey) {
		this.actionClass = actionClass;

		// The base configure runs first; everything below decorates the inherited button field
		// afterwards.
		FormButton formButton = super.configure(name, actionClass, dataClass,
				label, type, style, enabled, visibility, targetPage, submitUrl,
				action, dimmedClass, multiValue, validate, valueKey);
		buttonName = name;

		if (button != null) {
			button.setOnLongClickListener(this);
		}

		button.setOnKeyListener(this);
		button.setOnFocusChangeListener(this);
		button.setOnTouchListener(this);

		// The two cheque buttons start with their inactive icon on the left; onTouch swaps it for
		// the active one while the button is pressed.
		if (buttonName.equalsIgnoreCase("StopCheqBtn")) {
			button.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.stop_cheque_inactive, 0, 0, 0);
		} else if (buttonName.equalsIgnoreCase("CheqBookReqBtn")) {
			button.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.cheque_book_inactive, 0, 0, 0);
		} else {
			// Buttons styled footertext2 get a down arrow on the right, set 4 px from the text.
			if (style.equalsIgnoreCase("footertext2")) {
				button.setOnLongClickListener(this);
				button.setOnKeyListener(this);
				button.setOnFocusChangeListener(this);
				button.setOnTouchListener(this);
				button.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.naarrowdown, 0);
				button.setCompoundDrawablePadding(4);

			} else if (buttonName.equalsIgnoreCase("ButtonSearch")) {
				button.setOnLongClickListener(this);
				button.setOnKeyListener(this);
				button.setOnFocusChangeListener(this);
				button.setOnTouchListener(this);
				button.setBackgroundResource(R.drawable.search);

			}

		}

		// Each of LoginButton1 to LoginButton5 gets its own icon on the left and a down arrow on
		// the right, with 25 px horizontal and 5 px vertical padding.
		if (button != null && buttonName.equalsIgnoreCase("LoginButton1")) {
			button.setOnLongClickListener(this);
			button.setOnKeyListener(this);
			button.setOnFocusChangeListener(this);
			button.setOnTouchListener(this);
			button.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_banking, 0, R.drawable.naarrowdown, 0);
			button.setCompoundDrawablePadding(4);
			button.setPadding(25, 5, 25, 5);

		} else if (button != null
				&& buttonName.equalsIgnoreCase("LoginButton2")) {
			button.setOnLongClickListener(this);
			button.setOnKeyListener(this);
			button.setOnFocusChangeListener(this);
			button.setOnTouchListener(this);
			button.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_security, 0, R.drawable.naarrowdown, 0);
			button.setCompoundDrawablePadding(4);
			button.setPadding(25, 5, 25, 5);

		} else if (button != null
				&& buttonName.equalsIgnoreCase("LoginButton3")) {
			button.setOnLongClickListener(this);
			button.setOnKeyListener(this);
			button.setOnFocusChangeListener(this);
			button.setOnTouchListener(this);
			button.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_share_app, 0, R.drawable.naarrowdown, 0);
			button.setCompoundDrawablePadding(4);
			button.setPadding(25, 5, 25, 5);

		} else if (button != null
				&& buttonName.equalsIgnoreCase("LoginButton4")) {
			button.setOnLongClickListener(this);
			button.setOnKeyListener(this);
			button.setOnFocusChangeListener(this);
			button.setOnTouchListener(this);
			button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_tools,
					0, R.drawable.naarrowdown, 0);
			button.setCompoundDrawablePadding(4);
			button.setPadding(25, 5, 25, 5);

		} else if (button != null
				&& buttonName.equalsIgnoreCase("LoginButton5")) {
			button.setOnLongClickListener(this);
			button.setOnKeyListener(this);
			button.setOnFocusChangeListener(this);
			button.setOnTouchListener(this);
			button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_feedback,
					0, R.drawable.naarrowdown, 0);
			button.setCompoundDrawablePadding(4);
			button.setPadding(25, 5, 25, 5);

		}
		return formButton;

	}

	/**
	 * Validates the current page's input for this button and performs its
	 * action.
	 */
	@Override
	public void onClick(View v) {

		// One-click gate: it is cleared on entry, so a second tap is ignored until something sets
		// it true again. Branches that return without resetting it, such as failed validations,
		// leave further clicks blocked.
		if (src.com.dop.controller.AppConstants.clickEnabled) {
			src.com.dop.controller.AppConstants.clickEnabled = false;

			AlertDialogComponent adComp = new AlertDialogComponent();

			if ("CloseButton".equals(buttonName)) {
				// Reopened at once because this branch only resets text and runs no action.
				src.com.dop.controller.AppConstants.clickEnabled = true;
				FormTextField accountsForm = (FormTextField) CommonUtils
						.findView("TestText4", "AccountText");
				View container = accountsForm.getContainer();

				// The container may be a group or a single EditText; each EditText found is reset
				// to the localized "RadioButton" text.
				if (container instanceof ViewGroup) {
					ViewGroup tGroup = (ViewGroup) accountsForm.getContainer();
					int tcount = tGroup.getChildCount();

					for (int i = 0; i < tcount; i++) {
						View tView = tGroup.getChildAt(i);

						if (tView instanceof EditText) {
							EditText textView = (EditText) tView;

							textView.setText(CommonUtils
									.getLocalizedString("RadioButton"));
						}
					}
				} else if (container instanceof EditText) {
					EditText textView = (EditText) container;
					textView.setText(CommonUtils.getLocalizedString("RadioButton"));
				}
				return;

			}

			else if (button != null
					&& buttonName.equalsIgnoreCase("Submit_SMSOTP")
					&& "Android_SMSOTPRq"
							.equals(AppConstants.CURRENT_PAGE_NAME)) {
				Log.d(logTag, "Entered into loop");
				FormFieldController otpText = (FormFieldController) CommonUtils
						.findView(AppConstants.CURRENT_PAGE_NAME, "SMSOTP");
				String otpValue = otpText.getValue();
				// Saved before validation, so even a rejected value overwrites smsotpchk.
				sessionStore.put("smsotpchk", otpValue);

				// Only exactly six characters pass: "12345" and "1234567" both raise
				// SMS_OTP_LENGTH, while "123456" continues to the space check.
				if (otpValue.length() < 6 || otpValue.length() > 6) {
					showAlert("SMS_OTP_LENGTH");
					return;
				}

				if (otpValue.contains(" ")) {
					showAlert("SPACE_NOT_ALLOWED");
					return;
				}
				Log.d(logTag, fieldValue);

			}

			else if (button != null
					&& buttonName.equalsIgnoreCase("ContinueOthRq")
					&& "Android_AddBeneficiary".equals(AppConstants.CURRENT_PAGE_NAME)) {
				FormTextField accNoFrom = (FormTextField) CommonUtils
						.findView(AppConstants.CURRENT_PAGE_NAME, "BNF_ACCT_NUMBER");
				
				// The first value is read straight from the EditText and the confirmation through
				// getValue. A case-sensitive equals compares them, so "0012" and "12" count as
				// different accounts.
				EditText accountText = (EditText) accNoFrom.getContainer();
				String accountValue = accountText.getText().toString();

				FormFieldController accNoTextField = (FormFieldController) CommonUtils
						.findView(AppConstants.CURRENT_PAGE_NAME,
								"BNF_ACCT_NUMBER_CONFIRM");
				String confirmedAccNo = accNoTextField.getValue().toString();

				if (!accountValue.equals(confirmedAccNo)) {
					showAlert("ACC_FAILED_TITLE");
					return;
				}
				Log.d(logTag, fieldValue);
				Log.d(logTag, "Page Name" + AppConstants.CURRENT_PAGE_NAME);

			}

			else if (button != null && buttonName.equalsIgnoreCase("Set_MPIN")
					&& "Android_SetMPINRq".equals(AppConstants.CURRENT_PAGE_NAME)) {
				
				EditText newMPINText = (EditText) ((FormTextField) CommonUtils.findView(
						AppConstants.CURRENT_PAGE_NAME, "Activation_NewMPIN")).getContainer();
				
				String newMPINValue = newMPINText.getText().toString();
				

				FormFieldController confirmMPIN = (FormFieldController) CommonUtils
						.findView(AppConstants.CURRENT_PAGE_NAME,
								"Activation_ConfirmMPIN");
				String confirmMPINValue = confirmMPIN.getValue().toString();

				// Checks run in a fixed order and the first failure decides the alert: empty,
				// repeated digit, mismatch, space, length, then non-digit.
				if (newMPINValue.equals("") || confirmMPINValue.equals("")) {
					showAlert("MSG_MANDATORYFIELD_EMPTY");
					return;
				}
				
				// Rejects the ten four-digit values made of a single repeated digit, 0000 to 9999,
				// before the new and confirm values are compared.
				if(newMPINValue.equals("1111")||newMPINValue.equals("2222")||newMPINValue.equals("3333")||newMPINValue.equals("4444")||
						newMPINValue.equals("5555")||newMPINValue.equals("6666")||newMPINValue.equals("7777")||newMPINValue.equals("8888")||
						newMPINValue.equals("9999")||newMPINValue.equals("0000")) {
					showAlert("MSG_NON_SECURE_MPIN");
					return;
				}

				if (!newMPINValue.equals(confirmMPINValue)) {
					showAlert("MATCH_FAILED_TITLE");
					return;
				}
				

				if (newMPINValue.contains(" ")
						|| confirmMPINValue.contains(" ")) {
					showAlert("SPACE_NOT_ALLOWED");
					return;
				}

				// Only exactly four characters pass, so "123" and "12345" both raise
				// MSG_MPIN_LENGTH.
				if (newMPINValue.length() < 4 || newMPINValue.length() > 4) {
					showAlert("MSG_MPIN_LENGTH");
					return;
				}
				
				
				// Only digit strings pass; "12a4" has the right length but raises
				// MSG_MPIN_NUMERIC.
				if (newMPINValue.matches("[0-9]+")){
					
				}else {
					showAlert("MSG_MPIN_NUMERIC");
					return;
				}				

				// The user id comes from the session store, written by an earlier activation step.
				String liceseUserId = sessionStore.get("Activation_License_UserId");
				
				// A user id starting with '%' carries no license to store
				if (liceseUserId.charAt(0) != '%')
				{
					LicenseData licenseRequest = new LicenseData();
					String getclientId = sessionStore.get("Activation_License_ClientId");
					// getBytes() with no argument encodes the key string in the platform default
					// charset.
					byte[] key1 = sessionStore.get("Activation_License_Key").getBytes();
				
					licenseRequest.setClientId(getclientId);
					licenseRequest.setUserId(liceseUserId);
					licenseRequest.setLicense(key1);
				
					try {
						// An already registered id has its license updated, any other id gets a
						// new one. A LicenseException is swallowed and leaves licensed at its
						// earlier value.
						if (authManager.isRegistered(liceseUserId)) {
							licensed = authManager.updateLicense(licenseRequest);	
						} else {
							licensed = authManager.saveLicense(licenseRequest);
						}
					} catch (LicenseException e) {	}
				}			
				
				try {
					// Combines the stored SMS OTP with the new MPIN. Any LicenseException,
					// including one from the client id lookup, counts as a failed verification.
					pinVerified = authManager.generateOtp(liceseUserId,
							sessionStore.get("smsotpchk"), newMPINValue);
					clientId = authManager.getClientId(liceseUserId.toUpperCase());
				} catch (LicenseException e) {
					pinVerified = false;					
				}

				// Both verification and licensing must succeed; on failure mpinSet is false, no
				// action runs and the click gate stays closed.
				if (!pinVerified || !licensed)
				{
					src.com.dop.controller.AppConstants.mpinSet = false;
					return;
				}
				src.com.dop.controller.AppConstants.mpinSet = true;
				
				// Saved so later pages of the activation flow can read the client id.
				sessionStore.put("act_ClientID", clientId);
				
				Log.d(logTag, fieldValue);
				Log.d(logTag, "Page Name" + AppConstants.CURRENT_PAGE_NAME);

			}

			else if (button != null && buttonName.equalsIgnoreCase("Change_MPIN")
					&& "Android_ChangeMPIN".equals(AppConstants.CURRENT_PAGE_NAME)) {

				FormFieldController oldMPIN = (FormFieldController) CommonUtils.findView(
						AppConstants.CURRENT_PAGE_NAME, "ChangeMpin_OldMPIN");
				String oldMPINValue = oldMPIN.getValue();

				FormFieldController newMPIN = (FormFieldController) CommonUtils
						.findView(AppConstants.CURRENT_PAGE_NAME,
								"ChangeMpin_NewMPIN");
				String newMPINValue = newMPIN.getValue().toString();

				FormFieldController confirmMPIN = (FormFieldController) CommonUtils
						.findView(AppConstants.CURRENT_PAGE_NAME,
								"ChangeMpin_ConfirmMPIN");
				String confirmMPINValue = confirmMPIN.getValue().toString();

				// All three fields are required before any comparison.
				if (oldMPINValue.equals("")
						|| newMPINValue.equals("")
						|| confirmMPINValue.equals("")) {
					showAlert("MSG_MANDATORYFIELD_EMPTY");
					return;
				}
				  
				   // The confirmation must equal the new MPIN further down, so this in effect
				   // rejects a new MPIN equal to the old one: old 1234 with confirm 1234 raises
				   // OLD_NEW_SAME.
				   if(oldMPINValue.equals(confirmMPINValue))
				   {
					   showAlert("OLD_NEW_SAME");
						return;
				   }

				if (!newMPINValue.equals(confirmMPINValue)) {
					showAlert("MATCH_FAILED_TITLE");
					return;
				}

				if (newMPINValue.contains(" ")
						|| confirmMPINValue.contains(" ")) {
					showAlert("SPACE_NOT_ALLOWED");
					return;
				}

				if (newMPINValue.length() < 4 || newMPINValue.length() > 4) {
					showAlert("MSG_MPIN_LENGTH");
					return;
				}
				
				
				if (newMPINValue.matches("[0-9]+")){
					
				}else {
					showAlert("MSG_MPIN_NUMERIC");
					return;
				}

				try {
					// Verifies the old MPIN and applies the new one for the logged-in user id,
					// uppercased as when it was stored.
					pinVerified = authManager.generateOtp(sessionStore.get("login_userId").toUpperCase(),
							oldMPINValue,newMPINValue);
				} catch (LicenseException e) {
					pinVerified = false;
					
				}
				try {
					// If the client id cannot be found, mpinChanged is set false and the method
					// returns without an alert.
					sessionStore.put("act_ClientID", authManager.getClientId(sessionStore.get("login_userId").toUpperCase() ));
					
				} catch (LicenseException e1) {
					src.com.dop.controller.AppConstants.mpinChanged = false;
					e1.printStackTrace();
					return;
				}
				
				// On a failed change the old MPIN, encrypted with the user's key, is kept under
				// gen_otp. Both the normal and the exception path show STR_CHANGEMPIN_INVALID.
				if (!pinVerified)
				{
					src.com.dop.controller.AppConstants.mpinChanged = false;
					try {
							
							String oldMpinotp = authManager.encryptWithKey(sessionStore.get("login_userId").toUpperCase(),oldMPINValue);
							sessionStore.put("gen_otp", oldMpinotp);
							
							showAlert("STR_CHANGEMPIN_INVALID");
							return;
						} catch (Exception e) {	
							src.com.dop.controller.AppConstants.mpinChanged = false;
							Log.e("Exception", e.getMessage());
							
							showAlert("STR_CHANGEMPIN_INVALID");
							return;
						}
					
				}else{
					src.com.dop.controller.AppConstants.mpinChanged = true;
					}
	
			}

			else if (button != null
					&& buttonName.equalsIgnoreCase("__AUTHENTICATE__")
					&& ("Android_ForgotMPIN".equals(AppConstants.CURRENT_PAGE_NAME)
							|| "Android_LoginRq".equals(AppConstants.CURRENT_PAGE_NAME))) {
				
				if ("Android_ForgotMPIN"
						.equals(AppConstants.CURRENT_PAGE_NAME)) {

					// Forgot-MPIN needs a user id with a stored client id; a failed lookup means
					// the id was never activated here, so MSG_ACTIVATE is shown.
					FormFieldController loginID = (FormFieldController) CommonUtils
							.findView(AppConstants.CURRENT_PAGE_NAME, "CorpId");
					String userID = loginID.getValue();
					if(userID.equals("")){
						showAlert("MSG_MANDATORYFIELD_EMPTY");
						return;
					}
					try {
						String getClientId = authManager.getClientId(userID.toUpperCase());
						sessionStore.put("act_ClientID", getClientId);
						
						} catch (LicenseException e) {
							showAlert("MSG_ACTIVATE");
							return;
							}

				} else if ("Android_LoginRq"
						.equals(AppConstants.CURRENT_PAGE_NAME)) {

					AppConstants.LOGIN_MESSAGE = "";

					FormFieldController loginID = (FormFieldController) CommonUtils
							.findView(AppConstants.CURRENT_PAGE_NAME, "CorpId");					
					String userID = loginID.getValue();

					FormFieldController loginOTP = (FormFieldController) CommonUtils
							.findView(AppConstants.CURRENT_PAGE_NAME, "OTP");
					final String otpPin = loginOTP.getValue();					

					
					// The space check comes before the empty check, so an id of " " raises
					// MSG_EMPTY_SPACES_EMPTY rather than the mandatory-field alert.
					if(userID.contains(" ")){
						showAlert("MSG_EMPTY_SPACES_EMPTY");
						return;
					}
					
					if (userID.equals("")||otpPin.equals("")) {
						showAlert("MSG_MANDATORYFIELD_EMPTY");
						return;
					}

					// The login PIN must be exactly four characters; unlike Set_MPIN, no digit
					// check is made here.
					if (otpPin.length() < 4 || otpPin.length() > 4) {
						showAlert("MSG_MPIN_LENGTH");
						return;
					}
									
					// The registration check and the client id lookup both use the uppercased id
					// and lead to the same MSG_INVALID_USER alert.
					if (!authManager.isRegistered(userID.toUpperCase())) {
						showAlert("MSG_INVALID_USER");						
						return;
					
					}				
							
					try {
						clientId = authManager.getClientId(userID.toUpperCase());
					} catch (LicenseException e) {							
						showAlert("MSG_INVALID_USER");						
						return;
					} 
					
					try {
						// plainOtp keeps the key-encrypted PIN, while encryptedOtp is further
						// encoded by CipherHelper and then Base64. On an exception both fields
						// keep their earlier values and are still stored below.
						encryptedOtp=authManager.encryptWithKey(userID.toUpperCase(), otpPin);
						plainOtp=encryptedOtp;
						CipherHelper cipherHelper = new CipherHelper();
						byte encoded[] = cipherHelper.encode(encryptedOtp);
						encryptedOtp = new String(Base64Codec.encode(encoded));
					} catch (Exception e) {
						Log.e("Exception", e.getMessage());
					}
					
					// Stored for the login request; Change_MPIN later reads login_userId from
					// here.
					sessionStore.put("login_userId", userID);
					sessionStore.put("otp", encryptedOtp);
					sessionStore.put("plainOTP", plainOtp);
					sessionStore.put("clientID", clientId);					


				}

			}

			else if (("ModifyButton".equals(buttonName) && "Android_CitySelection"
					.equals(AppConstants.CURRENT_PAGE_NAME))
					|| ("ModifyButton1".equals(buttonName) && "Android_AreaSelection"
							.equalsIgnoreCase(AppConstants.CURRENT_PAGE_NAME))) {
				// These navigation buttons reopen the gate before returning because no action
				// follows. ModifyButton and ModifyButton1 close one page, ModifyButton2 closes
				// two.
				src.com.dop.controller.AppConstants.clickEnabled = true;
				((ActivityGroupUtility) AppConstants.ACTIVITY_CONTEXT.getParent()).finishTopPages(1);
				return;
			} else if ("ModifyButton2".equals(buttonName)
					&& "Android_AreaSelection"
							.equalsIgnoreCase(AppConstants.CURRENT_PAGE_NAME)) {
				src.com.dop.controller.AppConstants.clickEnabled = true;
				((ActivityGroupUtility) AppConstants.ACTIVITY_CONTEXT.getParent()).finishTopPages(2);
				return;
			} else if ("ButtonClose".equals(buttonName)
					&& "Android_FilteredBeneficiaryList"
							.equals(AppConstants.CURRENT_PAGE_NAME)) {
				src.com.dop.controller.AppConstants.clickEnabled = true;
				((ActivityGroupUtility) AppConstants.ACTIVITY_CONTEXT.getParent()).finishTopPages(1);
				return;

			} else if (button != null
					&& buttonName.equalsIgnoreCase("ButtonConfirm")
					&& "Android_TermsAndConditionRq"
							.equals(AppConstants.CURRENT_PAGE_NAME)) {
				// commit() writes the flag synchronously; MBLink reads this "Login" flag to skip
				// the terms page next time.
				SharedPreferences prefs = AppConstants.SHARED_CONTEXT
						.getSharedPreferences("myDataStorage",
								Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("Login", true);
				editor.commit();
			} else if (button != null
					&& buttonName.equalsIgnoreCase("SubmitRq")
					&& "Android_ViewMMID_Menu"
							.equals(AppConstants.CURRENT_PAGE_NAME)) {
				// The option's layout holds an EditText as its second child, and a hint of "No
				// Accounts" means there is no account to act on.
				String itemName = ((EditText) ((LinearLayout) ((SelectableOption) CommonUtils
						.findView(AppConstants.CURRENT_PAGE_NAME, "account2"))
						.getView()).getChildAt(1)).getHint().toString();

				if ("No Accounts".equalsIgnoreCase(itemName)) {
					showAlert("STR_IMPS_VIEWMMID");
					return;
				}
			} else if (button != null
					&& buttonName.equalsIgnoreCase("DeregisterButton")
					&& "Android_ViewMMID_Menu"
							.equals(AppConstants.CURRENT_PAGE_NAME)) {
				String itemName = ((EditText) ((LinearLayout) ((SelectableOption) CommonUtils
						.findView("Android_ViewMMID_Menu", "account2"))
						.getView()).getChildAt(1)).getHint().toString();

				if ("No Accounts".equalsIgnoreCase(itemName)) {
					showAlert("STR_IMPS_VIEWMMID");
					return;
				}
			} else if (button != null
					&& buttonName.equalsIgnoreCase("ContinueButton")
					&& "Android_ViewMMID_Menu"
							.equals(AppConstants.CURRENT_PAGE_NAME)) {
				new CommonUtils();
				String itemName1 = ((EditText) ((LinearLayout) ((SelectableOption) CommonUtils
						.findView(AppConstants.CURRENT_PAGE_NAME, "account1"))
						.getView()).getChildAt(1)).getHint().toString();

				if ("No Accounts".equalsIgnoreCase(itemName1)) {
					showAlert("STR_IMPS_REGISTER");
					return;
				}
			} else if (button != null
					&& buttonName.equalsIgnoreCase("Default")
					&& "Android_ReferAFriend"
							.equals(AppConstants.CURRENT_PAGE_NAME)) {
				// The reset button clears both friend fields and reopens the gate without running
				// any action.
				src.com.dop.controller.AppConstants.clickEnabled = true;

				FormTextField formRef1 = (FormTextField) CommonUtils.findView(
						AppConstants.CURRENT_PAGE_NAME, "friendname");

				FormTextField formRef2 = (FormTextField) CommonUtils.findView(
						AppConstants.CURRENT_PAGE_NAME, "friendmobile");

				if (formRef1 != null & formRef2 != null) {
					formRef1.setText("");
					formRef2.setText("");
				}

				return;

			} else if (button != null && buttonName.equalsIgnoreCase("MBLink")
					&& "Android_LoginSelectRq".equals(AppConstants.CURRENT_PAGE_NAME)) {

				String name = new String();
				new CommonUtils();
				boolean status = false;
				SharedPreferences prefs = AppConstants.SHARED_CONTEXT
						.getSharedPreferences("myDataStorage",
								Context.MODE_PRIVATE);
				// A missing flag defaults to false, so a first launch opens the page configured
				// under "TermsScreen" and a later one opens "LoginScreen".
				status = prefs.getBoolean("Login", false);

				if (status) {
					name = "LoginScreen";
				} else {
					name = "TermsScreen";
				}
				CommonUtils.loadPage(CommonUtils.getConfigValue(name), src.com.dop.controller.AppConstants.httpsMode);
				return;

			}

			else if (button != null
					&& buttonName.equalsIgnoreCase("PreviousButton")
					&& "Android_TermsAndConditionRq"
							.equals(AppConstants.CURRENT_PAGE_NAME)) {

				src.com.dop.controller.AppConstants.clickEnabled = true;

				((ActivityGroupUtility) AppConstants.ACTIVITY_CONTEXT.getParent()).onBackPressed();
				return;

			} else if (("Android_LoginRq"
					.equals(AppConstants.CURRENT_PAGE_NAME) && buttonName
					.equalsIgnoreCase("LoginButton1"))
					|| buttonName.equalsIgnoreCase("LoginButton2")
					|| buttonName.equalsIgnoreCase("LoginButton3")
					|| buttonName.equalsIgnoreCase("LoginButton4")
					|| buttonName.equalsIgnoreCase("LoginButton5")) {
				// && binds before ||, so the login page check applies only to LoginButton1;
				// LoginButton2 to LoginButton5 end here on any page and only reopen the gate.
				src.com.dop.controller.AppConstants.clickEnabled = true;
				return;
			} else if ("Android_MorePage".equals(AppConstants.CURRENT_PAGE_NAME) && buttonName
					.equalsIgnoreCase("Deactivate")) {
				// The gate stays closed while the confirmation dialog is showing.
				showDeactivateDialog();
				return;

			} else if (button != null
					&& buttonName.equalsIgnoreCase("ok_button")
					&& AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("SuccessDelBenf")) {

				((ActivityGroupUtility) AppConstants.ACTIVITY_CONTEXT.getParent()).clearPagesExcept(
						"SuccessDelBenf", true);

			} else {
				// Any other button: an action of "1" only runs when the page is known
				if (!actionClass.equalsIgnoreCase("1")
						|| CommonUtils.getPageOrNull(AppConstants.CURRENT_PAGE_NAME, true) != null) {
					performAction();
				}
				// The gate is reopened whether or not the action ran.
				src.com.dop.controller.AppConstants.clickEnabled = true;
				return;
			}
			// Reached after a passing validation and after the ButtonConfirm and ok_button
			// branches; the gate stays false here.
			performAction();
		}}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		// Returning false leaves key events to the default handling.
		return false;
	}

	@Override
	public boolean onLongClick(View v) {

		return false;
	}

	/**
	 * Every path returns false, so the touch is never consumed and the click still reaches
	 * onClick.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		{

			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (button != null && buttonName.equalsIgnoreCase("StopCheqBtn")) {
					button.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.stop_cheque_active, 0, 0, 0);

				} else if (buttonName.equalsIgnoreCase("CheqBookReqBtn")) {
					button.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.cheque_book_active, 0, 0, 0);

				} else {
					return false;
				}

				// Pressed cheque buttons show white text; on release the text goes back to #566073
				// and the icons back to inactive.
				button.setTextColor(Color.WHITE);

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				if (button != null && buttonName.equalsIgnoreCase("StopCheqBtn")) {
					button.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.stop_cheque_inactive, 0, 0, 0);

				} else if (buttonName.equalsIgnoreCase("CheqBookReqBtn")) {
					button.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.cheque_book_inactive, 0, 0, 0);

				} else {
					return false;
				}
				button.setTextColor(Color.parseColor("#566073"));
			} else {
				return false;
			}

		}

		return false;

	}

	/**
	 * Builds a dialog on the parent of the shared activity with the localized text for the given
	 * key and an "Ok" button. Its click and dismiss listeners are attached after show().
	 */
	private void showAlert(String alert) {
		final Dialog mydialog = new Dialog(
				((Activity) AppConstants.SHARED_CONTEXT).getParent());
		LinearLayout ll = new LinearLayout(AppConstants.SHARED_CONTEXT);
		TextView tv = new TextView(AppConstants.SHARED_CONTEXT);
		Button btnobj = new Button(AppConstants.SHARED_CONTEXT);
		tv.setText(CommonUtils.getLocalizedString(alert));
		AppConstants.UTILITY_INSTANCE.applyStyle(tv,
				"PopUp_text", false);
		btnobj.setText("Ok");
		AppConstants.UTILITY_INSTANCE.applyStyle(btnobj,
				"FBAlertbutton", false);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.addView(tv);
		ll.addView(btnobj);

		mydialog.addContentView(ll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		mydialog.show();

		btnobj.setOnClickListener(new DismissDialogClickListener(this, mydialog));
		mydialog.setOnDismissListener(new ClearFieldsDismissListener(this));
	}
	
	/**
	 * Asks for confirmation; "Yes" and "No" go to the two listeners, and the dialog is kept in
	 * deactivateDialog.
	 */
	private void showDeactivateDialog() {
		 AlertDialog.Builder builder = new AlertDialog.Builder(((Activity) AppConstants.SHARED_CONTEXT).getParent());
	        builder.setMessage("Do you want to Deactivate ?");

	      
	        builder.setPositiveButton("Yes", new ClearSessionListener(this));

	        builder.setNegativeButton("No", new ExitCancelListener(this));

	        deactivateDialog = builder.create();
	        

	        deactivateDialog.show();
	}

}
