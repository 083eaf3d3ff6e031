/*
 * Loads a page description and renders it into this activity's content view, and reports load
 * failures with dialogs. The text can arrive from a background fetch thread started by
 * switchScreen, a cached internal file, a bundled static asset, or an intent extra. Each loader
 * fills pageContent and posts updateUiTask on uiHandler, so the UI step runs on the main thread.
 * updateResultsInUi then renders the text with the shared PageParser, or shows an error. Much
 * state is static and shared across instances: the current page name, the shared contexts and the
 * error flags in AppConstants. Each instance republishes itself as the shared context when
 * constructed, resumed or restarted.
 */
package src.com.dop.controller;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.infosys.network.NetworkConnection;
import com.infosys.uicomponents.FormTextField;
import com.infosys.uicomponents.MessageDialog;
import com.infosys.uicomponents.TabHostBuilder;
import com.infosys.uicomponents.UiFactory;
import com.infosys.util.ActivityGroupUtility;
import com.infosys.util.ActivityMessageHandler;
import com.infosys.util.CommonUtils;
import com.infosys.util.DialogManager;

import app.constants.AppConstants;
import app.constants.PageParser;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;

import src.com.dop.R;
import src.com.dop.uicontroller.ComponentFactory;
import src.com.dop.uicontroller.FormDataComponent;
import src.com.dop.uicontroller.RootDetector;

/**
 * Several instances can exist at once as child pages of a parent activity group, which is why the
 * static fields below are shared between them.
 */
@SuppressWarnings("deprecation")
public class MainActivity extends Activity {

	
	byte protocolFlag;
	/**
	 * Set by updateResultsInUi when the content contains the security marker. showErrorDialog
	 * reads it and clears it, so one marker produces one dialog.
	 */
	public static boolean securityError;
	/**
	 * Chooses the path in handleSessionEnd: when true, the app returns to the splash page; when
	 * false, the process exits.
	 */
	public static boolean sessionActive;
	/**
	 * Holds the dialog most recently shown by verifyAssetChecksum on a hash mismatch.
	 */
	static AlertDialog networkErrorDialog;



	public String currentPage = "";

	/**
	 * Built in the constructor and also published as AppConstants.CURRENT_PAGE_PARSER, so other
	 * code renders through this same instance.
	 */
	private PageParser pageRenderer;
	
	public ProgressDialog progressDialog;

	/**
	 * The loaders fill this field: loadCachedPage replaces it, while loadStaticPage appends to
	 * whatever it already holds. Lines are joined with no separator.
	 */
	public String pageContent = "";
	/**
	 * Records CURRENT_PAGE_NAME whenever showErrorDialog builds a retry, certificate or parser
	 * dialog.
	 */
	public String failedPage = "";

	/**
	 * Static, so only the first MainActivity created in the process shows the splash view in
	 * onCreate.
	 */
	public static boolean firstLaunch=true;
	public static TabHostBuilder tabHostBuilder;
	public static View activeView;

	public ImageView backgroundImage;
	private com.infosys.util.LanguageManager languageManager = com.infosys.util.LanguageManager.getInstance();


    /**
     * Set once a page source has been read completely. loadStaticPage uses it to decide whether to
     * try the fallback language and whether to post the UI update.
     */
    boolean contentLoaded = false;


	/**
	 * Runs before onCreate, so the shared contexts point at this instance from construction
	 * onward. Each newly built page therefore takes them over from the previous one.
	 */
	public MainActivity() {

		Log.d("MCONNECT", "on MainActivity constructor");
		AppConstants.ACTIVITY_CONTEXT = MainActivity.this;
		AppConstants.SHARED_CONTEXT = MainActivity.this;
		AppConstants.ACTIVITY_CLASS_NAME = getClass().getName();

		protocolFlag = ((AppConstants.BASE_URL.startsWith("https://")) ? (byte) 1 : 0);
		// uiCallback is declared further down, but field initializers run before this constructor
		// body, so it is already a ComponentFactory here.
		pageRenderer = new PageParser(uiCallback);
		AppConstants.CURRENT_PAGE_PARSER = pageRenderer;

	}

	/**
	 * The handler binds to the looper of the constructing thread, which for an activity is the
	 * main thread. Anything posted to it can therefore touch views.
	 */
	public final Handler uiHandler = new Handler();
    boolean pageLoading = false;

	public void setCurrentPage(String pageName) {
		this.currentPage = pageName;
	}

	public MyApplication getMyApplication() {
		return (MyApplication)this.getApplication();
	}

