/*
 * Creates full-width ImageView dividers: a thin black one, 0.5 dp tall and styled for the given
 * view name, and a thick one, 2.5 dp tall, with no colour or style applied. The divider field
 * holds only the view made most recently. The two layout-params objects are built once per
 * factory, so every divider that factory creates shares them.
 */
package com.infosys.uicomponents;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;

import com.infosys.util.CommonUtils;

import app.constants.AppConstants;

public class DividerFactory {
	
	
	
	  private ImageView divider;
	  
	  /**
	   * The dp heights are converted to pixels once, when the factory is constructed.
	   */
	  private LayoutParams thinParams = new LayoutParams(LayoutParams.FILL_PARENT, CommonUtils.dpToPx(0.5f));
		
		
	  private LayoutParams thickParams = new LayoutParams(LayoutParams.FILL_PARENT, CommonUtils.dpToPx(2.5f));
	  
	  public ImageView createThinDivider(String viewName){
		  
		  divider = new ImageView(AppConstants.SHARED_CONTEXT);
		  
		  divider.setLayoutParams(thinParams);
		  divider.setFocusable(false);
		  divider.setBackgroundColor(Color.BLACK);
		  AppConstants.UTILITY_INSTANCE.applyStyle(divider, viewName,false);
		  
		  return divider;
	  }
	
	  
	  public ImageView createThickDivider(){
		  
		  divider = new ImageView(AppConstants.SHARED_CONTEXT);
		  divider.setLayoutParams(thickParams);
		  divider.setFocusable(false);
		  
		  return divider;
		  
	  }

}
