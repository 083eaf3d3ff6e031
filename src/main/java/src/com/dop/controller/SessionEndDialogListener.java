/*
 * Click handler for the session-end dialog. It dismisses the dialog, clears the restart flag,
 * cancels the session timer and closes every page in the parent activity group except the splash
 * page. It also clears the CorpId and OTP fields when the current page is the login request page,
 * then loads the login tab page.
 */
package src.com.dop.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.infosys.uicomponents.FormTextField;
import com.infosys.util.ActivityGroupUtility;
import com.infosys.util.CommonUtils;

class SessionEndDialogListener
  implements DialogInterface.OnClickListener
{
  SessionEndDialogListener(SessionTimeoutManager manager)
  {
    sessionManager = manager;
  }

  @Override
  public void onClick(DialogInterface dialog, int id)
  {
    dialog.dismiss();
    AppConstants.restartFlag = false;
    SessionTimeoutManager.getInstance().cancelSessionTimer();
    ((ActivityGroupUtility)app.constants.AppConstants.ACTIVITY_CONTEXT.getParent()).finishPagesExcept(SplashActivity.pageName);
    // CURRENT_PAGE_NAME must be non-null here because equalsIgnoreCase is called on it.
    if(app.constants.AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_LoginRq")){
		FormTextField corpIdField = (FormTextField)CommonUtils.findView(app.constants.AppConstants.CURRENT_PAGE_NAME, "CorpId");
		FormTextField otpField= (FormTextField)CommonUtils.findView(app.constants.AppConstants.CURRENT_PAGE_NAME, "OTP");
		otpField.setText("");
		corpIdField.setText("");
      }
      CommonUtils.loadPage("Android_LoginTabRq.xml", true);
     SharedPreferences sf = app.constants.AppConstants.SHARED_CONTEXT.getSharedPreferences("USER_ACTIVATION", Context.MODE_PRIVATE);
    	 String activationFlag = sf.getString("Activation_flag", "");
    	 String defaultLanguage = sf.getString("DEFAULT_LANG", "");
  	 
  	 
  }

  final SessionTimeoutManager sessionManager;
}
