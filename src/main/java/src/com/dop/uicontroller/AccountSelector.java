/*
 * Builds a titled, non-focusable drop-down field for picking an account, and turns the chosen
 * configuration into a query-string fragment. withOptions must run first. It creates the
 * container, reads configuration values placed after the last "EndHere" entry, splits the
 * selected-option string into account fields, and attaches an AccountMenuClickListener to the
 * field. getText2 then joins those fields. submitValue sends a request and dismisses popupDialog.
 * hideRows and showOnlyRow change visibility on detailRows group by group, using rowSpans and
 * groupCount.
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
import com.infosys.util.ActivityMessageHandler;
import com.infosys.util.CommonUtils;
import com.infosys.uicomponents.SelectableOption;
import src.com.dop.R;

public class AccountSelector implements SelectableOption
{

	EditText inputField;

	AlertDialog alertDialog;
	Dialog popupDialog;
	Boolean enabled = true, visible = true;
	String selectedValue;
	ArrayList itemList;
	ArrayList itemNames;
	String[] items;
	Boolean expanded = true;
	int rowCount;
	LinearLayout container;

	String[] labels;
	ViewFlipper[] flippers;
	TextView[] titleViews;
	TextView[] valueViews;
	LinearLayout[] expandRows;
	LinearLayout[] headerRows;
	LinearLayout[] detailRows;

	int pageSize;
	int pageCount;
	int pageIndex;

	int lastIndex = 0;
	int groupCount;
	int[] rowIndexes;
	/**
	 * Number of detailRows in each group, with groups laid end to end. The fixed size of 10 caps
	 * groupCount.
	 */
	int[] rowSpans = new int[10];
	int currentRow = 0;
	int currentPos = 0;
	RelativeLayout topLayout;
	RelativeLayout bottomLayout;

	int titleTextSize = 12;
	int textSize = 10;
	int hiddenVisibility = View.GONE;
	int sectionIndex;

	Boolean isOpen = false;
	String[] options;
	int accounts, accountIndex;
	String sourceCode, sourceType;
	String[] detailLabels;

	public AccountSelector()
	{
	}

	@Override
	public SelectableOption withOptions(String name, String[] optionVals)
	{

		container = new LinearLayout(AppConstants.SHARED_CONTEXT);
		AppConstants.UTILITY_INSTANCE.applyStyle(container, "combo1Style_Act", false);
		inputField = new EditText(AppConstants.SHARED_CONTEXT);
		inputField.setClickable(true);
		inputField.setFocusable(false);

		// The configuration values follow the last "EndHere" marker
		int i = 0;
		// The scan keeps the last match. With no "EndHere", i stays 0 and values are read from
		// indexes 2 to 6. If the marker is at 5, the title comes from 7, the title style from 8,
		// the id and hint from 9, the field style from 10 and the selection from 11. So the array
		// needs at least i+7 entries.
		for (int j = 0; j < optionVals.length; j++) {
			if (optionVals[j].equalsIgnoreCase("EndHere")) {
				i = j;
			}
		}
		// The same element also serves as the field's hint below.
		this.accountId = (optionVals[i+4]);

		TextView titleView = new TextView(AppConstants.SHARED_CONTEXT);
		titleView.setText(optionVals[i+2]);
		AppConstants.UTILITY_INSTANCE.applyStyle(titleView, optionVals[i+3], false);

		inputField.setHint(optionVals[i+4]);
		inputField.setHintTextColor(Color.parseColor("#566073"));
		AppConstants.UTILITY_INSTANCE.applyStyle(inputField, optionVals[i+5], false);

		this.selectedOption = optionVals[i+6];

		if (selectedOption != null) {
			// The expected form is "main|type|ACCOUNT_IDX=x|SCHEME=y". The pipe is escaped because
			// split takes a regex. At least two tokens are required. The third and fourth tokens
			// are stored only when their key matches without case; otherwise accountIdx or scheme
			// stays null.
			String[] tokens = selectedOption.split("\\|");

			this.mainAccountType = tokens[0];
			this.accountType = tokens[1];

			if (tokens.length > 2) {
				String[] keyValue = tokens[2].split("=");
				if ("ACCOUNT_IDX".equalsIgnoreCase(keyValue[0])) {
					this.accountIdx = keyValue[1];
				}
			}

			if (tokens.length > 3) {
				String[] keyValue = tokens[3].split("=");
				if ("SCHEME".equalsIgnoreCase(keyValue[0])) {
					this.scheme = keyValue[1];
				}
			}
		}

		this.options=optionVals;

		inputField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.naarrowdown, 0);
		inputField.setCompoundDrawablePadding(4);
		container.addView(titleView);
		container.addView(inputField);
		inputField.setOnClickListener(new AccountMenuClickListener(this));
		return this;
	}

	@Override
	public View getView()
	{
		return container;
	}

	@Override
	public String getValue()
	{
		return null;
	}

	@Override
	public String getLabel()
	{
		return null;
	}

	@Override
	public boolean isSelected()
	{
		return true;
	}


	@Override public boolean isEnabled()
	{
		return true;
	}

	@Override
	public String getText2(){

		// Fields that were never assigned appear as the text "null" in the concatenated string.
		return "&ACCOUNT_ID="+accountId+"&MAIN_ACCOUNT_TYPE="+mainAccountType+
				"&ACCOUNT_TYPE="+accountType+"&ACCOUNT_IDX="+accountIdx+"&SCHEME="+scheme;

	}
	final void submitValue(String code)
	{

		// The code "NULL", in any case, does nothing. Any other code needs popupDialog already
		// assigned, since it is dismissed before the request is sent.
		if(!code.equalsIgnoreCase("NULL"))
		{
			popupDialog.dismiss();
			CommonUtils.sendRequest(code, new ActivityMessageHandler(), new ArrayList(), 1,src.com.dop.controller.AppConstants.sessionFlag);
		}
	}

	final void hideRows(int rowIndex)
	{
		// currentPos is a field used as the loop cursor, so it ends equal to groupCount. Every
		// group's rows are set to GONE.
		currentPos = 0;
		int start = 0;
		int end = 0;
		while (currentPos < groupCount)
		{
			end = start + rowSpans[currentPos];
			for (int i = start; i < end; i++)
				detailRows[i].setVisibility(View.GONE);

			start = end;
			currentPos++;
		}
	}

	final void showOnlyRow(int rowIndex)
	{
		currentPos = 0;
		int start = 0;
		int end = 0;
		int visibility;
		while (currentPos < groupCount)
		{
			end = start + rowSpans[currentPos];
			// 0 is View.VISIBLE and 8 is View.GONE. With rowSpans {2,3} and rowIndex 1, rows 0–1
			// are hidden and rows 2–4 are shown.
			if (currentPos == rowIndex)
				visibility = 0;
			else
				visibility = 8;
			for (int i = start; i < end; i++)
				detailRows[i].setVisibility(visibility);

			start = end;
			currentPos++;
		}
	}



	String title1;
	String subTitle;
	String selectedOption;
	String accountId;
	String mainAccountValue;
	String mainAccountType;
	String accountType;
	String accountIdx;
	String scheme;

}
