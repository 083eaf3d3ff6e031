/*
 * Launch screen that checks the app's signing certificate, loads configuration into app-wide
 * static fields, and picks the server URL and language. onCreate runs verifySignature before
 * initConfig. initConfig then either opens a language picker or calls showSplashScreen, which
 * starts run on a background thread. That thread polls every 50 ms until SPLASH_DURATION has
 * passed and SPLASH_READY is set. It opens GroupMainActivity with the home screen as its data only
 * if networkAvailable and certificateValid are both true. The class also offers SHA-512 checks of
 * bundled assets against AppConstants.ASSET_HASHES, plus error and message dialogs.
 */
package src.com.dop.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import com.infosys.network.NetworkConnection;
import com.infosys.util.CommonUtils;
import com.infosys.util.ImageCache;
import com.infosys.util.LanguageSettings;
import src.com.dop.R;
import src.com.dop.uicontroller.RequestParamModifier;

public class SplashActivity extends Activity implements Runnable{
	
  AlertDialog dialog;
  /**
   * onCreate sets this from isNetworkAvailable, and run will not open the main screen while it is
   * false.
   */
  public boolean networkAvailable = true;
  /**
   * Loop condition for run; it is cleared when the main screen opens or when the thread is
   * interrupted.
   */
  private boolean splashRunning = true;
  /**
   * Chosen in initConfig from the Default_Url setting. When Unique_URL is enabled it is cut back
   * to its last slash and the home screen page is appended.
   */
  public static String currentUrl = "";
  public static String secondaryUrl = "";
  public static String tertiaryUrl = "";
  
   private static String defaultUrlType = "";
  
  
  
  private com.infosys.util.LanguageManager languageManager = com.infosys.util.LanguageManager.getInstance();
  private static boolean debugFlag  = false;
  private Context context;
  private boolean languagePopupEnabled = true;
  /**
   * These three values come from configuration in initConfig. homeScreen also becomes the data Uri
   * of the main-screen intent, and pageName names the page that stays open when a session ends.
   */
  public static String homeScreen = "";
  public static String pageName = "";
  public static String uniqueUrl = "";
  private static String ERROR_CODE_407 = " -MB407";
  static String certificateErrorTitle = "Certificate Error";
  private static String ERROR_CODE_410 = "-MB410";
  static String ERROR_CODE_408 = "-MB408";
  static String ERROR_CODE_409 = "-MB409";
  private static String networkErrorTitle = "Network Error";
  static String connectionText = "Connection";
  static String timedOutText = "timed out";
  private Thread splashThread;
  private long startTime;
  /**
   * Mirrors AppConstants.httpsMode and IS_HTTPS, and is sent to GroupMainActivity as the isHttps
   * extra.
   */
  private boolean httpsEnabled = false;
	
  /**
   * Builds a FrameLayout that stacks a stretched background image under a version label, which
   * gets id 3 and sits at the bottom centre.
   */
  private View createSplashView() {
		ViewGroup vg = new FrameLayout(this);
		
		ImageView bg = new ImageView(this);
		bg.setImageResource(R.drawable.finacle_bg1);
		bg.setScaleType(ImageView.ScaleType.FIT_XY);
    final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
	
	   vg.addView(bg,lp);
		// Uses app.constants.AppConstants.SHARED_CONTEXT, so this must run after initConfig has set it.
		TextView text = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
		text.setText("Version 1.0");
		text.setGravity(Gravity.CENTER_HORIZONTAL);
		text.setId(3);
		
		FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		textParams.gravity =  Gravity.BOTTOM | Gravity.CENTER;
		vg.addView(text,textParams);
		
		return vg;
	}

  //certificate
  private String hashAlgorithm = "SHA-512";
  
  private String expectedHash = "100:5b424063356365323531:36e09669c26f9a5077ae877fb9e7fefac1d5949448f721e2558f2fc9c5a37a139fd0665123b38260224619ada8e838889756c36e17da6fe760dc5b2ab6d0fa7c";
  /**
   * Starts true, and only verifySignature clears it, on a mismatch. run will not open the main
   * screen while it is false.
   */
  private boolean certificateValid = true;
  /**
   * Set in onCreate. The asset-hash and signature checks post their mismatch runnables to this
   * activity's UI thread.
   */
  public static Activity currentActivity;
  
