/*
 * Shows a modal message with a single button instead of an inline view, so every getter returns
 * null or false and withOptions itself returns null. Before showing the dialog, it finishes the
 * top page of the parent ActivityGroupUtility. The button's ConfirmClickListener sends items[4]
 * through dispatchCommand and then closes the dialog.
 */
package src.com.dop.uicontroller;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.infosys.uicomponents.SelectableOption;
import com.infosys.util.ActivityGroupUtility;
import com.infosys.util.ActivityMessageHandler;
import com.infosys.util.CommonUtils;

import java.util.ArrayList;

import app.constants.AppConstants;

public class DialogController implements SelectableOption {

	public static final String dialogTag = "ppa";

	@Override
	public boolean isSelected() {
		return false;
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
	public String getValue() {
		return null;
	}

	@Override
	public View getView() {
		return null;
	}

	@Override
	public SelectableOption withOptions(String logoutName, String[] items) {
		ActivityGroupUtility activitygrouputility = (ActivityGroupUtility) AppConstants.ACTIVITY_CONTEXT
				.getParent();
		activitygrouputility.finishTopPages(1);
		Dialog dialog = new Dialog(((Activity) AppConstants.SHARED_CONTEXT)
				.getParent());
		LinearLayout linearlayout = new LinearLayout(AppConstants.SHARED_CONTEXT);
		TextView textview = new TextView(AppConstants.SHARED_CONTEXT);
		Button button = new Button(AppConstants.SHARED_CONTEXT);
		// items gives the message text, message style, button text and button style at indexes 0
		// to 3.
		textview.setText(items[0]);
		AppConstants.UTILITY_INSTANCE.applyStyle(textview, items[1], false);
		button.setText(items[2]);
		AppConstants.UTILITY_INSTANCE.applyStyle(button, items[3], false);
		linearlayout.setOrientation(LinearLayout.VERTICAL);
		linearlayout.addView(textview);
		linearlayout.addView(button);
		dialog.addContentView(linearlayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		dialog.show();
		button.setOnClickListener(new ConfirmClickListener(this, items, dialog));
		return null;
	}

	/**
	 * This version dismisses nothing, because the listener closes the dialog. A command of "NULL",
	 * in any letter case, sends no request; any other command goes out with an empty extras list.
	 */
	final void dispatchCommand(String command) {
		if (command.equalsIgnoreCase("NULL"))
			return;
		ArrayList extrasHolder = new ArrayList();
		CommonUtils.sendRequest(command, new ActivityMessageHandler(), extrasHolder,
				1, src.com.dop.controller.AppConstants.sessionFlag);
	}

	@Override
	public String getText2() {
		return null;
	}
}
