/*
 * Shows a modal alert built from strings passed into withOptions and, once it closes, steers the
 * user back toward login. withOptions first trims the current activity group to one page if it
 * holds more. It then builds a dialog with a title and one button, styles both through
 * UTILITY_INSTANCE, and attaches ResetDismissListener to the button and LoginResetDismissListener
 * to the dialog. loadScreen is the hook that LoginResetDismissListener calls to request a screen
 * by name. The remaining SelectableOption methods return fixed defaults.
 */
package src.com.dop.uicontroller;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.infosys.uicomponents.SelectableOption;
import com.infosys.util.ActivityGroupUtility;
import com.infosys.util.ActivityMessageHandler;
import com.infosys.util.CommonUtils;
import src.com.dop.controller.AppConstants;

import java.util.ArrayList;

public class AlertDialogView implements SelectableOption
{
	
	public static final String DIALOG_TAG	=	"nib";
	
	public AlertDialogView()
	{}
	
	@Override
	public boolean isSelected() 
	{
		
		return false;
	}

	@Override
	public String getLabel() {
		
		return null;
	}

	@Override
	public String getValue() {
		
		return null;
	}

	@Override
	public SelectableOption withOptions(String dialogData,String[] info)
	{
		ActivityGroupUtility currentGroup	=	ActivityGroupUtility.currentGroup;
		if(currentGroup != null)
		{
			// With more than one page open, the top page is finished through the parent group of
			// ACTIVITY_CONTEXT, so the dialog appears over the page below it. With zero or one
			// page, nothing is closed.
			if(currentGroup.getPageCount() > 1)
			{
				ActivityGroupUtility	parentGroup	=	(ActivityGroupUtility)app.constants.AppConstants.ACTIVITY_CONTEXT.getParent();
				parentGroup.finishTopPages(1);
			}
		}	
			
		// The parent of the SHARED_CONTEXT activity owns the dialog, so SHARED_CONTEXT must be an
		// Activity that has a parent. info must hold at least four entries, in order: title text,
		// title style, button text and button style.
		final Dialog dialog = new Dialog(((Activity)app.constants.AppConstants.SHARED_CONTEXT).getParent());			
		LinearLayout dialogLayout = new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
		TextView titleView	= new 	TextView(app.constants.AppConstants.SHARED_CONTEXT);			
		Button buttonView			= new	Button(app.constants.AppConstants.SHARED_CONTEXT);
		titleView.setText(info[0]);
		app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(titleView, info[1], false);
		buttonView.setText(info[2]);
		app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(buttonView, info[3], false);
		
		dialogLayout.setOrientation(LinearLayout.VERTICAL); 
		dialogLayout.addView(titleView);
		dialogLayout.addView(buttonView);		
		dialog.addContentView(dialogLayout, new RelativeLayout.LayoutParams(
		          ViewGroup.LayoutParams.FILL_PARENT,
		         ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.show();
		
		buttonView.setOnClickListener(new ResetDismissListener(this, dialog));
		
		// Any dismissal, by button or back key, runs LoginResetDismissListener, which clears login
		// fields or returns to the login screen.
		dialog.setOnDismissListener(new LoginResetDismissListener(this));
		
		// Always returns null, so callers get no option object back from this view.
		return null;
	}

	@Override
	public String getText2() {
		
		return null;
	}

	@Override
	public boolean isEnabled() {
		
		return false;
	}

	@Override
	public View getView() {
		
		return null;
	}
	
	/**
	 * Does nothing for "NULL" in any letter case. Otherwise it clears the shared lastResponse and
	 * sends the request with an empty parameter list and the sessionFlag from the imported
	 * AppConstants.
	 */
	final void loadScreen(String name)
	{
		if(!name.equalsIgnoreCase("NULL"))
		{
			ArrayList	params	=	new ArrayList();
			ActivityMessageHandler	msgHandler	=	new ActivityMessageHandler();
			app.constants.AppConstants.lastResponse="";
			CommonUtils.sendRequest(name, msgHandler, params, 1, AppConstants.sessionFlag);
		}
	}
	
}
