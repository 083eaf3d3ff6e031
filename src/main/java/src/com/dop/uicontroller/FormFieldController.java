/*
 * A text form field that registers itself as the input's long-click, key, focus, touch and click
 * listener. In buildField it also sets the keyboard type, masking and IME action according to the
 * field name and the page name held in AppConstants. Field name and form type are kept from the
 * build calls. encodeParam then uses them to choose between sending the entered text encrypted
 * with a key from the shared data cache or using the base class's encoding. The page-based
 * branches only match if CURRENT_PAGE_NAME names the current page when its fields are built.
 */
package src.com.dop.uicontroller;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.EditorInfo;

import java.net.URLEncoder;

import app.constants.AppConstants;
import com.infosys.uicomponents.FormTextField;
import app.crypto.StringCipher;
import org.bouncycastle.crypto.CryptoException;
import src.com.dop.R;
import src.com.dop.controller.DataCache;

public class FormFieldController extends FormTextField implements OnClickListener, OnLongClickListener, OnKeyListener, OnFocusChangeListener, OnTouchListener{
	/**
	 * Name from the last build call. It is compared case-insensitively to choose input settings
	 * and is also the parameter name in encodeParam.
	 */
	private String fieldName ="";
	/**
	 * Set only by buildField; a value of 3 sends encodeParam down the encrypted path.
	 */
	private int formType;	

	@Override
	public FormTextField createWithSuggestions(String name, int formType,String labelKey, String value, Integer length,boolean required, String regExp, String type, String[] values,boolean visible){
		// Suggestion fields get the listeners but no changes to keyboard or masking.
		FormTextField ret = super.createWithSuggestions(name, formType, labelKey, value, length, required, regExp, type, values, visible);
		fieldName = name;
		if(input!=null){			
			input.setOnLongClickListener(this);
			input.setOnKeyListener(this);
			input.setOnFocusChangeListener(this);
			input.setOnTouchListener(this);
			input.setOnClickListener(this);
		}

		return ret;		
	}
	