  /**
   * Turns each pair of hex digits into one byte, so "0aff" gives {10, -1}. A trailing odd digit is
   * dropped because len rounds down. A pair that is not hex makes Integer.valueOf throw
   * NumberFormatException.
   */
  private static byte[] hexToBytes(String hexString) throws NoSuchAlgorithmException {
		int len = hexString.length() / 2;
		byte[] result = new byte[len];
		for (int i = 0; i < len; i++)
			result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2),
					16).byteValue();
		return result;
	}

  /**
   * Feeds the salt's UTF-8 bytes and then the message's into one SHA-512 digest and returns it as
   * 128 lower-case hex digits. If the algorithm or encoding is missing, it logs the error and
   * returns an empty string.
   */
  public static String hashWithSalt(String message, String salt)
	{	
 		String retString = "";
		try
		{
			MessageDigest md = MessageDigest.getInstance("SHA-512");
			try
			{
				md.update(salt.getBytes("UTF-8"));
			}
			catch (UnsupportedEncodingException e)
			{
				Log.e("UnsupportedEncodingException", e.getMessage());
			}  
			byte[] bytes = md.digest(message.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for(int i=0; i< bytes.length; i++)
			{
			    // Adding 0x100 always gives three hex digits, so substring(1) keeps any leading
			    // zero. For example, byte 0x0a becomes "10a" and then "0a".
			    sb.append(Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1));
			}
			retString = sb.toString();
		}
		catch (NoSuchAlgorithmException e)
		{
			Log.e("NoSuchAlgorithmException", e.getMessage());
		}
		catch (UnsupportedEncodingException e)
		{
			Log.e("UnSupportedEncodingException", e.getMessage());
		}
		return retString;
	}
  
  /**
   * Streams the asset through a SHA-512 digest in 4 KB chunks, hex-encodes the result and compares
   * it, ignoring case, with ASSET_HASHES at the parsed index. It returns Color.GREEN on a match.
   * On a mismatch it posts AssetHashMismatchRunnable and returns Color.RED. fileIndex must parse
   * to a valid index, or parseInt or the array access throws.
   */
  public int verifyAssetHash(String filePath,String fileIndex) throws IOException{
  	InputStream file = this.getAssets().open(filePath);
  	String hashString="";
  	try {
  		byte[] buffer = new byte[4096];
  		MessageDigest digest = MessageDigest.getInstance(hashAlgorithm);
  		while (true) {
  			int numBytesRead = file.read(buffer);
  			if (numBytesRead == -1)
  				break;
  			digest.update(buffer, 0, numBytesRead);
  		}
  		byte[] hashedbytes = digest.digest();
  		// The capacity allows two hex characters per digest byte.
  		StringBuffer stringBuffer = new StringBuffer(
  				(hashedbytes.length * 2));
  		Formatter formatter = new Formatter(stringBuffer);
  		for (byte b : hashedbytes)
  			formatter.format("%02x", b);
  		hashString= stringBuffer.toString();
  		
  	} catch (Exception e) {
		Log.e("Exception", e.getMessage());
  	} finally {
  		// Closing in finally releases the asset stream whether or not hashing succeeded.
  		file.close();
  	}
  	String str = hashString;
  	
    if(str.equalsIgnoreCase(AppConstants.ASSET_HASHES[Integer.parseInt(fileIndex)])) {
    	
    return Color.GREEN;
    }
    else {
    	currentActivity.runOnUiThread(new AssetHashMismatchRunnable(this));
      	return Color.RED;
    }
  }
	
  /**
   * Computes the same chunked SHA-512 hex digest as verifyAssetHash but returns it instead of
   * comparing. A hashing exception returns an empty string. An asset that cannot be opened throws
   * IOException to the caller, because open runs before the try.
   */
  public String computeAssetHash(String filePath)
			throws IOException {
		InputStream assetsStream = this.getAssets().open(filePath);
		try {
			byte[] buffer = new byte[4096];
			MessageDigest digest = MessageDigest.getInstance(hashAlgorithm);
			while (true) {
				int numBytesRead = assetsStream.read(buffer);
				if (numBytesRead == -1)
					break;
				digest.update(buffer, 0, numBytesRead);
			}
			byte[] hashedbytes = digest.digest();
			StringBuffer stringBuffer = new StringBuffer(
					(hashedbytes.length * 2));
			Formatter formatter = new Formatter(stringBuffer);
			for (byte b : hashedbytes)
				formatter.format("%02x", b);
			return stringBuffer.toString();
		} catch (Exception e) {
			return "";
		} finally {
			assetsStream.close();
		}
	}

  
	/**
	 * Order matters here. The message handler context and SHARED_CONTEXT are set first, then
	 * CommonUtils.init runs, and only after that are configuration values read through
	 * getConfigValue. The language step at the end decides whether the splash view appears now or
	 * waits for the picker.
	 */
	private void initConfig(){
		//register the current context with the message handler
	    	com.infosys.util.ActivityMessageHandler.getInstance().setContext(this);
	    	
		//Initialize shared constants
		app.constants.AppConstants.SHARED_CONTEXT = this;
		// Minimum splash time in milliseconds; run compares elapsed time against it.
		app.constants.AppConstants.SPLASH_DURATION = 2000;
		app.constants.AppConstants.SCREEN_HEIGHT = this.getResources().getDisplayMetrics().heightPixels;
		app.constants.AppConstants.SCREEN_WIDTH = this.getResources().getDisplayMetrics().widthPixels;
		app.constants.AppConstants.SCREEN_DENSITY = com.infosys.util.CommonUtils.getScreenDensity(this.getResources().getDisplayMetrics().densityDpi);
		Log.d("MCONNECT", new StringBuffer().append("Screen dimension ").append(app.constants.AppConstants.SCREEN_WIDTH).append(" * ").append(app.constants.AppConstants.SCREEN_HEIGHT).toString());
	    	new com.infosys.util.CommonUtils();
        		app.constants.AppConstants.PAGE_PREFIX= "";
        		com.infosys.util.CommonUtils.init();

		// Image cache needs the application context, so it is initialized
		// after SHARED_CONTEXT is set
		String cacheType = com.infosys.util.CommonUtils.getConfigValue(AppConstants.IMAGE_CACHE_TYPE).trim();
		ImageCache.getInstance().init(app.constants.AppConstants.SHARED_CONTEXT, cacheType);
		if (com.infosys.util.CommonUtils.getConfigValue(AppConstants.ENABLE_IMAGE_CACHE).trim().equalsIgnoreCase("true")) {
			app.constants.AppConstants.IMAGE_CACHE_ENABLED = true;
		} else {
			app.constants.AppConstants.IMAGE_CACHE_ENABLED = false;
		}
		
		//Device locale check flag
		if (com.infosys.util.CommonUtils.getConfigValue(AppConstants.Device_Locale_Check).trim().equalsIgnoreCase("true"))
			app.constants.AppConstants.DEVICE_LOCALE_CHECK = true;
		else
			app.constants.AppConstants.DEVICE_LOCALE_CHECK = false;
		
		
		app.constants.AppConstants.HTTPS_URL = com.infosys.util.CommonUtils.getConfigValue(AppConstants.HTTPS_URL).trim();
		app.constants.AppConstants.HTTP_URL = com.infosys.util.CommonUtils.getConfigValue(AppConstants.HTTP_URL).trim();
		defaultUrlType = com.infosys.util.CommonUtils.getConfigValue(AppConstants.Default_Url).trim();
		
		// Only "https", in any case, selects the HTTPS URL, and the two flags are set to match.
		if(defaultUrlType.equalsIgnoreCase(AppConstants.HTTPS_SCHEME) ){
          currentUrl = app.constants.AppConstants.HTTPS_URL;
          AppConstants.httpsMode = true;
			httpsEnabled = true;
		}
		else {
			currentUrl = app.constants.AppConstants.HTTP_URL;
          httpsEnabled = false;
          AppConstants.httpsMode = false; 
        
		}    
      app.constants.AppConstants.CURRENT_URL = currentUrl;
		app.constants.AppConstants.IS_HTTPS = httpsEnabled;
		app.constants.AppConstants.IS_PAGE_LOADED = false;
		app.constants.AppConstants.IS_LOGGED_IN = false;
		app.constants.AppConstants.IS_SESSION_ACTIVE = false;
		app.constants.AppConstants.GROUP_ACTIVITY_NAME = com.infosys.util.CommonUtils.getConfigValue(AppConstants.Group_Activity_Name).trim();
		app.constants.AppConstants.MAP_ACTIVITY_CLASS = com.infosys.util.CommonUtils.getConfigValue(AppConstants.Map_Activity_Name).trim();
		// Retrieve the value
		SharedPreferences prefs = getSharedPreferences("myDataStorage", Context.MODE_PRIVATE);
		
		// Reads the "Login" entry from the myDataStorage preferences; the returned value is not
		// stored.
		prefs.getString("Login","");
		
		app.constants.AppConstants.TAB_POSITION = com.infosys.util.CommonUtils.getConfigValue(AppConstants.TAB_POSITION).trim();
		homeScreen	= com.infosys.util.CommonUtils.getConfigValue(AppConstants.HomeScreen).trim();
		pageName = com.infosys.util.CommonUtils.getConfigValue(AppConstants.pgName).trim();
		uniqueUrl = com.infosys.util.CommonUtils.getConfigValue(AppConstants.Unique_URL).trim();
		app.constants.AppConstants.UNIQUE_URL = uniqueUrl ;
		app.constants.AppConstants.CHARACTER_ESCAPING = com.infosys.util.CommonUtils.getConfigValue(AppConstants.character_escaping).trim();
		// The configured timeout must be a decimal long, or Long.parseLong throws
		// NumberFormatException and initConfig stops here.
		app.constants.AppConstants.CONNECTION_TIMEOUT = Long.parseLong(com.infosys.util.CommonUtils.getConfigValue("CONNECTION_TIMEOUT").trim());
		app.constants.AppConstants.REQUEST_PARAM_MODIFIER = new RequestParamModifier();
		
		if(uniqueUrl.equalsIgnoreCase("enabled")){
		// Keeps everything up to and including the last slash, then appends homeScreen. For
		// example, "x/y/z.jsp" with homeScreen "home" becomes "x/y/home". If there is no slash,
		// lastIndexOf gives -1, the prefix is empty and only homeScreen remains.
		String urlParameter = currentUrl.substring(0,currentUrl.lastIndexOf("/") + 1);
			currentUrl = urlParameter;	
			currentUrl = currentUrl + homeScreen;
			app.constants.AppConstants.CURRENT_URL = currentUrl;
			
		}
		//Initializing LocaleManager
		LanguageSettings.init(this, CommonUtils.getConfigValue(AppConstants.LANGUAGES), CommonUtils.getConfigValue(AppConstants.LANGUAGE_DISPLAYNAME));
		
		//getting language settings from configuration
		String languagePopup = CommonUtils.getConfigValue(AppConstants.LANGUAGE_POPUP).trim();
		String defaultLanguage = CommonUtils.getConfigValue(AppConstants.DEFAULT_LANGUAGE).trim();
		
		// Reading Language Popup Config
		if(languagePopup.equalsIgnoreCase("false")){
			languagePopupEnabled = false;
		}
		//set the default language
		if(!LanguageSettings.setContentLanguage(defaultLanguage)){
			LanguageSettings.setContentLanguage("en");
		}
		//set message language
		if( ! LanguageSettings.setLanguage(defaultLanguage)){
			LanguageSettings.setLanguage("en");
		}
		//getting system's current locale
		String deviceLocale = Resources.getSystem().getConfiguration().locale.getLanguage();
		
		// The picker appears only when the popup is enabled and the device language is
		// unsupported. Otherwise the device language is tried, then the default, and the splash
		// view is shown at once.
		if (languagePopupEnabled && ! LanguageSettings.isLanguageSupported(deviceLocale)) {
			//if language not supported show dialog
			 showLanguageDialog();
		} else {
			//try to change language
			if(!LanguageSettings.setLanguage(deviceLocale)){
				//if locale cannot be set use default
				LanguageSettings.setLanguage(defaultLanguage);
			}
			 showSplashScreen();
		}
	}
	
	/**
	 * Shows a list of language names. LanguageSelectListener gets the parallel code array, so name
	 * i must match code i. SplashKeyListener handles key presses while the dialog is open.
	 */
	final void showLanguageDialog() {
		final String[] langNames = LanguageSettings.getLanguageNames();
	    	final String[] langCodes = LanguageSettings.getLanguageCodes();
	    	
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    	builder.setTitle(CommonUtils.getLocalizedString("STR_SELECT_LANGUAGE"));
	    	
	    	builder.setItems(langNames, new LanguageSelectListener(this, langCodes, builder)); 
	    	builder.setOnKeyListener(new SplashKeyListener(this));
	    	builder.show();
	}
	
	/**
	 * Shows the splash view, marks the next network request as the first, records startTime and
	 * starts run on a new thread. startTime must be set before the thread starts, because run
	 * measures the splash duration from it.
	 */
	final void showSplashScreen() { 
		setContentView(createSplashView());
		NetworkConnection.isFirstRequest = true;
		
		 startTime = System.currentTimeMillis();
		splashThread = new Thread(this);
    splashThread.start(); 
    
		}

  

  /**
   * Reads the first 22 hex characters of storedKey as an 11-byte salt and the rest as the expected
   * hash. It derives a PBKDF2-HMAC-SHA1 key from derivedKey with 100 iterations, sized to the
   * hash, so a 64-byte hash asks for 512 bits. The bytes are then compared. Different lengths make
   * diff non-zero from the start, and a missing algorithm or a bad key spec returns false.
   */
  private static boolean verifyPbkdf2(String derivedKey, String storedKey) {
			try {
				byte[] salt = hexToBytes(storedKey.substring(0, 22));
				byte[] hash = hexToBytes(storedKey.substring(22));

				PBEKeySpec pbeKeySpec = new PBEKeySpec(derivedKey.toCharArray(),
						salt, 100,
						8 * (hash.length));

				SecretKeyFactory skf = SecretKeyFactory
						.getInstance("PBKDF2WithHmacSHA1");
				byte[] testHash = skf.generateSecret(pbeKeySpec).getEncoded();
				int diff = hash.length ^ testHash.length;
				for (int i = 0; i < hash.length && i < testHash.length; i++) {
					diff |= hash[i] ^ testHash[i];
					if (diff != 0)
						return false;
				}
				return diff == 0;

			}
			catch (NoSuchAlgorithmException e)
				{ }
			catch (InvalidKeySpecException e)
			{ }
		return false;
  }
  

  /**
   * Creates a Product_Logs folder on external storage if it is missing, clears the logcat buffer,
   * then starts logcat writing timestamped lines to a file. The file name carries the current time
   * as day_month_year_hour_minute_second. An IOException is logged and shown in a long toast.
   */
  public void saveDeviceLogs() {
	  try {
		  String timeStamp = new SimpleDateFormat("dd_MMM_yyyy_HH_mm_ss").format(new Date());
		  
		  File logsDir = new File(Environment.getExternalStorageDirectory()+"/"+"Product_Logs");
		  
		  if (!logsDir.exists())		    
			    logsDir.mkdir();
		  
		  Runtime.getRuntime().exec("logcat -c");
		  Runtime.getRuntime().exec("logcat -v time -f /mnt/sdcard/Product_Logs/" + "Product_Log_"+timeStamp + ".txt");
		} catch (IOException ex) {
			Log.e("IOException", ex.getMessage());
		  Toast.makeText(this, "Exception in taking device logs :" + ex.getMessage(), Toast.LENGTH_LONG).show();
		}
  }

  /**
   * Returns true if the mobile network is connected, otherwise true if Wi-Fi is connected,
   * otherwise false. No other network type is checked, and any exception also gives false.
   */
  public boolean isNetworkAvailable() {
	try {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		
		NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		if (mobile != null&& mobile.getState() == NetworkInfo.State.CONNECTED) {
			return true;
		} else {
			NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			if (wifi != null&& wifi.getState() == NetworkInfo.State.CONNECTED) {
				return true;
			} else
			{
				return false;
			}
		}
	} catch (Exception e) {
		Log.e("Exception", e.getMessage());
		return false;
	}
  }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // FLAG_SECURE blocks screenshots and keeps this window's content out of the recent-apps
    // thumbnail.
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
	currentActivity = this;
	context = this;
	// The signature is checked before any early return, so certificateValid is settled before
	// initConfig can start the splash thread.
	verifySignature(context);
	// When the launcher icon is tapped while the app's task already exists, this extra splash
	// instance closes itself instead of restarting the flow.
	if(!isTaskRoot()) {
        final Intent intent = getIntent();
        final String intentAction = intent.getAction();
        if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }
    }
    AppConstants.restartFlag = false;
 	SessionTimeoutManager.getInstance().cancelSessionTimer();
 	Log.d("MCONNECT","onCreate Splash");
 	initConfig();

 	// The result is kept in networkAvailable so that run can read it. The error dialog is built on
 	// SHARED_CONTEXT, so it must come after initConfig.
 	if(!(networkAvailable = isNetworkAvailable())){
 		showErrorDialog("Network connection is not available. Please check network settings.");
 	}
	
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    Log.d("MCONNECT","onDestroy splash");
	finish();
  }
 
  /**
   * Hashes the first signing certificate with SHA-512 and Base64-encodes the digest, and
   * Base64.DEFAULT adds a trailing line break that is part of the checked string. verifyPbkdf2
   * then checks that string against expectedHash. On a mismatch, certificateValid is cleared and
   * SignatureMismatchRunnable is posted to the UI thread. Exceptions are caught and ignored, and
   * certificateValid keeps its value.
   */
  public void verifySignature(Context context){
		Signature[] signatures = null;
		try{
			signatures = context.getPackageManager()
					.getPackageInfo(context.getPackageName(),
							PackageManager.GET_SIGNATURES).signatures;
		if (signatures.length > 0)
			{
			Signature sign = signatures[0];
			
				
			try {
				MessageDigest md = MessageDigest.getInstance("SHA-512");
				md.update(sign.toByteArray());
				
				byte[] sha512hash = md.digest();
				 
				String hashString=Base64.encodeToString(sha512hash,Base64.DEFAULT);
				
				if((!verifyPbkdf2(hashString, expectedHash))
						) {
					certificateValid=false;
					currentActivity.runOnUiThread(new SignatureMismatchRunnable(this));
				}
				} catch (NoSuchAlgorithmException e) {
				
				
			}

			}
		}catch(Exception e){}
	}
  
  public void showErrorDialog(String errorMessage){
	  // Built on SHARED_CONTEXT, which initConfig sets, so this must not be called before
	  // initConfig has run.
	  AlertDialog.Builder builder = new AlertDialog.Builder(app.constants.AppConstants.SHARED_CONTEXT);
		builder.setMessage(errorMessage);
		builder.setPositiveButton("OK", new SplashFinishListener(this));
		dialog = builder.create();
		dialog.show();
  }

  public void showMessageDialog(AlertDialog.Builder builder,String alertMessage)
  {
	  // Create the dialog.
	  builder = new AlertDialog.Builder(this);
	// The dialog can be cancelled: Back goes to SplashCancelListener and the Ok button goes to
	// SplashDismissListener.
	builder.setOnCancelListener(new SplashCancelListener(this));
	builder.setMessage(alertMessage).setCancelable(true).setPositiveButton("Ok",new SplashDismissListener(this));
		
  		builder.create().show();
  }
  
