/*
 * Turns a slice of a flat token array into a TableLayout, with one TableRow per row block and one
 * cell per column block; PageParser.parseSection renders each cell's tokens. build reads from
 * index i, advances through the tokens, and tells the parser where to continue with setNextIndex.
 * The table is then styled and, when its attributes mark it scrollable, wrapped in a
 * HorizontalScrollView; getRoot returns whichever view results.
 */
package com.infosys.uicomponents;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.ArrayList;
import java.util.HashMap;

import app.constants.AppConstants;
import app.constants.PageParser;
import com.infosys.util.CommonUtils;

public class TableBuilder {

	private View root;
	private String tableName;
	private boolean rightAligned;

	/**
	 * Expects rows[i+2] to hold the direction flag, rows[i+3] the alignment flag (1 means true)
	 * and rows[i+4] the table style, followed by row blocks up to TABLE_END. A row block is an
	 * opening token, the row style, then column blocks, closed by TABLE_ROW_END or
	 * TABLE_HEADER_END. Each column block is an opening token, the cell tokens and
	 * TABLE_COLUMN_END. Only end markers are checked; opening tokens are skipped unread.
	 */
	public TableBuilder build(String name,PageParser parser,String[] rows,int i,boolean rightToLeft) {
		ArrayList cellData = new ArrayList();

		String tableClass = rows[i + 4];
		tableName=name;
		rightAligned=rows[i+3].equalsIgnoreCase("1");
		// rtl comes from rows[i+2], with rightToLeft as the fallback. It drives cell parsing and
		// scroll gravity, while the styles receive rightToLeft.
		boolean rtl=CommonUtils.parseFlagOr(rows[i + 2],rightToLeft);
		i += 5;
		if (tableClass.equalsIgnoreCase("NULL") || tableClass.equalsIgnoreCase("")) {
			tableClass = "mConnect_Table";
		}

		TableLayout table = new TableLayout(AppConstants.SHARED_CONTEXT);
	    table.setStretchAllColumns(true);
		LayoutParams tableParams = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		table.setLayoutParams(tableParams);

		// layout params of the cells of one row
		LayoutParams cellParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.FILL_PARENT);

		// The loop's own i++ steps over the row's end marker and lands on the next row block or on
		// TABLE_END.
		for (; !rows[i].equalsIgnoreCase("TABLE_END"); i++) {
			i = i + 1;
			String rowStyle = rows[i];
			if (rowStyle.equalsIgnoreCase("NULL") || rowStyle.equalsIgnoreCase("")) {
				rowStyle = "mConnect_TableRow";
			}
			HashMap rowAttr=AppConstants.UTILITY_INSTANCE.loadAttributes(rowStyle);

			
			TableRow row=null;
			// a fresh one per row, so each row keeps its own height
			cellParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.FILL_PARENT);
			// A height from the row style applies to every cell of that row and is truncated from
			// its decimal value.
			if (rowAttr.containsKey("android:layout_height")) {
				cellParams.height=(int)Double.parseDouble((String)rowAttr.get("android:layout_height"));
			}
			
			row = new TableRow(AppConstants.SHARED_CONTEXT);
			TableRow.LayoutParams params = new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT);
			row.setLayoutParams(params);
			i = i + 1;
			while (!(rows[i].equalsIgnoreCase("TABLE_HEADER_END") || rows[i].equalsIgnoreCase("TABLE_ROW_END"))) {
				i = i + 1;

				
				
				// Collects this column's tokens; cellData is cleared after each cell so that
				// columns do not mix.
				while (!rows[i].equalsIgnoreCase("TABLE_COLUMN_END")) {
					
					cellData.add(rows[i]);
					i = i + 1;

				}

				

				String cells[] = new String[cellData.size()];
				cellData.toArray(cells);
				View cell=parser.parseSection(cells,"TableView",null,rtl);
				cellData.clear();

				i = i + 1;
				cell.setLayoutParams(cellParams);
				row.addView(cell);
				// Restyles the row after each added cell.
				AppConstants.UTILITY_INSTANCE.applyStyle(row,rowStyle,rightToLeft);
			}
			table.addView(row);
		}
		// Points the parser just past TABLE_END.
		parser.setNextIndex(i + 1);
		AppConstants.UTILITY_INSTANCE.setTableBordered(rightAligned);
	   
		AppConstants.UTILITY_INSTANCE.applyStyle(table,tableClass,rightToLeft);
		HashMap map=AppConstants.UTILITY_INSTANCE.getAttributes();
		// The scrollable flag is read from the attributes the utility returns right after the
		// table style is applied; absent or non-true means no scroll wrapper.
		if(Boolean.parseBoolean((String)map.get("android:scrollable"))){
			HorizontalScrollView scr=new HorizontalScrollView(AppConstants.SHARED_CONTEXT);
			scr.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
			if(rtl){
			    LinearLayout.LayoutParams l=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			    l.gravity=Gravity.RIGHT;
				scr.setLayoutParams(l);
			}
			AppConstants.UTILITY_INSTANCE.applyStyle(scr,tableClass+"_ScrollView",rightToLeft);
			scr.addView(table);
			this.root=scr;
		}else{
		this.root=table;
		}
		return this;
		
	}
	public String getTableName(){
		return tableName;
	}
	
	public View getRoot(){
		return root;
	}
	
	public boolean isRightAligned(){
		return rightAligned;
	}
}
