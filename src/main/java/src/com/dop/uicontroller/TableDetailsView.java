/*
 * A selectable option that shows a list of entries as a scrollable table on a white background.
 * The table is built in withOptions and returned by getView. Each row puts a bold date above a
 * description on the left and the amount on the right, with thin dividers around the rows.
 * getValue and getText2 return null, and selected and enabled stay false because nothing here
 * changes them.
 */
package src.com.dop.uicontroller;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.constants.AppConstants;
import com.infosys.uicomponents.DividerFactory;
import com.infosys.uicomponents.SelectableOption;

public class TableDetailsView implements SelectableOption {

	private boolean selected = false;
	private boolean enabled = false;
	private String label =null;
	private ScrollView scrollView;
	
	@Override
	public boolean isSelected() {		
		return selected;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public String getValue() {
		return null;
	}

	@Override
	public SelectableOption withOptions(String label, String[] values) {
		this.label = label;
		// Every view is created with the shared context from AppConstants. With fewer than four
		// values the loop never runs, and the scroll view holds an empty table.
		scrollView = new ScrollView(AppConstants.SHARED_CONTEXT);
        TableLayout table = new TableLayout(AppConstants.SHARED_CONTEXT);
        table.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));

		table.setFocusable(true);
		table.setBackgroundColor(Color.WHITE);
		
		// Entries are triples from index 1: date, description, amount. Only complete triples are
		// rendered; with 10 values, it reads rows 1, 4 and 7.
		for (int row=1;row<=values.length-3;row=row+3) {	
			TableRow trData = new TableRow(AppConstants.SHARED_CONTEXT);
			trData.setGravity(Gravity.CENTER_VERTICAL);

			TextView tvDataDate = new TextView(AppConstants.SHARED_CONTEXT);
			tvDataDate.setText(values[row]);
			tvDataDate.setTypeface(Typeface.DEFAULT_BOLD);
			tvDataDate.setTextColor(Color.BLACK);
			tvDataDate.setPadding(10, 5, 0, 0); 
			
			TextView tvDataDesc = new TextView(AppConstants.SHARED_CONTEXT);					             
			tvDataDesc.setText(values[row+1]);
			tvDataDesc.setTextColor(Color.BLACK);
			// Description and amount each have a fixed width of 155 pixels.
			tvDataDesc.setWidth(155);
			tvDataDesc.setPadding(10, 0, 0, 5); 

			LinearLayout oView = new LinearLayout(AppConstants.SHARED_CONTEXT);
			oView.setOrientation(LinearLayout.VERTICAL);
			oView.addView(tvDataDate);
			oView.addView(tvDataDesc);

			TextView tvDataAmount = new TextView(AppConstants.SHARED_CONTEXT);
			tvDataAmount.setText(values[row+2]);
			// Amounts that start with "+" are shown in green; any other amount is red, so both
			// "-250" and "250" are red.
			tvDataAmount.setTextColor(values[row+2].startsWith("+")?Color.parseColor("#007c00"):Color.RED);
			tvDataAmount.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
			tvDataAmount.setWidth(155);

			trData.addView(oView);
			trData.addView(tvDataAmount);

			// The first row also gets a divider above it, so every row sits between two dividers.
			if(row==1){
				DividerFactory divFactory = new DividerFactory();
				table.addView(divFactory.createThinDivider(" "));
			}	
			table.addView(trData);
			table.addView(new DividerFactory().createThinDivider(" "));
		}
		// Calling withOptions again builds a new scroll view that replaces the old one and
		// overwrites the label.
		scrollView.addView(table);
		return this;
	}

	@Override
	public String getText2() {
		return null;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Returns null until withOptions has run.
	 */
	@Override
	public View getView() {
		return scrollView;
	}	

}