//run method waits for the splash duration and then opens the main screen

@Override

public void run() {

    // Polls in 50 ms steps instead of sleeping the whole duration, so it can also wait for
    // SPLASH_READY. An interrupt ends the loop, but the current pass still checks the launch
    // condition once.
    while (splashRunning) {

        try {

            Thread.sleep(50);//sleep of 50ms

        } catch (InterruptedException e) {

        	splashRunning = false;

        }



        // Both the minimum duration and app.constants.AppConstants.SPLASH_READY are needed. If the network or
        // certificate check failed, the loop keeps running without launching.
        if (System.currentTimeMillis() - startTime > app.constants.AppConstants.SPLASH_DURATION && app.constants.AppConstants.SPLASH_READY) {//condition to End the splash Screen

           
        	Log.d("MCONNECT","splash time out");
        	if(networkAvailable && certificateValid){
        		splashRunning = false;
        		// homeScreen is parsed into the intent's data Uri and httpsEnabled travels as the
        		// isHttps extra. overridePendingTransition(0, 0) removes the transition animation.
        		Intent intent = new Intent(this, GroupMainActivity.class);
        		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        		Uri uri = Uri.parse(homeScreen);
        		intent.putExtra("isHttps", httpsEnabled);
        		intent.setData(uri);
        		this.overridePendingTransition(0, 0);
        		startActivity(intent);
        		// finish takes the splash off the back stack, so Back from the main screen does
        		// not return to it.
        		finish();

        	}

        }

    }

}
public boolean launchPending = false;
	
	/**
	 * Shows a network error dialog whose message is joined from AppConstants pieces: "Connection
	 * timed out -MB410". Its Ok button goes to SplashFinishListener.
	 */
	public void showSessionAlert() { 
		Dialog dialog;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setTitle(AppConstants.networkErrorMessage);
					builder.setMessage(AppConstants.connectionMessage +" "+ AppConstants.timedOutMessage + " " +AppConstants.ERROR_CODE_410_VALUE);

					builder.setPositiveButton(AppConstants.OK_LABEL, new SplashFinishListener(this));

					dialog=builder.create();
					dialog.show();
					builder.setCancelable(false);
					// Calling setCanceledOnTouchOutside(false) and setCancelable(false) on the
					// built dialog stops Back and outside touches from closing it, so only Ok can.
					dialog.setCanceledOnTouchOutside(false);
					dialog.setCancelable(false);
					
	}

  
}