	@Override
	public FormTextField buildField(String name,int formType, String labelKey, String value, Integer length,boolean required, String regExp, String type,boolean visible, String hint){

		// Each branch below checks input for null because the base class creates it.
		FormTextField ret =  super.buildField(name, formType, labelKey, value, length, required, regExp, type, visible, hint);
		fieldName = name;
		this.formType = formType;
		
		// Branches are tried in order and only the first match applies. For example, an
		// Activation_NewMPIN field on the SMS OTP page gets the second branch's settings, without
		// the Done action. OTP on the login page gets a numeric keypad, masked digits and a Done
		// action.
		if(null!=input && fieldName.equalsIgnoreCase("OTP") && AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_LoginRq") ){
			input.setOnLongClickListener(this);
			input.setOnKeyListener(this);
			input.setOnFocusChangeListener(this);
			input.setOnTouchListener(this);
			input.setOnClickListener(this);
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			input.setTransformationMethod(PasswordTransformationMethod.getInstance());
			input.setImeOptions(EditorInfo.IME_ACTION_DONE);

		}else if(null != input && fieldName.equalsIgnoreCase("Activation_NewMPIN")){
			// Same as OTP, except no IME action is set.
			input.setOnLongClickListener(this);
			input.setOnKeyListener(this);
			input.setOnFocusChangeListener(this);
			input.setOnTouchListener(this);
			input.setOnClickListener(this);
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			input.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}else if(null != input && fieldName.equalsIgnoreCase("Activation_ConfirmMPIN")){
					input.setOnLongClickListener(this);
					input.setOnKeyListener(this);
					input.setOnFocusChangeListener(this);
					input.setOnTouchListener(this);
					input.setOnClickListener(this);
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			input.setTransformationMethod(PasswordTransformationMethod.getInstance());
			input.setImeOptions(EditorInfo.IME_ACTION_DONE);
		}else if(null != input && AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_ChangeMPIN")){
			// Every field on the change-MPIN page that gets this far becomes masked and numeric,
			// whatever its name.
			input.setOnLongClickListener(this);
			input.setOnKeyListener(this);
			input.setOnFocusChangeListener(this);
			input.setOnTouchListener(this);
			input.setOnClickListener(this);
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			input.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}		
		else if(null!=input && AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_SMSOTPRq")){
			// Every field on the SMS OTP page that gets this far gets a masked numeric keypad and
			// Done.
			input.setOnLongClickListener(this);
			input.setOnKeyListener(this);
			input.setOnFocusChangeListener(this);
			input.setOnTouchListener(this);
			input.setOnClickListener(this);
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			input.setTransformationMethod(PasswordTransformationMethod.getInstance());
			input.setImeOptions(EditorInfo.IME_ACTION_DONE);
		}	
		else if (null!=input && (fieldName.equalsIgnoreCase("AuthMode")||
				                fieldName.equalsIgnoreCase("TxnOldPwd")||
				                fieldName.equalsIgnoreCase("TxnNewPwd")||
				                fieldName.equalsIgnoreCase("TxnNewCnfPwd")||
				                fieldName.equalsIgnoreCase("Mode"))) {
	
			input.setOnLongClickListener(this);
			input.setOnKeyListener(this);
			input.setOnFocusChangeListener(this);
			input.setOnTouchListener(this);
			input.setOnClickListener(this);
			// These names use a text keyboard with the visible-password variation, so the
			// characters stay readable rather than masked.
			input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			input.setImeOptions(EditorInfo.IME_ACTION_DONE);
			
		}
						else if((null != input && (fieldName.equalsIgnoreCase("Question2"))) ||
								(null != input && AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_ForgotMPIN") && fieldName.equalsIgnoreCase("CorpId")) ||
								(null != input && AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_Activation_UserAndPassowrdRq") && fieldName.equalsIgnoreCase("CorpId"))||
								(null!=input && fieldName.equalsIgnoreCase("REMARKS"))){
							input.setOnLongClickListener(this);
							input.setOnKeyListener(this);
							input.setOnFocusChangeListener(this);
							input.setOnTouchListener(this);
							input.setOnClickListener(this);
							// Question2, REMARKS, and CorpId on the forgot-MPIN and activation
							// pages get only a Done action.
							input.setImeOptions(EditorInfo.IME_ACTION_DONE);
							
						}else if(null!=input && (fieldName.equalsIgnoreCase("searchImage"))){
							input.setOnLongClickListener(this);
							input.setOnKeyListener(this);
							input.setOnFocusChangeListener(this);
							input.setOnTouchListener(this);
							input.setOnClickListener(this);
							// Shows a search icon at the right end with small side padding.
							input.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.search2, 0);
							input.setPadding(5, 0, 3, 0);

						}else if(null!=input && (type.equalsIgnoreCase("Akh_FBText2"))){
							input.setOnLongClickListener(this);
							input.setOnKeyListener(this);
							input.setOnFocusChangeListener(this);
							input.setOnTouchListener(this);
							input.setOnClickListener(this);
							input.setTransformationMethod(PasswordTransformationMethod.getInstance());
							input.setImeOptions(EditorInfo.IME_ACTION_DONE);
						}
						else if(null!=input && (fieldName.equalsIgnoreCase("Beneficiary"))){
						input.setOnLongClickListener(this);
							input.setOnKeyListener(this);
							input.setOnFocusChangeListener(this);
							input.setOnTouchListener(this);
							input.setOnClickListener(this);
							input.setImeOptions(EditorInfo.IME_ACTION_DONE);
						}		
						else if (null != input){
							input.setOnLongClickListener(this);
							input.setOnKeyListener(this);
							input.setOnFocusChangeListener(this);
							input.setOnTouchListener(this);
							input.setOnClickListener(this);
						}
		return ret;
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning false leaves long-press handling to the view.
		return false;		
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
		
	}

	/**
	 * Clicks and focus changes are not acted on, and onTouch returns false so the view still
	 * handles touches.
	 */
	public void onClick(View v) {
		
	}
	public void onFocusChange(View v, boolean hasFocus) {
		
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		return false;

	}

	@Override
	public String encodeParam(){
	 // Type 3 fields are encrypted on every page except the login page. On the login page only a
	 // field named Deactivate is encrypted; a type 3 OTP field there uses the base encoding.
	 if(formType == 3 && (!"Android_LoginRq".equals(AppConstants.CURRENT_PAGE_NAME) || "Android_ChangeMPIN".equals(AppConstants.CURRENT_PAGE_NAME)|| fieldName.equalsIgnoreCase("Deactivate"))){
		 String limitsValue=null;
		 // The cached plain OTP is the cipher key; if the cache has no entry, an empty string is
		 // used instead.
		 String plainOTP=DataCache.getInstance().get("plainOTP");
		 if(input.getText().toString()!=null){
			 if(plainOTP==null)
				 plainOTP="";
		 StringCipher stringCipher=new StringCipher(plainOTP); 
           try{
			  byte[] encdata=stringCipher.encrypt(input.getText().toString());  
			  // The ciphertext bytes become a String in the platform charset, and then
			  // URLEncoder.encode(String) encodes it with the platform default encoding.
			  limitsValue=URLEncoder.encode(new String(encdata));
		} catch (CryptoException e) {
			// After a CryptoException the parameter is still returned, with the text "null" as its
			// value, for example "&TxnNewPwd=null".
			Log.e("CryptoException",e.getMessage());
		}
			// The result has the form "&name=value".
			return "&"+fieldName+"="+limitsValue;
		 }
		 else{
			 return null;
		 } 
	 }
	 else{
 return super.encodeParam();
	 }
 }



}