	/**
	 * Takes the text after the last '?', or the whole string when there is none, and splits it on
	 * '&'. The last token that starts with "page" wins, and its value is whatever follows the
	 * first '='. Example: "a?x=1&page=Home&page2=X" yields "X", because "page2=X" also starts with
	 * "page". It returns null when no token matches.
	 */
	public String extractPageParam(String url) {
		String page = null;
		
		url = url.substring(url.lastIndexOf("?")+1);
		String tokens[] = url.split("&");
		for(int i=0; i< tokens.length; i++) {
			if(tokens[i].startsWith("page")) {
				page = tokens[i].substring(tokens[i].indexOf("=")+1);
			}
		}
		Log.d("MCONNECT", "Page: "+page);
		
		return page;
	}

	/**
	 * Clears the loading flags before starting the fetch, so a result left over from a previous
	 * page is not treated as complete. The base URL switches between the HTTP and HTTPS forms
	 * according to isHttps.
	 */
	public void switchScreen(String pageName, boolean isHttps) {
		Log.d("MCONNECT", "Switch screen "+pageName);
		contentLoaded = false;
		CommonUtils.requestCompleted = false;
        pageLoading = false;
		AppConstants.CURRENT_PAGE_NAME = pageName;
		AppConstants.BASE_URL = CommonUtils.getBaseUrl(isHttps);
		// Message 101 is also the id that onCreateDialog maps to the loading view.
		ActivityMessageHandler.getInstance().sendEmptyMessage(101);
		CommonUtils.loadImage("icon.png");
		new PageFetchThread(this, pageName).start();	
	}



    /**
     * Looks for "<pageName>.txt" under staticPages/<SHARED_LANGUAGE>, matching names without
     * regard to case. If that fails, it tries staticPages/<CONTENT_LANGUAGE>. The UI update is
     * posted only when one of the two reads completes; otherwise nothing happens and pageContent
     * may keep earlier text.
     */
    final void loadStaticPage(String pageName) {

        contentLoaded = false;
        try {

            String list[] = AppConstants.SHARED_CONTEXT.getAssets().list("staticPages/"+AppConstants.SHARED_LANGUAGE);

            String nameStr = pageName + ".txt";

            for(int index =0; index < list.length; index++){

                // The break stops the scan after the first matching name, so the page is read only
                // once.
                if(list[index].equalsIgnoreCase(nameStr)){

                    InputStreamReader reader = new InputStreamReader(AppConstants.SHARED_CONTEXT.getAssets().open("staticPages/"+AppConstants.SHARED_LANGUAGE+"/"+nameStr), "UTF-8");
                    BufferedReader bReader = new BufferedReader(reader);

                    String line;

                    while((line = bReader.readLine()) != null ){

                        pageContent += line;
                    }

                    bReader.close();
                    contentLoaded = true;
                    reader.close();
                    break;
                }
            }

        } catch(IOException e){

            contentLoaded = false;
        }

        // The second pass runs when the shared language has no such page or its read threw.
        // Example: a page missing from the shared language folder is taken from the content
        // language folder.
        if( !contentLoaded ){

            try {

                String list[] = AppConstants.SHARED_CONTEXT.getAssets().list("staticPages/"+AppConstants.CONTENT_LANGUAGE);

                String nameStr = pageName + ".txt";

                for(int index =0; index < list.length; index++){

                    if(list[index].equalsIgnoreCase(nameStr)){

                        InputStreamReader reader = new InputStreamReader(AppConstants.SHARED_CONTEXT.getAssets().open("staticPages/"+AppConstants.CONTENT_LANGUAGE+"/"+nameStr), "UTF-8");
                        BufferedReader bReader = new BufferedReader(reader);

                        String line;

                        while((line = bReader.readLine()) != null ){

                            pageContent += line;
                        }

                        bReader.close();
                        contentLoaded = true;
                        reader.close();
                        break;
                    }
                }

            } catch(IOException e){

                contentLoaded = false;
            }
        }
        if (contentLoaded) {
            uiHandler.post(updateUiTask);
        }
	}
	
	/**
	 * This is the runnable each loader posts once pageContent is ready. It is created with a
	 * reference to this activity.
	 */
	public final Runnable updateUiTask =  new PageLoadTask(this);

	UiFactory uiCallback = new ComponentFactory();


