/*
 * Builds an expandable table section from a flat array of strings: a header row with a title and a
 * plus/minus ViewFlipper, followed by hidden child rows whose layout depends on a type code.
 * withOptions parses the array, registers the instance in the shared AppConstants.expandableRows
 * list, and gives every row, header included, an AccountOptionClickListener. collapseAll walks
 * that shared list to fold every expanded section, while showRows and hideRows toggle the
 * visibility of the children. Per-row data (action, account id and amount) is stored by child
 * index, so requestAmount can look it up by row.
 */
package src.com.dop.uicontroller;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.infosys.uicomponents.SelectableOption;
import com.infosys.util.ActivityMessageHandler;
import com.infosys.util.CommonUtils;
import src.com.dop.R;
import src.com.dop.controller.AppConstants;

import java.util.ArrayList;

public class ExpandableTableRow implements SelectableOption
{
	/**
	 * Holds two images, plus first and minus second. Calling showPrevious returns it to the plus
	 * image when collapsing.
	 */
	private ViewFlipper flipper;
	public String tableName;
	/**
	 * Slot 0 is the header. Slots 1 to rowCount-1 are the child rows.
	 */
	public LinearLayout rowLayouts[];
	public TextView titleView;
	/**
	 * Counts the header plus every child row built. It starts at 1 because slot 0 is the header.
	 */
	int rowCount;
	public static final String TAG_LABEL = "tseta";
	public static final String KEY_LABEL = "syek";
    /**
     * actionValues, accountIds and amounts are indexed by child row number, not by cell position,
     * so slot 0 is never filled.
     */
    String [] actionValues;
    LinearLayout rowLayout;
    Boolean enabled;
    /**
     * True while the children are hidden. collapseAll reads this flag on every registered row.
     */
    public Boolean collapsed;
    String [] accountIds;
    String [] amounts;
    
    
    public ExpandableTableRow()
    {
    	enabled = true;
    	tableName = null;
    	collapsed = true;
    	rowCount = 1;
    }
    
	@Override
	public boolean isSelected() {
		return true;
	}

	@Override
	public String getLabel() 
	{
		return tableName;
	}

	@Override
	public String getValue() 
	{
		return null;
	}

