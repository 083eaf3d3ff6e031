/*
 * Holds app-wide constants and mutable static state for the controller classes. These are
 * configuration keys that SplashActivity.initConfig looks up, page and request identifiers,
 * literal values, and asset paths paired index for index with expected SHA-512 digests.
 * Process-wide flags such as restartFlag live here, and the crash, session-end and splash code all
 * reset that flag. It also produces random request identifiers from one shared SecureRandom.
 */
package src.com.dop.controller;

import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;

public class AppConstants{
	
	public static final String FB_ALERT_BUTTON = "FBAlertbutton";
	public static final String POPUP_TEXT = "PopUp_text";
	public static final String OK_LABEL = "Ok";
	public static final String LOGIN_SCREEN = "LoginScreen";
	public static final String SMS_OTP_REQUEST = "Android_SMSOTPRq";
	public static final String SET_MPIN_REQUEST = "Android_SetMPINRq";
	public static final String FORGOT_MPIN = "Android_ForgotMPIN";
	public static final String CHANGE_MPIN_REQUEST = "Android_ChangeMPIN";
	public static final String TERMS_CONDITION_REQUEST = "Android_TermsAndConditionRq";
	public static final String LOGIN_REQUEST = "Android_LoginRq";
	public static final String ACTIVATION_REQUEST = "Android_Activation_UserAndPassowrdRq";
	public static final String ADD_BENEFICIARY = "Android_AddBeneficiary";
	public static final String SUBMIT_SMS_OTP = "Submit_SMSOTP";
	public static final String SET_MPIN = "Set_MPIN";
	 public static final String AUTHENTICATE_KEY_O= "__AUTHENTICATE__";
	  public static final String CHANGE_MPIN_KEY = "Change_MPIN";
	 public static final String BUTTON_CONFIRM = "ButtonConfirm";
	  
	  public static final String AUTHENTICATE_KEY_R="__AUTHENTICATE__";
	  public static final String CONTINUE_OTH_REQUEST = "ContinueOthRq";


  public static final String CLIENT_SESSION_TIMEOUT = "CLIENT_SESSION_TIMEOUT";
  public static final String LANGUAGES = "LANGUAGES";
  
  //Language display name
  public static final String LANGUAGE_DISPLAYNAME = "LANGUAGE_DISPLAYNAME";
  
  public static final String LANGUAGE_POPUP = "LANGUAGE_POPUP";
  public static final String DEFAULT_LANGUAGE = "DEFAULT_LANGUAGE";
  public static final String Device_Locale_Check = "Device_Locale_Check";
  //Configuration keys for the http and https URLs
  public static final String HTTPS_URL = "HTTPS_URL";
  public static final String HTTP_URL = "HTTP_URL";
  /**
   * initConfig compares the configured value of this key with HTTPS_SCHEME, ignoring case. Any
   * other value, including an empty one, selects the HTTP URL.
   */
  public static final String Default_Url = "Default_Url";
  
  public static final String HomeScreen = "HomeScreen";
  public static final String pgName = "pgName";
  public static boolean extraFlagOne;
  /**
   * initConfig treats a configured value of "enabled", in any case, as the switch that rewrites
   * CURRENT_URL to end in the home screen page.
   */
  public static final String Unique_URL = "Unique_URL";
  public static boolean extraFlagTwo;
  public static final String Group_Activity_Name = "Group_Activity_Name";
  public static final String Map_Activity_Name = "Map_Activity_Name";
  public static final String TAB_POSITION = "TAB_POSITION";
  public static final String CONNECTION_TIMEOUT = "CONNECTION_TIMEOUT";
  public static final String character_escaping = "character_escaping";
  public static final String IMAGE_CACHE_TYPE = "IMAGE_CACHE_TYPE";
	public static final String ENABLE_IMAGE_CACHE = "ENABLE_IMAGE_CACHE";
  public static final String ENABLED_VALUE = "enabled";
  public static final String DISABLED_VALUE = "disabled";
  public static final String TRUE_VALUE = "true";
  public static final String FALSE_VALUE = "false";
  public static final String HTTP_SCHEME = "http";
	public static final String HTTPS_SCHEME = "https";
	public static final int FIRST_TIMEOUT_CODE = 4;
	public static final int SECOND_TIMEOUT_CODE = 4;
  /**
   * Set by initConfig to true only when Default_Url is https, and to false otherwise. It is a
   * boxed Boolean that starts as FALSE, so it is non-null before initConfig runs.
   */
  public static Boolean httpsMode = Boolean.FALSE;
  public static ArrayList<src.com.dop.uicontroller.ExpandableTableRow> expandableRows = new ArrayList<>();
	public static String currentValue = null;
	public static boolean clickEnabled	= true;
	/**
	 * The crash restart thread, the session-end dialog listener and SplashActivity.onCreate each
	 * set this back to false.
	 */
	public static boolean restartFlag = false;
	public static boolean sessionFlag = false;
	public static boolean mpinSet = false;
	public static boolean mpinChanged = false;
	/**
	 * A single static SecureRandom exposed through the Random type and shared by every call to
	 * generateRequestId.
	 */
	public static Random random=new SecureRandom();//generate the Random data
	