	/**
	 * Reads the internal file "<pageName>_<SHARED_LANGUAGE>"; for page "Home" and language value
	 * "en" this is "Home_en". On success it replaces pageContent and posts the UI update. On any
	 * exception it clears pageContent and returns "", with contentLoaded reset.
	 */
	final String loadCachedPage(String pageName) {

		StringBuffer stringBuffer = new StringBuffer();
		String finalString = pageName + "_" + AppConstants.SHARED_LANGUAGE;
		FileInputStream sharedFis = null;

		try {

			sharedFis = openFileInput(finalString);
			// contentLoaded is set as soon as the file opens. The catch blocks reset it if reading
			// fails afterwards.
			contentLoaded = true;

			InputStreamReader reader = new InputStreamReader(sharedFis, "UTF8");
			BufferedReader bReader = new BufferedReader(reader);

			String text = "";

			while ((text = bReader.readLine()) != null) {
				stringBuffer.append(text);
			}

			bReader.close();
			reader.close();
			pageContent = stringBuffer.toString();
			uiHandler.post(updateUiTask);

		} catch (IOException e) {

			contentLoaded = false;
			pageContent = "";
		} catch (Exception e) {

			contentLoaded = false;
			pageContent = "";
		} finally {

			// Closing the raw stream here covers the failure paths, where the readers above were
			// never closed.
			if (sharedFis != null) {

				try {
					sharedFis.close();
				} catch (IOException e) {
					Log.e("IOException", e.getMessage());
				}
			}
		}

		return pageContent;
	}



	/**
	 * Ends the session in one of two ways. With sessionActive, it keeps only the splash page in
	 * the parent group, stops the timer and, on the login page, blanks the CorpId and OTP fields.
	 * Without it, it finishes the activity and ends the process.
	 */
	public void handleSessionEnd(){

		if(sessionActive){

			((ActivityGroupUtility)AppConstants.ACTIVITY_CONTEXT.getParent()).finishPagesExcept(SplashActivity.pageName);
			// With restartFlag false, onUserInteraction no longer restarts the session timer.
			src.com.dop.controller.AppConstants.restartFlag = false;
			SessionTimeoutManager.getInstance().cancelSessionTimer();

			if(AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_LoginRq")){

				FormTextField corpIdField = (FormTextField) CommonUtils.findView(AppConstants.CURRENT_PAGE_NAME, "CorpId");
				FormTextField otpField = (FormTextField) CommonUtils.findView(AppConstants.CURRENT_PAGE_NAME, "OTP");

				if(otpField != null){
					otpField.setText("");
				}

				if(corpIdField != null){
					corpIdField.setText("");
				}
			}

		} else {

			finish();
			// System.exit ends the whole process, not just this activity.
			System.exit(0);
		}
	}