	@Override
	public SelectableOption withOptions(String tableName,String[] cellValues) 
	{
		// Each call adds this instance to the shared list again, so collapseAll sees it once per
		// call.
		AppConstants.expandableRows.add(this);
		// Cells equal to "NULL" in any letter case become empty strings, which edits the caller's
		// array in place. Null cells are left unchanged.
		for(int row=0;row	<cellValues.length;row++)
		{
			String cellValue	= cellValues[row];
			if(cellValue != null && cellValue.toString().equalsIgnoreCase("NULL"))
			{
				cellValues	[row] ="";
			}
			
		}
		this.tableName = tableName;
		accountIds		= new String[cellValues.length];
		amounts			= new String[cellValues.length];
		rowLayout = new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
		rowLayout.setOrientation(LinearLayout.VERTICAL);
		rowLayout.setClickable(false);
		rowLayout.setFocusable(false);
		rowLayout.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		// Sized at one third of the cell count. For example, 9 cells give 3 slots, enough for the
		// header and two type "1" children.
		rowLayouts = new LinearLayout[cellValues.length/3];
		actionValues= new String[cellValues.length];
		rowLayouts[0] = new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
		rowLayouts[0].setOrientation(LinearLayout.HORIZONTAL);
		rowLayouts[0].setClickable(true);
		rowLayouts[0].setFocusable(true);
		// Child rows get ids of 121212 plus their index, so a row's id minus 121212 gives its
		// slot.
		rowLayouts[0].setId(121212);
		app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(rowLayouts[0], "table_rowExpandFirst", false);
		titleView = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
		titleView.setText(cellValues[0]);
		app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(titleView, cellValues[1], false);
		// The flipper starts on the plus image because that image is added first.
		setFlipper(new ViewFlipper(app.constants.AppConstants.SHARED_CONTEXT));
		ImageView plusImage = new ImageView(app.constants.AppConstants.SHARED_CONTEXT);
		ImageView minusImage = new ImageView(app.constants.AppConstants.SHARED_CONTEXT);
		plusImage.setImageResource(R.drawable.plus);
		minusImage.setImageResource(R.drawable.minus);
		getFlipper().setPadding(0, 0, 10, 0);
		getFlipper().addView(plusImage);
		getFlipper().addView(minusImage);
		rowLayouts[0].addView(titleView);
		rowLayouts[0].addView(getFlipper());
		rowLayout.addView(rowLayouts[0]);
	// cellValues[2] selects the layout of the child rows
	for(int row=3;row<cellValues.length;)
		{
			// Type "1" uses three cells per child: text, text style and action. For example, 9
			// cells give children from cells 3–5 and 6–8, and rowCount ends at 3.
			if(cellValues[2].equals("1"))
			{
				rowLayouts[rowCount] = new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
				rowLayouts[rowCount].setId(121212+rowCount);
				rowLayouts[rowCount].setOrientation(LinearLayout.HORIZONTAL);
				rowLayouts[rowCount].setClickable(true);
				rowLayouts[rowCount].setFocusable(true);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(rowLayouts[rowCount],"table_rowExpandSingle",false);
				LinearLayout childRow = new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
				childRow.setOrientation(LinearLayout.VERTICAL);
				childRow.setClickable(false);
				childRow.setFocusable(false);
				TextView typeView = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
				typeView.setText(cellValues[row]);
				typeView.setClickable(false);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(typeView,cellValues[row+1], false);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(childRow,"table_rowExpand1", false);
				childRow.addView(typeView);
				ImageView arrow = new ImageView(app.constants.AppConstants.SHARED_CONTEXT);
				arrow.setImageResource(R.drawable.naarrowdown);
				arrow.setPadding(0, 0, 10, 0);
				rowLayouts[rowCount].addView(childRow);
				rowLayouts[rowCount].addView(arrow);
				// Every child starts GONE and stays hidden until showRows runs.
				rowLayouts[rowCount].setVisibility(View.GONE);
				rowLayout.addView(rowLayouts[rowCount]);
				actionValues[rowCount]=cellValues[row+2];
				rowCount++;
				row=row+3;
			}
			else if(cellValues[2].equals("2"))
			{
				rowLayouts[rowCount] = new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
				rowLayouts[rowCount].setId(121212+rowCount);
				rowLayouts[rowCount].setOrientation(LinearLayout.HORIZONTAL);
				rowLayouts[rowCount].setClickable(true);
				rowLayouts[rowCount].setFocusable(true);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(rowLayouts[rowCount],"table_rowExpand",false);
				LinearLayout childRow = new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
				childRow.setOrientation(LinearLayout.VERTICAL);
				childRow.setClickable(false);
				childRow.setFocusable(false);
				accountIds[rowCount]=cellValues[row];
				TextView typeView = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
				typeView.setText(cellValues[row]);
				typeView.setClickable(false);
				LinearLayout avail= new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
				TextView avilView = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
				avilView.setText(cellValues[row+2]);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(avilView,cellValues[row+3],false);
				amounts[rowCount]=cellValues[row+2];
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(typeView,cellValues[row+1], false);
				TextView availText = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(availText,cellValues[row+5],false);				
				availText.setText(cellValues[row+4]);
				availText.setClickable(false);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(childRow,"table_rowExpand1", false);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(avail,"combo1Style_Act", false);
				avail.addView(avilView);
				avail.addView(availText);
				childRow.addView(typeView);
				childRow.addView(avail);
				ImageView arrow = new ImageView(app.constants.AppConstants.SHARED_CONTEXT);
				arrow.setImageResource(R.drawable.naarrowdown);
				arrow.setPadding(0, 0, 10, 0);
				rowLayouts[rowCount].addView(childRow);
				rowLayouts[rowCount].addView(arrow);
				rowLayouts[rowCount].setVisibility(View.GONE);
				rowLayout.addView(rowLayouts[rowCount]);
				actionValues[rowCount]=cellValues[row+6];
				rowCount++;
				row=row+7;
			}
			else if(cellValues[2].equals("3"))
			{
				rowLayouts[rowCount] = new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
				rowLayouts[rowCount].setId(121212+rowCount);
				rowLayouts[rowCount].setOrientation(LinearLayout.HORIZONTAL);
				rowLayouts[rowCount].setClickable(true);
				rowLayouts[rowCount].setFocusable(true);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(rowLayouts[rowCount],"table_rowExpand",false);
				LinearLayout childRow = new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
				childRow.setOrientation(LinearLayout.VERTICAL);
				childRow.setClickable(false);
				childRow.setFocusable(false);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(childRow,"table_rowExpand1", false);
				accountIds[rowCount]=cellValues[row];
				amounts[rowCount]=cellValues[row+4];
				LinearLayout totalAmtCr= new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
				TextView totalCrAmt = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
				totalCrAmt.setText(cellValues[row]);
				totalCrAmt.setClickable(false);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(totalCrAmt,cellValues[row+1], false);
				LinearLayout totalAmtDr= new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
				TextView totalAmtDrAmt = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
				totalAmtDrAmt.setText(cellValues[row+2]);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(totalAmtDrAmt,cellValues[row+3],false);
				
				TextView availAmt = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
				availAmt.setText(cellValues[row+4]);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(availAmt,cellValues[row+5], false);
				
				LinearLayout mirdAvail= new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
				TextView mirdubAvailAmt = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
				mirdubAvailAmt.setText(cellValues[row+6]);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(mirdubAvailAmt,cellValues[row+7],false);
				availAmt.setClickable(false);
			
				TextView noUseText = new TextView(app.constants.AppConstants.SHARED_CONTEXT);
				noUseText.setText(cellValues[row+8]);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(noUseText,cellValues[row+9],false);				
				
				mirdAvail.addView(mirdubAvailAmt);
				mirdAvail.addView(noUseText);
				
				totalAmtDr.addView(totalAmtDrAmt);
				totalAmtDr.addView(availAmt);
				totalAmtCr.addView(totalCrAmt);
				
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(totalAmtCr,"combo1Style_Act", false);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(mirdAvail,"combo1Style_Act", false);
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(totalAmtDr,"combo1Style_Act", false);
				
				
				childRow.addView(totalAmtCr);
				childRow.addView(totalAmtDr);
				childRow.addView(mirdAvail);
				ImageView arrow = new ImageView(app.constants.AppConstants.SHARED_CONTEXT);
				arrow.setImageResource(R.drawable.naarrowdown);
				arrow.setPadding(0, 0, 10, 0);
				rowLayouts[rowCount].addView(childRow);
				rowLayouts[rowCount].addView(arrow);
				rowLayouts[rowCount].setVisibility(View.GONE);
				rowLayout.addView(rowLayouts[rowCount]);
				actionValues[rowCount]=cellValues[row+10];
				rowCount++;
				row=row+11;
			}
			else
			{
				row++;
			}
		}
	// Each listener receives this row and the full, already edited cell array.
	for(int index=0;index<rowCount;index++)
		{
			rowLayouts[index].setOnClickListener(new AccountOptionClickListener(this,cellValues));
		}
	
		return this;
	
	}
	

