/*
 * Wraps a single read-only TextView: configure creates and styles it for a key and value, and
 * toParam later sends its trimmed text as key=value. The int style given to the constructor picks
 * the text colour and centring. setText2 and the getters act on whichever TextView was created
 * last, by configure or by createAbsolute.
 */
package com.infosys.uicomponents;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.constants.AppConstants;
import com.infosys.util.CommonUtils;

public class TextDisplay {
	
	private TextView textView;
	private String key=null;
	private int style;
	
	public TextDisplay(int style){
		this.style=style;
	}
	
	/**
	 * Places a new TextView with the given text at x,y, sized w by h, inside its own
	 * AbsoluteLayout; it sets no key.
	 */
	public AbsoluteLayout createAbsolute(int x,int y,int w,int h,String value) {
		textView=new TextView(AppConstants.SHARED_CONTEXT);
		textView.setText(value);
		
		
		AbsoluteLayout layout = new AbsoluteLayout(AppConstants.SHARED_CONTEXT);
		AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(w,h,x,y);
		   textView.setLayoutParams(params);
		
		   layout.addView(textView);
		 return layout;

	}

	
	public TextDisplay configure(String key,String value,String styleName, boolean isRightAligned) {
		this.key=key;
		textView = new TextView(AppConstants.SHARED_CONTEXT);
		// The literal NULL shows as empty text.
		if(value.equalsIgnoreCase("NULL")){
			value = "";
		}
		// Style 13 gives red text; any other style gives black, and 41 also centres it.
		if(this.style==13){
			textView.setTextColor(Color.RED);
		}else{
			textView.setTextColor(Color.BLACK);
			if(this.style==41){
				textView.setGravity(Gravity.CENTER);
			}
		}
		textView.setText(value);
		
		if(styleName.equalsIgnoreCase("NULL") || styleName.equalsIgnoreCase("")){
			styleName="mConnect_Display";
		}
		if(isRightAligned){
		  LinearLayout.LayoutParams p=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		  p.gravity=Gravity.RIGHT;
	      textView.setLayoutParams(p);
	      textView.setGravity(Gravity.RIGHT);
	    
	   }
		AppConstants.UTILITY_INSTANCE.applyStyle(textView,styleName,isRightAligned);
		
		return this;

}
	
	  public float measureText(){
		     int textSize=0;
		       
		    	textSize=textView.getText().length();
		    	
		   // Holds one width per character; a default Paint fills it below.
		   float size[]=new float[textSize];
		    	float textSize2=0;
		    	
		    	Paint paint=new Paint();
		    	paint.getTextWidths(textView.getText().toString(), size);
		    	
		   
		    	for(int k=0; k<textSize; k++){
		    		 textSize2+=size[k];
		    		
		    	}
		    	// the summed widths are discarded; the text size is returned
		    	return textSize2 =textView.getTextSize();
		     
		     
		    }
	
	public String toParam(){
		// Produces &key=text with both parts encoded and the text trimmed; configure must have run
		// first so that key and textView exist.
		return new StringBuffer().append('&').append(CommonUtils.encode(key)).append('=').append(CommonUtils.encode(textView.getText().toString().trim())).toString();
	}
	
	public TextView getTextView(){
		return this.textView;
	}
	
	public void setText2(String newtext){
		// Ignored until a TextView has been created.
		if(textView!=null){
			textView.setText(newtext);
		}
	}
}