	/**
	 * Picks a dialog in two passes. The first pass handles the four connection-security flags, or,
	 * when the group holds a single page, loads a bundled error page instead. The second pass can
	 * replace that choice. Example: HOSTNAME_ERROR alone gives the retry dialog, and the second
	 * pass then clears all four flags. If PARSER_ERROR is also set, the parser dialog replaces it
	 * and the four flags stay set.
	 */
	public void showErrorDialog() {

		Dialog errorDialog = null;


		if(AppConstants.HOSTNAME_ERROR){

			MainRetryListener retryBtnListener = new MainRetryListener(this);

			errorDialog = new MessageDialog(CommonUtils.getLocalizedString( "STR_PAGE_HOSTNAME_ERROR" ), CommonUtils.getLocalizedString( "STR_TITLE_HOSTNAME_ERROR" ), CommonUtils.getLocalizedString(
					"STR_PARSER_DIALOG_BTN_VALUE"), retryBtnListener);
			errorDialog.setCancelable(false);
			failedPage = AppConstants.CURRENT_PAGE_NAME;

		} else if(AppConstants.SSL_ERROR){

			MainDismissClickListener dismissBtnListener = new MainDismissClickListener(this);

			errorDialog = new MessageDialog(CommonUtils.getLocalizedString( "STR_PAGE_CERTIFICATE_ERROR" ), CommonUtils.getLocalizedString( "STR_TITLE_CERTIFICATE_ERROR" ), CommonUtils.getLocalizedString(
					"STR_PARSER_DIALOG_BTN_VALUE"), dismissBtnListener);
			errorDialog.setCancelable(false);
			failedPage = AppConstants.CURRENT_PAGE_NAME;

		}

		else if(AppConstants.CERT_LOAD_ERROR){

			MainDismissClickListener closeBtnListener = new MainDismissClickListener(this);

			errorDialog = new MessageDialog(CommonUtils.getLocalizedString( "STR_PAGE_KEYSTORE_ERROR" ), CommonUtils.getLocalizedString( "STR_TITLE_KEYSTORE_ERROR" ), CommonUtils.getLocalizedString(
					"STR_PARSER_DIALOG_BTN_VALUE"), closeBtnListener);
			errorDialog.setCancelable(false);
			failedPage = AppConstants.CURRENT_PAGE_NAME;

		}


		else if(AppConstants.CERT_NOT_FOUND){

			MainDismissClickListener bksBtnListener = new MainDismissClickListener(this);

			errorDialog = new MessageDialog(CommonUtils.getLocalizedString( "STR_PAGE_BKS_ERROR" ), CommonUtils.getLocalizedString( "STR_TITLE_BKS_ERROR" ), CommonUtils.getLocalizedString(
					"STR_PARSER_DIALOG_BTN_VALUE"), bksBtnListener);
			errorDialog.setCancelable(false);
			failedPage = AppConstants.CURRENT_PAGE_NAME;

		}

		else if(ActivityGroupUtility.currentGroup != null  &&  ActivityGroupUtility.currentGroup.getPageCount() == 1){

			if(AppConstants.SERVER_ERROR){

                loadStaticPage("mconnect_onlaunch_connection_error");

			}  else if(AppConstants.PARSER_ERROR){

                // Cleared first because loadStaticPage appends to pageContent.
                pageContent = "";
                loadStaticPage("mconnect_unknown_format_error");

            }

			pageContent.trim();

		}

		boolean isConnected = isNetworkAvailable();

		// The order of this chain sets priority: parser error, then the security flags, then the
		// security marker, then no network, then server error.
		if (AppConstants.PARSER_ERROR) {

			MainDismissClickListener parserDismissBtnListener = new MainDismissClickListener(this);

			errorDialog = new MessageDialog(CommonUtils.getLocalizedString( "STR_PAGE_PARSER_ERROR" ), CommonUtils.getLocalizedString( "STR_TITLE_PARSER_ERROR" ), CommonUtils.getLocalizedString(
					"STR_PARSER_DIALOG_BTN_VALUE"), parserDismissBtnListener);
			errorDialog.setCancelable(false);
			AppConstants.PARSER_ERROR = false;
			failedPage = AppConstants.CURRENT_PAGE_NAME;

		} else if (AppConstants.CERT_LOAD_ERROR || AppConstants.SSL_ERROR || AppConstants.HOSTNAME_ERROR || AppConstants.CERT_NOT_FOUND) {
			AppConstants.CERT_NOT_FOUND = false;
			AppConstants.CERT_LOAD_ERROR = false;
			AppConstants.SSL_ERROR = false;
			AppConstants.HOSTNAME_ERROR = false;
		}else if(securityError)
		{
			securityError = false;
			MainDismissClickListener dismissBtnListener = new MainDismissClickListener(this);
			errorDialog = new MessageDialog(CommonUtils.getLocalizedString( "STR_APPLICATION_SECURITY_ERROR"), CommonUtils.getLocalizedString( "STR_TITLE_APPLICATION_SECURITY_ERROR" ), CommonUtils.getLocalizedString(
					"STR_CONNECTION_DIALOG_BTN_VALUE"), dismissBtnListener);
			errorDialog.setCancelable(false);
			AppConstants.SERVER_ERROR = false;
		} else if (!isConnected) {

			MainRetryListener retryBtnListener = new MainRetryListener(this);

			errorDialog = new MessageDialog( CommonUtils.getLocalizedString( "STR_NETWORK_ERROR"), CommonUtils.getLocalizedString( "STR_TITLE_NETWORK_ERROR" ), CommonUtils.getLocalizedString(
					"STR_CONNECTION_DIALOG_BTN_VALUE"), retryBtnListener);
			errorDialog.setCancelable(false);
			AppConstants.SERVER_ERROR = false;

		} else if (isConnected && AppConstants.SERVER_ERROR) {

			AppConstants.SERVER_ERROR = false;

			MainRetryListener retryBtnListener = new MainRetryListener(this);

			errorDialog = new MessageDialog(  CommonUtils.getLocalizedString( "STR_CONNECTION_ERROR"), CommonUtils.getLocalizedString( "STR_TITLE_CONNECTION_ERROR"), CommonUtils.getLocalizedString(
					"STR_CONNECTION_DIALOG_BTN_VALUE"), retryBtnListener);
			errorDialog.setCancelable(false);
			AppConstants.SERVER_ERROR = false;

		} else {

			// The fallback dialog is built on the parent of the shared context and shown right
			// here. errorDialog stays null on this path, so the check below does not show anything
			// a second time.
			Dialog ed = new Dialog(((Activity) AppConstants.SHARED_CONTEXT).getParent());
			LinearLayout linearLayout = new LinearLayout(AppConstants.SHARED_CONTEXT);
			TextView errorTextView = new TextView(AppConstants.SHARED_CONTEXT);
			Button closeButton = new Button(AppConstants.SHARED_CONTEXT);
			errorTextView.setText(CommonUtils.getLocalizedString( "STR_IO_EXCEPTION" ));
			AppConstants.UTILITY_INSTANCE.applyStyle(errorTextView, "", false);
			closeButton.setText(CommonUtils.getLocalizedString( "STR_CONNECTION_DIALOG_BTN_VALUE"));
			AppConstants.UTILITY_INSTANCE.applyStyle(closeButton, "", false);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			linearLayout.addView(errorTextView);
			linearLayout.addView(closeButton);
			ed.addContentView(linearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			ed.setCancelable(false);
			ed.show();
			closeButton.setOnClickListener(new DismissClickListener(this, ed));
		}


        if(errorDialog != null){
            errorDialog.show();
        }

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// FLAG_SECURE blocks screenshots and shows the window blank in the recent-apps list.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

		if (firstLaunch) {

			firstLaunch = false;
			setContentView(createSplashView());

		}

		// A launcher MAIN intent that reaches a non-root instance finishes it at once. The task
		// already running stays in front instead of gaining a second copy.
		if (!this.isTaskRoot()) {

			Intent intent = getIntent();
			String intentAction = intent.getAction();
			if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
					&& intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
				finish();
				return;
			}
		}
		System.out.println("FBCustomTheme.setAppTheme() ALEX112:: "+RootDetector.getStatusColor());
		System.out.println("FBCustomTheme.setAppTheme() Color.GREEN ALEX112:: "+Color.GREEN);
		System.out.println("FBCustomTheme.setAppTheme() ALEX alertshown:: "+this.alertShown);


        new CommonUtils();
        // A non-numeric CLIENT_SESSION_TIMEOUT makes parseInt throw, which stops onCreate before
        // any page loads.
        String timeoutValue = CommonUtils.getConfigValue("CLIENT_SESSION_TIMEOUT").trim();
        Integer.parseInt(timeoutValue);

		src.com.dop.controller.AppConstants.clickEnabled=true;

		// When isFileParsed is false, the intent must carry data, because its string form is used
		// as the page name. loadPageFromIntent and onDestroy also rely on that data.
		Uri uriRedirect = getIntent().getData();
		Boolean isHttps = getIntent().getBooleanExtra("isHttps", false);
		Boolean isFileParsed = getIntent().getBooleanExtra("isFileParsed", false);

		if (AppConstants.LANGUAGE_CHECK_ENABLED) {

			languageManager.verifyLanguage();
		}

        // Either a fetch starts, or the page text already delivered in the "PageData" extra is
        // rendered directly.
        if( !isFileParsed ){
			switchScreen(uriRedirect.toString(), isHttps);
		} else {

            pageContent = getIntent().getStringExtra("PageData");
            uiHandler.post(updateUiTask);
		}

	}


	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the page name and shared contexts first, then forwards the resume to the child
		// activity shown in the tab host. Both branches return early when this window has no tab
		// host. On N and later the group comes from ActivityGroupUtility.currentGroup; before N it
		// comes from the current tab view's context.
		loadPageFromIntent();

