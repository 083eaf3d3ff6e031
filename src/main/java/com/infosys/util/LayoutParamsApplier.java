/*
 * Turns a LayoutSize value into newly created LayoutParams of the type a parent container expects,
 * then sets them on the view. LayoutSize's apply methods call in here, one method per container
 * kind: LinearLayout, TableLayout, TableRow or a plain ViewGroup. Every call replaces the view's
 * whole params object. Margins, rules or spans set earlier are lost and must be applied again
 * afterwards.
 */
package com.infosys.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

public class LayoutParamsApplier {
	
	/**
	 * Only the two width-fill cases get weight 1.0, so those views take a share of the parent's
	 * leftover space along its orientation; wrap-width views keep weight 0.
	 */
	static void applyLinearParams( LayoutSize size, View view ) {
		ViewGroup.LayoutParams params = null;
		// A null size makes this switch throw NullPointerException before any case runs.
		switch (size) {

			case WidthFill_HeightFill:
				params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 
														 LinearLayout.LayoutParams.FILL_PARENT);
				((LinearLayout.LayoutParams)params).weight = 1.0f;
				break;
			case WidthFill_HeightWrap:
				params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 
														 LinearLayout.LayoutParams.WRAP_CONTENT);
				((LinearLayout.LayoutParams)params).weight = 1.0f;
				break;
			case WidthWrap_HeightFill:
				params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 
														 LinearLayout.LayoutParams.FILL_PARENT);
				break;
			case WidthWrap_HeightWrap:
				params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 
														 LinearLayout.LayoutParams.WRAP_CONTENT);
				break;
			// The view's params stay untouched here; this branch can only run if LayoutSize gains
			// a constant that these cases do not handle.
			default:
				return;
		}
		
		view.setLayoutParams(params);
	}
	
	/**
	 * Unlike the LinearLayout case, table params get no weight.
	 */
	static void applyTableParams( LayoutSize size, View view ) {
		TableLayout.LayoutParams params = null;
		switch ( size ) {
			
			case WidthFill_HeightFill:
				params = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, 
														 TableLayout.LayoutParams.FILL_PARENT);
				break;
			case WidthFill_HeightWrap:
				params = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, 
														 TableLayout.LayoutParams.WRAP_CONTENT);
				break;
			case WidthWrap_HeightFill:
				params = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, 
														 TableLayout.LayoutParams.FILL_PARENT);
				
				break;
			case WidthWrap_HeightWrap:
				params = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, 
														 TableLayout.LayoutParams.WRAP_CONTENT);
				break;
			default:
				return;
		}
		
		view.setLayoutParams(params);
	}
	
	/**
	 * These TableRow params have the default span and zero margins; LayoutMargins supplies spans
	 * and margins on its own shared object.
	 */
	static void applyTableRowParams( LayoutSize size, View view ) {
		TableRow.LayoutParams params = null;
		switch ( size ) {
			
			case WidthFill_HeightFill:
				params = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, 
														 TableRow.LayoutParams.FILL_PARENT);
				break;
			case WidthFill_HeightWrap:
				params = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, 
														 TableRow.LayoutParams.WRAP_CONTENT);
				break;
			case WidthWrap_HeightFill:
				params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, 
														 TableRow.LayoutParams.FILL_PARENT);
				break;
			case WidthWrap_HeightWrap:
				params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, 
														 TableRow.LayoutParams.WRAP_CONTENT);
				break;
			default:
				return;
		}
		
		view.setLayoutParams(params);
	}
	
	/**
	 * Plain ViewGroup params carry only width and height, with no margins or weight.
	 */
	static void applyViewGroupParams( LayoutSize size, View view ) {
		ViewGroup.LayoutParams params = null;
		switch ( size ) {
			
			case WidthFill_HeightFill:
				params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 
														 ViewGroup.LayoutParams.FILL_PARENT);
				break;
			case WidthFill_HeightWrap:
				params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 
														 ViewGroup.LayoutParams.WRAP_CONTENT);
				break;
			case WidthWrap_HeightFill:
				params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
														 ViewGroup.LayoutParams.FILL_PARENT);
				
				break;
			case WidthWrap_HeightWrap:
				params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
														 ViewGroup.LayoutParams.WRAP_CONTENT);
				break;
			default:
				return;
		}
		
		view.setLayoutParams(params);
	}
}
