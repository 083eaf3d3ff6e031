/*
 * Works as a SelectableOption whose only real work happens in withOptions: it may first close
 * extra pages in the current activity group, then builds a vertical layout holding a message
 * TextView and a Button, styles both through the shared utility, shows them in a Dialog and
 * attaches the close and dismiss listeners. The accessor methods return null or false.
 */
package src.com.dop.uicontroller;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.constants.AppConstants;

import com.infosys.uicomponents.SelectableOption;
import com.infosys.util.ActivityGroupUtility;

/*
 * Shows an error message in a dialog with a single button.
 */

public class ErrorMessageDialog implements SelectableOption {

/*
 * 	Builds and shows the dialog: data[0] is the message, data[1] its style,
 * 	data[2] the button text and data[3] the button style.
 */
	@Override
	public SelectableOption withOptions(String errorName, String[] errorMessageData) {
	// Runs only when a current group exists and holds at least two pages; the parent of
	// ACTIVITY_CONTEXT is cast to ActivityGroupUtility, so it must be one or a ClassCastException
	// follows.
	if(ActivityGroupUtility.currentGroup != null && ActivityGroupUtility.currentGroup.getPageCount()>1 ){
		
		// trim the activity group's page stack when more than one page is open
		((ActivityGroupUtility)AppConstants.ACTIVITY_CONTEXT.getParent()). finishTopPages(1);
	}
	

	   
		 // The dialog is attached to the parent of SHARED_CONTEXT, while the views inside are
		 // created from SHARED_CONTEXT itself; fewer than four array entries throw
		 // ArrayIndexOutOfBoundsException.
		 Dialog dialog = new Dialog(((Activity)AppConstants.SHARED_CONTEXT).getParent());
		
		 
	     LinearLayout dialog_LL = new LinearLayout(AppConstants.SHARED_CONTEXT);
	     TextView error_msg_text_view = new TextView(AppConstants.SHARED_CONTEXT);
		 Button dialog_btn = new Button(AppConstants.SHARED_CONTEXT);
	     error_msg_text_view.setText(errorMessageData[0]);
		 AppConstants.UTILITY_INSTANCE.applyStyle(error_msg_text_view,errorMessageData[1], false);
		 dialog_btn.setText(errorMessageData[2]);
         AppConstants.UTILITY_INSTANCE.applyStyle(dialog_btn,errorMessageData[3], false);
	     dialog_LL.setOrientation(LinearLayout.VERTICAL);
	     dialog_LL.addView(error_msg_text_view);
	     dialog_LL.addView(dialog_btn);
	     dialog.setContentView(dialog_LL, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
	     dialog.show();
	     dialog_btn.setOnClickListener(new ErrorDialogCloseListener(ErrorMessageDialog.this,dialog));
	     dialog.setOnDismissListener(new ResetOnDismissListener(ErrorMessageDialog.this));
	     // Returns null, so the caller gets nothing back to query; the shown dialog is the only
	     // result.
	     return null;
		}

	@Override
	public String getText2() {
		return null;
	}

	@Override
	public String getValue() {
		return null;
	}

	@Override
	public String getLabel() {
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

	@Override
	public boolean isSelected() {
		return false;
	}
}
