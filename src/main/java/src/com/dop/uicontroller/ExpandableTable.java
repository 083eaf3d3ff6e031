/*
 * Builds a collapsible vertical table from a flat string array and exposes it as a
 * SelectableOption view. withOptions must run first. It creates a header row (a title plus a
 * plus/minus ViewFlipper) and a series of hidden data rows whose shape is chosen by
 * idAndLabels[2]. It records each row's key in rowKeys and, for two of the layouts, off-screen
 * copies of the account and amount text. Every row, header included, gets an
 * ExpandToggleClickListener bound to this table, and expandRows and collapseRows show or hide rows
 * 1 to rowCount-1. requestAmount reads the stored account and amount copies of one row to build a
 * query string that it sends through CommonUtils.sendRequest.
 */
package src.com.dop.uicontroller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.infosys.uicomponents.SelectableOption;
import com.infosys.util.ActivityMessageHandler;
import com.infosys.util.CommonUtils;

import java.util.ArrayList;

import src.com.dop.R;
import src.com.dop.controller.AppConstants;

public class ExpandableTable implements SelectableOption{
	/**
	 * rowLayouts[0] is the header row and data rows occupy 1 to rowCount-1. The array has
	 * idAndLabels.length/3 slots, which is exactly enough for the three-entry layout "1" and more
	 * than enough for the wider layouts.
	 */
	LinearLayout rootLayout, rowLayouts[]; 
	private String title=null;
	/**
	 * Indexed by row number like rowLayouts; slot 0 is never filled because the header row has no
	 * key.
	 */
	String rowKeys[];
	/**
	 * accountViews and amountViews are filled only for layouts "2" and "3", and only at data-row
	 * indices; these TextViews are never added to a layout and only carry text for requestAmount.
	 */
	TextView titleView, accountViews[], amountViews[];
	Boolean enabled = true, ready = true;
	/**
	 * Holds the plus image and then the minus image; a ViewFlipper shows its first child at start,
	 * which matches data rows that start hidden.
	 */
	ViewFlipper expandFlipper;
	/**
	 * Next free row slot while withOptions builds rows, and afterwards one past the last data row;
	 * it starts at 1 because slot 0 is the header.
	 */
	int rowCount = 1;
	
	public ExpandableTable() {
		
	}
	
	/**
	 * Sends aPath with a new empty name list unless it is the literal "NULL" in any letter case,
	 * so callers pass "NULL" to skip the request.
	 */
	final void requestData(String aPath) {
		ArrayList lNames;
		
		if(!aPath.equalsIgnoreCase("NULL")) {
			lNames=new ArrayList();
			CommonUtils.sendRequest(aPath, 
				new ActivityMessageHandler(), lNames, 1, 
				AppConstants.sessionFlag);
		}
	}
	
	final void requestAmount(String aPath, int pos) {
		ArrayList lNames;
		String amount;
		String[] amountSet;

		if(!aPath.equalsIgnoreCase("NULL")) {
			lNames=new ArrayList();
			// pos must be a row built by layout "2" or "3"; for any other row accountViews[pos] is
			// null and this line throws a NullPointerException.
			aPath+="&ACCOUNT_ID="+accountViews[pos].getText().toString()+"&AMOUNT=";
			amount = amountViews[pos].getText().toString();
			// Exactly "0.0" is appended unchanged; any other amount needs at least one space,
			// because amountSet[1] is read.
			if(!amount.equals("0.0")) {
				// join the first two space-separated parts of the amount
				amountSet=amount.split(" ");
				// Parts after the second are dropped, so "12 345 6" becomes "12345".
				amount=amountSet[0]+amountSet[1];
			}
			aPath+=amount;
			CommonUtils.sendRequest(aPath, 
				new ActivityMessageHandler(), lNames, -1, 
				AppConstants.sessionFlag);
		}
	}
	
