/*
 * Four combinations of fill-parent and wrap-content for width and height. Each apply method passes
 * this constant and the view to the matching LayoutParamsApplier method, which replaces the view's
 * layout params.
 */
package com.infosys.util;

import android.view.View;

public enum LayoutSize {
	WidthFill_HeightFill,
	WidthWrap_HeightWrap,
	WidthWrap_HeightFill,
	WidthFill_HeightWrap;
	
	public void applyToLinearLayout( View view ) {
		LayoutParamsApplier.applyLinearParams(this, view);
	}

	public void applyToTableLayout( View view ) {
		LayoutParamsApplier.applyTableParams(this, view);
		
	}
	
	public void applyToTableRow(View view) {
		LayoutParamsApplier.applyTableRowParams(this, view);	
	}
	
	public void applyToViewGroup( View view ) {
		LayoutParamsApplier.applyViewGroupParams(this, view);
		
	}
}