	@Override
	public String getText2() {
		return null;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public View getView() {
		// Returns null until withOptions has run.
		return rowLayout;
	}

	/**
	 * Acts on every registered row, not only this one. Rows already collapsed are skipped, so
	 * repeated calls change nothing further.
	 */
	public void collapseAll()
	{
		for(int i=0;i<AppConstants.expandableRows.size();i++)
		{
			ExpandableTableRow tableRow=AppConstants.expandableRows.get(i); 
			if(tableRow.collapsed == false)
			{
				tableRow.getFlipper().showPrevious();
				app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(tableRow.rowLayouts[0],"table_rowExpandFirst", false);
				tableRow.titleView.setTextColor(android.graphics.Color.parseColor("#707478"));
				tableRow.hideRows();
				tableRow.collapsed = true;
				// Focus moves to the header so the section stays reachable after its children are
				// hidden.
				tableRow.rowLayouts[0].requestFocus();
			}
		}
	}

	
	public ViewFlipper getFlipper() {
		return flipper;
	}

	public boolean isCollapsed() {
		return collapsed;
	}

	/**
	 * The loop starts at 1 to leave the header visible.
	 */
	public void hideRows() {
		for(int i=1;i<rowCount;i++)
		{
			rowLayouts[i].setVisibility(View.GONE);
		}
	}
	public void setFlipper(ViewFlipper flipper) {
		this.flipper = flipper;
	}

	
	/**
	 * Builds a one-button dialog owned by the parent of SHARED_CONTEXT that shows the localized
	 * form of popUPMessage. The Ok button is handed to DialogDismissListener along with this row
	 * and the dialog.
	 */
	final void showErrorPopup(String popUPMessage)
	{
		final Dialog dialog = new Dialog(((Activity)app.constants.AppConstants.SHARED_CONTEXT).getParent());			
		LinearLayout popUplayout = new LinearLayout(app.constants.AppConstants.SHARED_CONTEXT);
		TextView errorText	= new 	TextView(app.constants.AppConstants.SHARED_CONTEXT);			
		Button ok			= new	Button(app.constants.AppConstants.SHARED_CONTEXT);
		errorText.setText(CommonUtils.getLocalizedString(popUPMessage));
		app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(errorText, "PopUp_text", false);
		ok.setText("Ok");
		app.constants.AppConstants.UTILITY_INSTANCE.applyStyle(ok, "FBAlertbutton", false);
		popUplayout.setOrientation(LinearLayout.VERTICAL); 
		popUplayout.addView(errorText);
		popUplayout.addView(ok);		
		dialog.addContentView(popUplayout, new android.view.ViewGroup.LayoutParams(
		         android.view.ViewGroup.LayoutParams.FILL_PARENT,
		         android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.show();
		ok.setOnClickListener(new DialogDismissListener(this, dialog));
	}
	
	/**
	 * Sends a request for the given target unless it is "NULL".
	 * 
	 * @param name
	 */	
	final void loadTable(String name) 
	{
		// "NULL" in any letter case sends nothing. Any other name is sent with empty params and 1
		// as the fourth argument.
		if (!name.equalsIgnoreCase("NULL"))
		{
			ArrayList resetButtonParams = new ArrayList();
			ActivityMessageHandler resetButtonMsgHandler = new ActivityMessageHandler();
			(new CommonUtils()).sendRequest(name, resetButtonMsgHandler, resetButtonParams, 1, AppConstants.sessionFlag);
		}
	}
	/**
	 * Sends a request for the given target with the row's account id and amount appended.
	 * 
	 * @param name
	 */	
	final void requestAmount(String name,int index) 
	{
		// Builds name + "&ACCOUNT_ID=" + id + "&AMOUNT=" + amount for the child at index, then
		// sends it with -1 where loadTable passes 1.
		if (!name.equalsIgnoreCase("NULL"))
		{
			ArrayList paramsList = new ArrayList();
			new CommonUtils();
			String requestUrl = new String();
			requestUrl += name + "&ACCOUNT_ID=";
			requestUrl += accountIds[index].concat("&AMOUNT=");
			String amount=amounts[index];
			// "0.0" is sent unchanged. Any other amount must contain a space; its first two
			// space-separated pieces are joined, so "1,250.00 Cr" becomes "1,250.00Cr".
			if(!amount.equals("0.0"))
			{
				String[] splits	=	amount.split(" ");
				amount	=	(splits[0]+splits[1]);
			}
			requestUrl += amount;
			ActivityMessageHandler msgHandler = new ActivityMessageHandler();
			CommonUtils.sendRequest(requestUrl, msgHandler, paramsList, -1, AppConstants.sessionFlag);
		}
	}

	/**
	 * The loop starts at 1 because the header is always visible.
	 */
	final void showRows() {
		for(int i=1;i<rowCount;i++)
		{
			rowLayouts[i].setVisibility(View.VISIBLE);
		}
	}

	

}