	/**
	 * Hides every data row while the header row stays visible. Before withOptions, rowCount is 1
	 * and the loop does nothing.
	 */
	final void collapseRows(){
		for(int row=1; row<rowCount; row++){
			rowLayouts[row].setVisibility(View.GONE);
		}
	}
	
	/**
	 * Uses the same range as collapseRows, rows 1 to rowCount-1, so the header is never touched.
	 */
	final void expandRows(){
		for(int row=1;row<rowCount; row++){
			rowLayouts[row].setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean isSelected() {
		return true;
	}

	@Override
	public String getValue() {
		return null;
	}

	@Override
	public String getLabel() {
		// Null until withOptions sets title.
		return title;
	}

	/**
	 * Expects idAndLabels[0] as the title text, [1] as its style name and [2] as the layout
	 * selector, followed by one fixed-size group per row. Layout "1" takes 3 entries, "2" takes 7,
	 * "3" takes 11, and "4" and "Image" take 7 each; the last entry of every group is the row key.
	 * Example with selector "2" and two rows: the length is 3+2*7 = 17, rowLayouts gets 5 slots,
	 * rows 1 and 2 are built from indices 3-9 and 10-16, and rowCount ends at 3. An unrecognised
	 * selector builds no data rows.
	 */
	@Override
	public SelectableOption withOptions(String label, String[] idAndLabels) {
		title=label;
		accountViews = new TextView[idAndLabels.length];
		amountViews = new TextView[idAndLabels.length];
		// Every view is created from the shared context and styled by name through
		// UTILITY_INSTANCE.applyStyle.
		rootLayout=new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		// The root takes no clicks itself; click handling is attached to each row at the end of
		// this method.
		rootLayout.setClickable(false);
		rootLayout.setFocusable(false);
		rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		rowLayouts = new LinearLayout[idAndLabels.length/3];
		rowKeys = new String[idAndLabels.length];
		rowLayouts[0]=new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
		rowLayouts[0].setOrientation(LinearLayout.HORIZONTAL);
		rowLayouts[0].setClickable(true);
		rowLayouts[0].setFocusable(true);
		// Row ids are 121212 plus the row index, so the header takes 121212 and data row n takes
		// 121212+n.
		rowLayouts[0].setId(121212);
		app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(rowLayouts[0], "table_rowExpandFirst", false);
		titleView = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
		titleView.setText(idAndLabels[0]);
		app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(titleView, idAndLabels[1], false);
		expandFlipper = new ViewFlipper(app.constants.AppConstants.SHARED_CONTEXT);
		ImageView plusImage, minusImage;
		plusImage = new ImageView(app.constants.AppConstants.SHARED_CONTEXT);
		minusImage = new ImageView(app.constants.AppConstants.SHARED_CONTEXT);
		plusImage.setImageResource(R.drawable.plus);
		minusImage.setImageResource(R.drawable.minus);
		expandFlipper.setPadding(0,0,10,0);
		// Plus is added first, so it is the child shown initially.
		expandFlipper.addView(plusImage);
		expandFlipper.addView(minusImage);
		rowLayouts[0].addView(titleView);
		rowLayouts[0].addView(expandFlipper);
		rootLayout.addView(rowLayouts[0]);
		// idAndLabels[2] selects the row layout and thereby how many entries each row takes
		for(int idx=3; idx<idAndLabels.length; idx++) {

			// Layout "1" has one styled text (text at idx, style at idx+1) and its key at idx+2;
			// it makes no accountViews or amountViews entry.
			if(idAndLabels[2].equals("1")) {
				rowLayouts[rowCount] = new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
				rowLayouts[rowCount].setId(rowCount+121212);
				rowLayouts[rowCount].setOrientation(LinearLayout.HORIZONTAL);
				rowLayouts[rowCount].setClickable(true);
				rowLayouts[rowCount].setFocusable(true);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(rowLayouts[rowCount], "table_rowExpand", false);
				LinearLayout rowLabel;
				rowLabel = new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
				rowLabel.setOrientation(LinearLayout.VERTICAL);
				rowLabel.setClickable(false);
				rowLabel.setFocusable(false);
				TextView accountLabel;
				accountLabel = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
				accountLabel.setText(idAndLabels[idx]);
				accountLabel.setClickable(false);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(accountLabel, idAndLabels[idx+1], false);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(rowLabel, "table_rowExpand1", false);
				rowLabel.addView(accountLabel);
				ImageView expand;
				expand = new ImageView(app.constants.AppConstants.SHARED_CONTEXT);
				expand.setImageResource(R.drawable.naarrowdown);
				expand.setPadding(0,0,10,0);
				rowLayouts[rowCount].addView(rowLabel);
				rowLayouts[rowCount].addView(expand);
				// Each data row starts hidden, so the table opens collapsed.
				rowLayouts[rowCount].setVisibility(View.GONE);
				rootLayout.addView(rowLayouts[rowCount]);
				rowKeys[rowCount] = idAndLabels[idx+2];
				// idx ends on the key, and the loop's idx++ then moves to the next group, giving a
				// stride of 3.
				idx = idx+2;
				rowCount++;
			} else if(idAndLabels[2].equals("2")) {
				rowLayouts[rowCount]=new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
				rowLayouts[rowCount].setId(rowCount+121212);
				rowLayouts[rowCount].setOrientation(LinearLayout.HORIZONTAL);
				rowLayouts[rowCount].setClickable(true);
				rowLayouts[rowCount].setFocusable(true);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(rowLayouts[rowCount], "table_rowExpand", false);
				LinearLayout rowLabel1, amountLayout;
				rowLabel1 = new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
				rowLabel1.setOrientation(LinearLayout.VERTICAL);
				rowLabel1.setClickable(false);
				rowLabel1.setFocusable(false);
				// These are off-screen copies of the account and amount text, which requestAmount
				// later reads for this row index.
				accountViews[rowCount] = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
				accountViews[rowCount].setText(idAndLabels[idx]);
				amountViews[rowCount] = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
				TextView accountLabel, amountLabel, rowID;
				accountLabel = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
				accountLabel.setText(idAndLabels[idx]);
				accountLabel.setClickable(false);
				amountLayout = new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
				amountLabel = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
				amountLabel.setText(idAndLabels[idx+2]);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(amountLabel, idAndLabels[idx+3], false);
				amountViews[rowCount].setText(idAndLabels[idx+2]);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(accountLabel, idAndLabels[idx+1], false);
				rowID = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(rowID, idAndLabels[idx+5], false);
				rowID.setText(idAndLabels[idx+4]);
				rowID.setClickable(false);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(rowLabel1, "table_rowExpand1", false);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(amountLayout, "combo1Style_Act", false);
				amountLayout.addView(amountLabel);
				amountLayout.addView(rowID);
				rowLabel1.addView(accountLabel);
				rowLabel1.addView(amountLayout);
				ImageView expand;
				expand = new ImageView(app.constants.AppConstants.SHARED_CONTEXT);
				expand.setImageResource(R.drawable.naarrowdown);
				expand.setPadding(0,0,10,0);
				rowLayouts[rowCount].addView(rowLabel1);
				rowLayouts[rowCount].addView(expand);
				rowLayouts[rowCount].setVisibility(View.GONE);
				rootLayout.addView(rowLayouts[rowCount]);
				rowKeys[rowCount] = idAndLabels[idx+6];
				// With the loop increment this gives a stride of 7.
				idx = idx+6;
				rowCount++;
			} else if(idAndLabels[2].equals("3")) {
				rowLayouts[rowCount]=new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
				rowLayouts[rowCount].setId(rowCount+121212);
				rowLayouts[rowCount].setOrientation(LinearLayout.HORIZONTAL);
				rowLayouts[rowCount].setClickable(true);
				rowLayouts[rowCount].setFocusable(true);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(rowLayouts[rowCount], "table_rowExpand", false);
				LinearLayout rowLabel1, amountViewLayout, amountLabelLayout, rowID;
				rowLabel1=new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
				rowLabel1.setOrientation(LinearLayout.VERTICAL);
				rowLabel1.setClickable(false);
				rowLabel1.setFocusable(false);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(rowLabel1, "table_rowExpand1", false);
				TextView accountLabel, amountLabel, polyCodeLabel, detailLabel;
				accountViews[rowCount] = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
				accountViews[rowCount].setText(idAndLabels[idx]);
				amountViews[rowCount] = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
				// The stored amount is the text at idx+4, not idx+2, so requestAmount sends what
				// polyCodeLabel shows.
				amountViews[rowCount].setText(idAndLabels[idx+4]);
				rowID = new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
				accountLabel = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
				accountLabel.setText(idAndLabels[idx]);
				accountLabel.setClickable(false);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(accountLabel, idAndLabels[idx+1], false);
				amountLabelLayout = new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
				amountLabel = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
				amountLabel.setText(idAndLabels[idx+2]);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(amountLabel, idAndLabels[idx+3], false);
				polyCodeLabel = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
				polyCodeLabel.setText(idAndLabels[idx+4]);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(polyCodeLabel, idAndLabels[idx+5], false);
				amountViewLayout = new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
				detailLabel = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
				detailLabel.setText(idAndLabels[idx+6]);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(detailLabel, idAndLabels[idx+7], false);
				polyCodeLabel.setClickable(false);
				amountLabelLayout.addView(amountLabel);
				amountLabelLayout.addView(polyCodeLabel);
				rowID.addView(accountLabel);
				TextView rowIDLabel;
				rowIDLabel = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
				rowIDLabel.setText(idAndLabels[idx+8]);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(rowIDLabel, idAndLabels[idx+9], false);
				amountViewLayout.addView(detailLabel);
				amountViewLayout.addView(rowIDLabel);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(rowID, "combo1Style_Act", false);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(amountViewLayout, "combo1Style_Act", false);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(amountLabelLayout, "combo1Style_Act", false);
				rowLabel1.addView(rowID);
				rowLabel1.addView(amountLabelLayout);
				rowLabel1.addView(amountViewLayout);
				ImageView expand;
				expand = new ImageView(app.constants.AppConstants.SHARED_CONTEXT);
				expand.setImageResource(R.drawable.naarrowdown);
				expand.setPadding(0,0,10,0);
				rowLayouts[rowCount].addView(rowLabel1);
				rowLayouts[rowCount].addView(expand);
				rowLayouts[rowCount].setVisibility(View.GONE);
				rootLayout.addView(rowLayouts[rowCount]);
				rowKeys[rowCount] = idAndLabels[idx+10];
				// With the loop increment this gives a stride of 11.
				idx = idx+10;
				rowCount++;
			} else if(idAndLabels[2].equals("4")) {
				rowLayouts[rowCount]=new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
				rowLayouts[rowCount].setId(rowCount+121212);
				rowLayouts[rowCount].setOrientation(LinearLayout.HORIZONTAL);
				rowLayouts[rowCount].setClickable(true);
				rowLayouts[rowCount].setFocusable(true);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(rowLayouts[rowCount], "table_rowExpand", false);
				LinearLayout rowLabel1, rowLabel2;
				rowLabel1=new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
				rowLabel1.setOrientation(LinearLayout.VERTICAL);
				rowLabel1.setClickable(false);
				rowLabel1.setFocusable(false);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(rowLabel1, "table_rowExpand1", false);
				TextView accountLabel, amountLabel, polyCodeLabel;
				accountLabel = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
				accountLabel.setText(idAndLabels[idx]);
				accountLabel.setClickable(false);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(accountLabel, idAndLabels[idx+1], false);
				amountLabel = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
				amountLabel.setText(idAndLabels[idx+2]);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(amountLabel, idAndLabels[idx+3], false);
				amountLabel.setClickable(false);
				polyCodeLabel = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
				polyCodeLabel.setText(idAndLabels[idx+4]);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(polyCodeLabel, idAndLabels[idx+5], false);
				rowLabel1.addView(accountLabel);
				rowLabel1.addView(amountLabel);
				rowLabel2 = new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(rowLabel2, "table_rowExpand2", false);
				rowLabel2.setClickable(false);
				rowLabel2.setFocusable(false);
				rowLabel2.addView(polyCodeLabel);
				ImageView expand;
				expand = new ImageView(app.constants.AppConstants.SHARED_CONTEXT);
				expand.setImageResource(R.drawable.naarrowdown);
				expand.setPadding(0,0,10,0);
				rowLayouts[rowCount].addView(rowLabel1);
				rowLayouts[rowCount].addView(rowLabel2);
				rowLayouts[rowCount].addView(expand);
				rowLayouts[rowCount].setVisibility(View.GONE);
				rootLayout.addView(rowLayouts[rowCount]);
				rowKeys[rowCount] = idAndLabels[idx+6];
				idx = idx+6;
				rowCount++;
			} else if(idAndLabels[2].equals("Image")) {
				rowLayouts[rowCount] = new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
				rowLayouts[rowCount].setId(rowCount+121212);
				rowLayouts[rowCount].setOrientation(LinearLayout.HORIZONTAL);
				rowLayouts[rowCount].setClickable(true);
				rowLayouts[rowCount].setFocusable(true);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(rowLayouts[rowCount], "table_rowExpand", false);
				LinearLayout rowLabel1, rowLabel4;
				rowLabel1 = new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
				rowLabel1.setOrientation(LinearLayout.VERTICAL);
				rowLabel1.setClickable(false);
				rowLabel1.setFocusable(false);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(rowLabel1, "table_rowExpand1", false);
				TextView accountLabel, amountLabel, polyCodeLabel;
				accountLabel = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
				accountLabel.setText(idAndLabels[idx]);
				accountLabel.setClickable(false);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(accountLabel, idAndLabels[idx+1], false);
				amountLabel = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
				amountLabel.setText(idAndLabels[idx+2]);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(amountLabel, idAndLabels[idx+3], false);
				amountLabel.setClickable(false);
				polyCodeLabel = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
				polyCodeLabel.setText(idAndLabels[idx+4]);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(polyCodeLabel, idAndLabels[idx+5], false);
				rowLabel1.addView(accountLabel);
				rowLabel1.addView(amountLabel);
				rowLabel4 = new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
				rowLabel4.addView(polyCodeLabel);
				ImageView expand;
				expand = new ImageView(app.constants.AppConstants.SHARED_CONTEXT);
				expand.setImageResource(R.drawable.naarrowdown);
				expand.setPadding(0,0,10,0);
				rowLayouts[rowCount].addView(rowLabel1);
				rowLayouts[rowCount].addView(rowLabel4);
				rowLayouts[rowCount].addView(expand);
				rowLayouts[rowCount].setVisibility(View.GONE);
				rootLayout.addView(rowLayouts[rowCount]);
				rowKeys[rowCount] = idAndLabels[idx+6];
				idx = idx+6;
				rowCount++;
				
			}
					 
		} 
		// Runs after all rows exist, so rows 0 to rowCount-1 each get their own listener bound to
		// this table.
		for(int row=0; row<rowCount; row++) {
			rowLayouts[row].setOnClickListener(new ExpandToggleClickListener(this));
		}
		return this;
	}

	@Override
	public String getText2() {
		return null;
	}

	@Override
	public View getView() {
		// Null until withOptions has built the layout.
		return rootLayout;
	}


}