		// Forward the resume to the activity currently shown in the tab host
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){

            if(findViewById(android.R.id.tabhost) == null){
                return;
            }

			ActivityGroupUtility acg = ActivityGroupUtility.currentGroup;

            ((MainActivity) acg.getLocalActivityManager().getCurrentActivity()).onResume();

        } else {

            if(findViewById(android.R.id.tabhost) == null){
                return;
            }

			ActivityGroupUtility acg = ((ActivityGroupUtility) ((TabHost)findViewById(android.R.id.tabhost)).getCurrentView().getContext());
            ((MainActivity) acg.getLocalActivityManager().getCurrentActivity()).onResume();

        }



	}

	/**
	 * With an empty pageViews map, the intent data string itself becomes the page name. Otherwise
	 * that string is looked up in the map, and the name is overwritten only by a non-empty result.
	 * Example: an entry mapping "uriA" to "Android_ContactUS" makes that the current page.
	 */
	private void loadPageFromIntent() {
		String key;
		if (PageParser.pageViews.size() == 0) {

			key = getIntent().getData().toString();
			AppConstants.CURRENT_PAGE_NAME = key;

		} else {

			key = (String) PageParser.pageViews.get(getIntent().getData().toString());

			if (!CommonUtils.isEmpty(key)) {
				AppConstants.CURRENT_PAGE_NAME = key;
			}
		}

		// Reclaims the shared contexts, which another page may have taken over while this one was
		// hidden.
		AppConstants.ACTIVITY_CONTEXT = MainActivity.this;
		AppConstants.SHARED_CONTEXT = MainActivity.this;
	}

	@Override
	public void onUserInteraction() {

		super.onUserInteraction();

		// The timer restarts only while restartFlag is set, so handleSessionEnd stops this from
		// reviving it.
		if (src.com.dop.controller.AppConstants.restartFlag) {
			SessionTimeoutManager.getInstance().startSessionTimer();
		}

	}

	/**
	 * First collapses every expanded row, ignoring any exception. Then the three listed root pages
	 * send the app to the home screen without finishing it. Any other page pops one page unless
	 * its firstValues entry is "N". A missing entry counts as "not N", so it pops one page. An "N"
	 * entry pops none and shows the secondValues text as a toast.
	 */
	@Override
	public void onBackPressed() {

		try {
			for (int i = 0; i < src.com.dop.controller.AppConstants.expandableRows.size(); i++) {
				if(!src.com.dop.controller.AppConstants.expandableRows.get(i).collapsed)
				{
					src.com.dop.controller.AppConstants.expandableRows.get(i).getFlipper().showPrevious();
					src.com.dop.controller.AppConstants.expandableRows.get(i).hideRows();
					src.com.dop.controller.AppConstants.expandableRows.get(i).collapsed = true;
					AppConstants.UTILITY_INSTANCE.applyStyle(src.com.dop.controller.AppConstants.expandableRows.get(i).rowLayouts[0], "table_rowExpandFirst", false);
					src.com.dop.controller.AppConstants.expandableRows.get(i).titleView.setTextColor(Color.parseColor("#707478"));
				}
			}
		}
		catch(Exception e)
		{}

		if (AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_LoginRq") || AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_ContactUS")
				|| AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_NearByATMBranchList")) {

			Intent intent = new Intent("android.intent.action.MAIN");
			intent.addCategory("android.intent.category.HOME");
			AppConstants.ACTIVITY_CONTEXT.startActivity(intent);
		}

		else if("Y".equalsIgnoreCase((String) FormDataComponent.firstValues.get(AppConstants.CURRENT_PAGE_NAME)) ||
				!("N".equalsIgnoreCase((String) FormDataComponent.firstValues.get(AppConstants.CURRENT_PAGE_NAME))))
		{
			((ActivityGroupUtility) AppConstants.ACTIVITY_CONTEXT.getParent()).finishTopPages(1);
		}
		else
		{
			((ActivityGroupUtility) AppConstants.ACTIVITY_CONTEXT.getParent()).finishTopPages(0);
			Toast.makeText(AppConstants.SHARED_CONTEXT, (CharSequence) FormDataComponent.secondValues.get(AppConstants.CURRENT_PAGE_NAME), 50).show();
		}
	}

	/**
	 * HOME finishes this activity and returns false. BACK repeats the row collapsing and returns
	 * true. On the login page it asks before exiting. The ContactUS, nearby-ATM and
	 * "Android_LoginRq.xml" pages go to the home screen, and other pages follow the same
	 * firstValues rule as onBackPressed. Every other key returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {


		if (keyCode == KeyEvent.KEYCODE_HOME) {
			finish();
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
		    try {
			for (int i = 0; i < src.com.dop.controller.AppConstants.expandableRows.size(); i++) {
				if(!src.com.dop.controller.AppConstants.expandableRows.get(i).collapsed)
				{
					src.com.dop.controller.AppConstants.expandableRows.get(i).getFlipper().showPrevious();
					src.com.dop.controller.AppConstants.expandableRows.get(i).hideRows();
					src.com.dop.controller.AppConstants.expandableRows.get(i).collapsed = true;
					AppConstants.UTILITY_INSTANCE.applyStyle(src.com.dop.controller.AppConstants.expandableRows.get(i).rowLayouts[0], "table_rowExpandFirst", false);
					src.com.dop.controller.AppConstants.expandableRows.get(i).titleView.setTextColor(Color.parseColor("#707478"));
				}
			}
            }
            catch(Exception e)
            {}

			if (AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_LoginRq")) {


				showExitDialog();

				return true;


			} else if (AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_LoginRq") || AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_ContactUS")
					|| AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_NearByATMBranchList") || AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_LoginRq.xml")) {

                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                AppConstants.ACTIVITY_CONTEXT.startActivity(intent);

			}

			else if("Y".equalsIgnoreCase((String) FormDataComponent.firstValues.get(AppConstants.CURRENT_PAGE_NAME)) ||
                    !("N".equalsIgnoreCase((String) FormDataComponent.firstValues.get(AppConstants.CURRENT_PAGE_NAME))))
			{
				((ActivityGroupUtility) AppConstants.ACTIVITY_CONTEXT.getParent()).finishTopPages(1);
			}
			else
			{
				((ActivityGroupUtility) AppConstants.ACTIVITY_CONTEXT.getParent()).finishTopPages(0);
				Toast.makeText(AppConstants.SHARED_CONTEXT, (CharSequence) FormDataComponent.secondValues.get(AppConstants.CURRENT_PAGE_NAME), 50).show();
			}

			return true;
		}

		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes this page's entry using the same key loadPageFromIntent looks up.
		PageParser.pageViews.remove(getIntent().getData().toString());
		
	}

	
	public String getCurrentPage() {
		return this.currentPage;
	}

	/**
	 * Id 101 builds a translucent loading dialog owned by the parent activity. Any other id is
	 * served by DialogManager, after it is given the parser's current page data.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		super.onCreateDialog(id);

		if (id == 101) {
			dialog = new Dialog( getParent(), android.R.style.Theme_Translucent_NoTitleBar);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(createLoadingDialogView());
		} else {
			HashMap uiMap = pageRenderer.getPageData();
			DialogManager.getInstance().setDialogMap(uiMap);
			dialog = DialogManager.getInstance().getDialog(id);
		}

		return dialog;
	}

	/**
	 * Builds a centred row holding a spinner and the "Loading..." label.
	 */
	public View createLoadingDialogView() {

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		ProgressBar progress = new ProgressBar(AppConstants.SHARED_CONTEXT);
		LinearLayout.LayoutParams loparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		progress.setLayoutParams(loparams);
		TextView loadingText = new TextView(AppConstants.SHARED_CONTEXT);
		loadingText.setText("Loading...");
		loadingText.setPadding(10, 10, 0, 0);
		loadingText.setTextSize(20);
		layout.addView(progress);
		layout.addView(loadingText);
		root.addView(layout);
		return root;
	}



	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		loadPageFromIntent();
	}

	@Override
	public void onStop() {
		super.onStop();
	}


	/**
	 * Compares the SHA-512 hash of an asset with the expected one; returns Color.GREEN on a match,
	 * otherwise shows an error dialog and returns Color.RED.
	 */
	public static int verifyAssetChecksum(String assetName, String page) throws IOException {
		String hash = "";
		InputStream fis = AppConstants.SHARED_CONTEXT.getAssets().open(assetName);
		try {
			byte[] buffer = new byte[4096];
			MessageDigest md = MessageDigest.getInstance("SHA-512");

			int numRead = 0;

			while (numRead != -1) {

				numRead = fis.read(buffer);

				// read returns -1 at end of stream, which ends the loop. A zero-length read adds
				// nothing to the digest.
				if (numRead > 0) {
					md.update(buffer, 0, numRead);
				}

			}
			byte[] hashBytes = md.digest();

			// concat the bytes into a single StringBuffer
			StringBuffer hexBytes = new StringBuffer(hashBytes.length * 2);
			for (byte h : hashBytes) {

				(new Formatter(hexBytes)).format("%02x", h);
			}

			hash = hexBytes.toString();

		} catch (Exception e) {
			Log.e("Exception", e.getMessage());
		} finally {
			fis.close();
		}
		if (hash.equalsIgnoreCase(src.com.dop.controller.AppConstants.ASSET_HASHES[Integer.parseInt(page)]))
			return Color.GREEN;
		else {
			// The dialog is built on the parent of the shared context, so that context must be a
			// child activity with a parent.
			AlertDialog.Builder builder = new AlertDialog.Builder(((Activity) AppConstants.SHARED_CONTEXT).getParent());
			ActivityMessageHandler.getInstance().sendEmptyMessage(102);
			builder.setTitle(CommonUtils.getLocalizedString( "STR_TITLE_NETWORK_ERRORS"));
			builder.setMessage(CommonUtils.getLocalizedString( "STR_CONNECT") + " " + CommonUtils.getLocalizedString( "STR_TIMEDOUT") + " " + CommonUtils.getLocalizedString( "STR_MBCODEE"));

			OkDismissListener okListener = new OkDismissListener();

			builder.setPositiveButton("Ok", okListener);
			networkErrorDialog = builder.create();
			networkErrorDialog.setCanceledOnTouchOutside(false);
			networkErrorDialog.setCancelable(false);
			networkErrorDialog.show();
			return Color.RED;
		}
	}

	/**
	 * Shows the timeout error dialog.
	 */

	public static void showTimeoutDialog() {
		
		
		// Sends message 102 before building the dialog; the same message is sent before the other
		// error dialogs.
		ActivityMessageHandler.getInstance().sendEmptyMessage(102);
		final AlertDialog.Builder builder = new AlertDialog.Builder(((Activity) AppConstants.SHARED_CONTEXT).getParent());
		builder.setTitle( CommonUtils.getLocalizedString( "STR_TITLE_NETWORK_ERROR"));
		builder.setMessage(CommonUtils.getLocalizedString( "STR_CONNECT") + " " + CommonUtils.getLocalizedString( "STR_TIMEDOUT") + " " + CommonUtils.getLocalizedString( "STR_MBCODESS"));

		OkDismissListener okListener = new OkDismissListener();

		builder.setPositiveButton("Ok", okListener);
		final Dialog dialog = builder.create();
		dialog.show();
		builder.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
	}

	public boolean alertShown = false;

	/**
	 * Renders the loaded page content, or shows an error dialog when it cannot be shown.
	 */

	final void updateResultsInUi() {


        

        if(pageContent.contains("SecurityErrorHeader")){

			ActivityMessageHandler.getInstance()
					.sendEmptyMessage(102);
			securityError = true;
			showErrorDialog();

		}else{
        View newView = pageRenderer.renderPage(pageContent);
			// A null view means the parser could not build the page. showErrorDialog then chooses
			// the message from the error flags.
			if (newView == null) {

				ActivityMessageHandler.getInstance()
						.sendEmptyMessage(102);
				showErrorDialog();

			} else {

				newView.setBackgroundResource(R.drawable.bg2x);
				Log.d("MCONNECT", "in updateResultsInUi got view from file.. " + newView);

				
				// With a request pending, the rendered view is not shown. The stored request is
				// sent again for the current page, marked as a first request.
				if (AppConstants.PENDING_REQUEST) {

					AppConstants.PENDING_REQUEST = false;
					NetworkConnection.isFirstRequest = true;

					CommonUtils.sendRequest(AppConstants.CURRENT_PAGE_NAME, new ActivityMessageHandler(), AppConstants.PENDING_REQUEST_DATA, AppConstants.PENDING_REQUEST_OPTIONS, false);

				} else {
					ActivityMessageHandler.getInstance().sendEmptyMessage(102);
					setContentView(newView);

				}
			}
		}
	}



	AlertDialog exitDialog;
	/**
	 * Built on the parent of the shared context. The Yes and No buttons go to MainExitListener and
	 * MainNoOpListener, and the dialog is kept in exitDialog.
	 */
	private void showExitDialog() {
		AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				((Activity) AppConstants.SHARED_CONTEXT).getParent());

		builder.setMessage(getResources().getString(
				R.string.exit_app_string));
		builder.setPositiveButton("Yes", new MainExitListener(this));
		builder.setNegativeButton("No",
				new MainNoOpListener(this));
		exitDialog = builder
				.create();
		exitDialog.show();
	}

	/**
	 * Builds a full-screen stretched background image with fixed version text at the bottom
	 * centre. It is used only on the first launch.
	 */
	private View createSplashView() {

		RelativeLayout.LayoutParams relParams = null;

		FrameLayout layout = new FrameLayout(MainActivity.this);

		backgroundImage = new ImageView(MainActivity.this);

		TextView versiontext = new TextView(AppConstants.SHARED_CONTEXT);
		backgroundImage.setImageResource(R.drawable.finacle_bg1);
		backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);

		  relParams = new RelativeLayout.LayoutParams(
		  RelativeLayout.LayoutParams.MATCH_PARENT,
		  RelativeLayout.LayoutParams.MATCH_PARENT);

		versiontext.setText("Version 1.0");
		versiontext.setGravity(Gravity.CENTER_HORIZONTAL);
		versiontext.setId(3);

		FrameLayout.LayoutParams versionParams = new FrameLayout.LayoutParams(
		FrameLayout.LayoutParams.WRAP_CONTENT,
		FrameLayout.LayoutParams.WRAP_CONTENT);
		versionParams.gravity = Gravity.CENTER_HORIZONTAL
		| Gravity.BOTTOM;

		layout.addView(backgroundImage, relParams);
		layout.addView(versiontext, versionParams);


		return layout;
	}


	/**
	 * Returns false when there is no active network. A network that is still connecting counts as
	 * available.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
	}

	/**
	 * Looks only at the top running task. It reports the app as in the background when that task's
	 * top activity belongs to another package.
	 */
	private boolean isAppInBackground() {
		List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) AppConstants.SHARED_CONTEXT.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(AppConstants.SHARED_CONTEXT.getPackageName())) {
				return true;
			}
		}
		return false;
	}
}
