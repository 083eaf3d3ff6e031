/*
 * Hands out LayoutParams for table rows, relative layouts, table layouts and linear layouts, with
 * margins scaled from one unit. The wrap-content table-row and relative params are single static
 * objects. Each margin getter resets the four margins on that shared object and returns it, so a
 * later call changes the margins seen by anyone still holding it. setMarginUnit takes effect only
 * at the next getter call. getCenteredRelativeParams alone builds a fresh object per call.
 */
package com.infosys.util;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

public class LayoutMargins {
	
	private static TableRow.LayoutParams tableRowWrapParams;
	
	private static RelativeLayout.LayoutParams relativeWrapParams;
	
	private static TableLayout.LayoutParams tableFillParams;
	
	private static LinearLayout.LayoutParams linearFillWidthParams;
	
	/**
	 * Base margin in pixels, 1 until setMarginUnit changes it; the Double getters use twice this
	 * value on the sides named in the method.
	 */
	private static int marginUnit = 1; 
	
	static {
		// Built once when the class loads and reused by every getter that returns this type.
		tableRowWrapParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, 
													   TableRow.LayoutParams.WRAP_CONTENT);
		
		relativeWrapParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 
													   		 RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		// FILL_PARENT on both axes; getFillTableParams returns this object without touching its
		// margins.
		tableFillParams = new TableLayout.LayoutParams( TableLayout.LayoutParams.FILL_PARENT,
														TableLayout.LayoutParams.FILL_PARENT);
		
		linearFillWidthParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 
																LinearLayout.LayoutParams.WRAP_CONTENT);
	}
	
	/**
	 * Example: with marginUnit 3 this sets left 3, top 3, right 3 and bottom 6.
	 */
	public static TableRow.LayoutParams getTableRowBottomDouble() {
		tableRowWrapParams.setMargins(marginUnit, marginUnit, marginUnit, 2 * marginUnit);
		return tableRowWrapParams;
	}
	
	public static RelativeLayout.LayoutParams getRelativeBottomDouble() {
		relativeWrapParams.setMargins(marginUnit, marginUnit, marginUnit, 2 * marginUnit);
		return relativeWrapParams;
	}
	
	public static TableRow.LayoutParams getTableRowLeftBottomDouble() {
		// setMargins takes left, top, right, bottom, so this call doubles the left and bottom
		// margins.
		tableRowWrapParams.setMargins(2 * marginUnit, marginUnit, marginUnit, 2 * marginUnit);
		return tableRowWrapParams;
	}
	
	public static RelativeLayout.LayoutParams getRelativeLeftBottomDouble() {
		relativeWrapParams.setMargins(2 * marginUnit, marginUnit, marginUnit, 2 * marginUnit);
		return relativeWrapParams;
	}
	
	public static TableRow.LayoutParams getTableRowRightBottomDouble() {
		tableRowWrapParams.setMargins(marginUnit, marginUnit, 2 * marginUnit, 2 * marginUnit);
		return tableRowWrapParams;
	}
	
	public static RelativeLayout.LayoutParams getRelativeRightBottomDouble() {
		relativeWrapParams.setMargins(marginUnit, marginUnit, 2 * marginUnit, 2 * marginUnit);
		return relativeWrapParams;
	}
	
	public static TableRow.LayoutParams getTableRowLeftDouble() {
		tableRowWrapParams.setMargins(2 * marginUnit, marginUnit, marginUnit, marginUnit);
		return tableRowWrapParams;
	}
	
	public static RelativeLayout.LayoutParams getRelativeLeftDouble() {
		relativeWrapParams.setMargins(2 * marginUnit, marginUnit, marginUnit, marginUnit);
		return relativeWrapParams;
	}
	
	public static TableRow.LayoutParams getTableRowRightDouble() {
		tableRowWrapParams.setMargins(marginUnit, marginUnit, 2 * marginUnit, marginUnit);
		return tableRowWrapParams;
	}
	
	public static RelativeLayout.LayoutParams getRelativeRightDouble() {
		relativeWrapParams.setMargins(marginUnit, marginUnit, 2 * marginUnit, marginUnit);
		return relativeWrapParams;
	}
	
	
	public static TableRow.LayoutParams getTableRowTopDouble() {
		tableRowWrapParams.setMargins(marginUnit, 2 * marginUnit, marginUnit, marginUnit);
		return tableRowWrapParams;
	}
	
	public static RelativeLayout.LayoutParams getRelativeTopDouble() {
		relativeWrapParams.setMargins(marginUnit, 2 * marginUnit, marginUnit, marginUnit);
		return relativeWrapParams;
	}
	
	public static TableRow.LayoutParams getTableRowLeftTopDouble() {
		tableRowWrapParams.setMargins(2 * marginUnit, 2 * marginUnit, marginUnit, marginUnit);
		return tableRowWrapParams;
	}
	
	public static RelativeLayout.LayoutParams getRelativeLeftTopDouble() {
		relativeWrapParams.setMargins(2 * marginUnit, 2 * marginUnit, marginUnit, marginUnit);
		return relativeWrapParams;
	}
	
	public static TableRow.LayoutParams getTableRowRightTopDouble() {
		tableRowWrapParams.setMargins(marginUnit, 2 * marginUnit, 2 * marginUnit, marginUnit);
		return tableRowWrapParams;
	}
	
	public static RelativeLayout.LayoutParams getRelativeRightTopDouble() {
		relativeWrapParams.setMargins(marginUnit, 2 * marginUnit, 2 * marginUnit, marginUnit);
		return relativeWrapParams;
	}
	
	
	
	/**
	 * Always the same 320 by 50 pixel object, unaffected by marginUnit.
	 */
	public static TableLayout.LayoutParams getAdBannerParams() {
		return adBannerParams;
	}

	/**
	 * Although declared below its getter, this static field is set during class initialisation,
	 * before any caller can reach the getter.
	 */
	private static TableLayout.LayoutParams adBannerParams = new TableLayout.LayoutParams(320, 50);
	
	public static LinearLayout.LayoutParams getLinearFillParams() {
		return linearFillWidthParams;
	}
	
	public static TableRow.LayoutParams getTableRowDefaultParams() {
		tableRowWrapParams.setMargins(marginUnit, marginUnit, marginUnit, marginUnit);
		return tableRowWrapParams;
	}
	
	public static RelativeLayout.LayoutParams getCenteredRelativeParams() {
		// A new object each call, so the CENTER_HORIZONTAL rule never reaches params held by other
		// views.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		return params;
	}
	
	/**
	 * Objects already returned keep their old margins until a getter for that shared object runs
	 * again.
	 */
	public static void setMarginUnit(int margin) {
		marginUnit = margin;
	}
	
	public static TableRow.LayoutParams getTableRowSpanParams(int count) {
		tableRowWrapParams.setMargins(marginUnit, marginUnit, marginUnit, marginUnit);
		// span stays on the shared object. The other table-row getters reset margins but not span,
		// so params they return later keep this count.
		tableRowWrapParams.span = count;
		return tableRowWrapParams;
	}
	
	public static TableLayout.LayoutParams getFillTableParams() {
		return tableFillParams;
	}

}
