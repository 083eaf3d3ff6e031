/*
 * Builds a labelled, non-editable combo field for picking an account and reports the chosen
 * account as a request parameter. withOptions reads a flat string array. Entries up to the last
 * "EndHere" marker are skipped, the next ones give the label, styles and hint, and account entries
 * start at 9 + endIndex. Taps on the field go to MenuLayoutBuilder, and TableBuildTask reads
 * items, endIndex and rowCount here to fill rows, labels and values.
 */
package src.com.dop.uicontroller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;

import app.constants.AppConstants;
import com.infosys.uicomponents.SelectableOption;
import com.infosys.util.ActivityMessageHandler;
import com.infosys.util.CommonUtils;
import src.com.dop.R;

public class AccountComboController implements SelectableOption {
	String accountId = null;
	public LinearLayout container;
	Dialog dialog;
	String items[] = null;
	EditText inputField;
	Boolean visible = true;
	String selectedLabel;
	String selectedId;
	AlertDialog alertDialog;
	LinearLayout rows[];
	TextView labels[];
	String values[];
	int count = 0;
	/**
	 * Starts at 1 because slot 0 is never built: TableBuildTask writes each row at rowCount and
	 * then increments it, so hideRows and showRows cover the filled slots 1 to rowCount - 1.
	 */
	int rowCount = 1;
	int endIndex;
	LinearLayout rootLayout;
	RelativeLayout headerLayout, footerLayout;
	String value = "";
	String options[];
	ViewFlipper flipper;
	int index;
	int offset = 8;
	String paramName = null;
	int pageSize = 12;
	ArrayList listeners = null;
	ArrayList entries = null;
	int maxLength = 10;
	public static boolean loading;

	@Override
	public boolean isSelected() {
		return true;
	}

	@Override
	public String getLabel() {
		return accountId;
	}

	@Override
	public String getValue() {
		return null;
	}

	@Override
	public SelectableOption withOptions(String controlId, String items[]) {

		endIndex = 0;
		accountId = controlId;
		this.items = items;
		if(AppConstants.CURRENT_PAGE_NAME.equalsIgnoreCase("Android_ViewMMID_Menu"))
		{
			paramName = "account";
		}
		else
			paramName = controlId;
			
		inputField = new EditText(AppConstants.SHARED_CONTEXT);
		inputField.setClickable(true);
		inputField.setFocusable(false);
		// the last "EndHere" marker separates the layout settings from the account entries
		 for( int i=0; i<items.length; i++){
			 // Each match overwrites endIndex, so the last marker wins; with no marker endIndex
			 // stays 0 and the label comes from items[2].
			 if(items[i].equalsIgnoreCase("EndHere"))
				 endIndex = i;
		 }
		TextView label;
		
		label = new TextView(AppConstants.SHARED_CONTEXT);
		label.setText(items[2+endIndex]);

		AppConstants.UTILITY_INSTANCE.applyStyle(label, items[3+endIndex], false);
		inputField.setHint(items[4+endIndex]);
		inputField.setHintTextColor(Color.parseColor("#566073"));
		AppConstants.UTILITY_INSTANCE.applyStyle(inputField, items[5+endIndex], false);

		labels = new TextView[items.length];
		rootLayout = new LinearLayout(AppConstants.SHARED_CONTEXT);
		inputField.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.naarrowdown, 0);
		inputField.setCompoundDrawablePadding(4);
		AppConstants.UTILITY_INSTANCE.applyStyle(rootLayout, "combo1Style_Act", false);
		// A hint entry of "null" or empty selects the first account; with endIndex 0, the hint
		// comes from items[9] and the value from items[11]. An array of exactly 9 + endIndex
		// entries has no accounts, so the field is disabled and value is null.
		if (this.items[4+endIndex].equalsIgnoreCase("null") || this.items[4+endIndex].equals(""))
		{
			if(this.items.length!= (9 + endIndex))
			{
			inputField.setHint(this.items[9+endIndex]);
			value = this.items[11+endIndex];
			}
			else
			{
				inputField.setHint("No Accounts");
				inputField.setEnabled(false);
				value=null;

			}
		}
		else if(this.items.length== (9 + endIndex))
		{
			inputField.setHint("No Accounts");
			inputField.setEnabled(false);
			value=null;
		}
		else
		{
		
			// Takes the entry two places after the one equal to the hint; for example, items[4]
			// equal to items[9] gives items[11]. If nothing matches, value ends as null.
			for (int j=9 + endIndex; j<items.length; j++)
			{
				
				if(this.items[4+endIndex].equals(this.items[j]))
				{
					value = this.items[2+j];
					break;
				}
				value = null;
			}
		}
	
		rootLayout.addView(label);
		rootLayout.addView(inputField);
		inputField.setOnClickListener(new MenuLayoutBuilder(this, controlId));
		return this;
	}

	@Override
	public String getText2() {
		// A null value is concatenated as the text "null", for example "&account=null".
		return "&" + paramName + "=" + value;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public View getView() {
		return rootLayout;
	}

	final void dispatchCommand(String command) {
		// The dialog is dismissed before the check, so a "NULL" command still closes it and sends
		// no request.
		dialog.dismiss();
		if (command.equalsIgnoreCase("NULL"))
			return;
		ArrayList extrasHolder = new ArrayList();
		CommonUtils.sendRequest(command, new ActivityMessageHandler(), extrasHolder,
				1, src.com.dop.controller.AppConstants.sessionFlag);
	}
	

	public void hideRows() {

		for (int i = 1; i < rowCount; i++) {
			rows[i].setVisibility(View.GONE);
		}

	}

	public void showRows() {

		for (int i = 1; i < rowCount; i++) {
			rows[i].setVisibility(View.VISIBLE);
		}

	}
}