	public static final ThreadLocal threadLocalValue = new ThreadLocal() ;
	public static final String[] requestBuffer=new String[100] ;
	

	public static final String[] PROPERTY_FILES = { "props.properties","rblcertificate.bks","screenRangeConfig.properties" };
	/**
	 * Parallel to ASSET_HASHES: the file at index i is checked against digest i, which is why
	 * verifyAssetHash takes an index. Reordering one array without the other makes the moved files
	 * fail verification. PROPERTY_FILES repeats the last three names.
	 */
	public static final String[] ASSET_FILES = {"appConfig/conf_en.properties", "appConfig/message_en.properties", "styles/en/styles.xml","props.properties","rblcertificate.bks","screenRangeConfig.properties"};
	/**
	 * Each entry is a lower-case hex SHA-512 digest of 128 characters, one per ASSET_FILES entry,
	 * and verifyAssetHash compares them ignoring case.
	 */
	public static final String[] ASSET_HASHES = {"c0eff5460cf58c94bbe1ac5408872579da4a86afa46a1e290bd0adf63624b88e0db38f9b28c1084a8b531a5a29c28c9ec7e8de1cd563be6098b861712d20ecf9","5efc751bba9b44b1091d6b57f3221ecf3385c574fa6ccb7cd5fc9b12c67d57c5b7594787ec1b8c495b61bad37cb8421b7097a8788b32c46a3a5d68ba4193b1fe","d2380ed2a638d98c673c5ded7902ae25aae9e0b9572fdb0bbb74d3ecddf01d20a3ba4a7d22b2c6016e642cbeb09e36c77516ed329744ec743bb93a0766f32669","cbce452dfccac9bd1cb8913ac92059121c9e9fe85ad490aa71290cc0a8e24b4eef8274fcf3cc098d5dc8e68aaa984f8d8f3c53a9f65a7228274863cf32af87a9","6b9953275cdcaefb3fd639e00ebd7ec9c68dcced95e58ea85e871c6573fb1be451e4f4df391198f898686fb616135ec4606b320a14f3e57a64921bbb81d50d2d","31395e271b76d345845e648d3554809f65e9aed5c446eb10d6e1a28eee4d6ccd69a3e9115c3a37e24f64609892ebf196119903c7fbbe3e5487a7a7c1fc9d4b20"};
	
	/**
	 * These pieces are joined with spaces into the message of SplashActivity.showSessionAlert,
	 * giving "Connection timed out -MB410".
	 */
	public static String connectionMessage = "Connection";
	 public static String timedOutMessage = "timed out";
	 public static String networkErrorMessage = "Network Error";
	 public static String ERROR_CODE_410_VALUE = "-MB410";
	 
	/**
	 * Returns the absolute value of a random long as decimal text, so a draw of -42 gives "42".
	 * Math.abs(Long.MIN_VALUE) stays negative, so for that one draw the id keeps its minus sign.
	 */
	public static String generateRequestId(){
		String reqId ;
		try{
			reqId = String.valueOf(Math.abs(AppConstants.random.nextLong()));
		}catch(Exception e){
			// If drawing the number throws, the error is logged and this fixed id is returned
			// instead.
			reqId="12345";
			Log.e("Error while generating request Id ",e.getMessage());
		}
		return reqId;
	}

}
