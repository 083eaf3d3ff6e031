/*
 * Builds list-item views with an icon and text, and opens a URL when one is touched. buildView and
 * createView lay the item out in a RelativeLayout according to AppConstants.TEMPLATE_TYPE, and
 * createView attaches a TouchHandler that carries the href. setup and buildIcon instead build
 * either a single ImageView or, when no icon loads, a TextView, and this object becomes the view's
 * touch listener, using clickValue. The highlight flag is passed to openUrl as its second
 * argument. PageParser.tagPending is consumed by the first icon load that sees it, and that view
 * is then tagged and registered.
 */
package com.infosys.uicomponents;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.infosys.util.ActivityMessageHandler;
import com.infosys.util.CommonUtils;

import app.constants.AppConstants;
import app.constants.PageParser;

public class ListItemView implements View.OnTouchListener{
	
	private String code=null;

	private RelativeLayout container;
	protected ImageView icon =null;
	private TextView label = null;
	
	/**
	 * Only setup sets this; createView leaves it unset and relies on TouchHandler instead.
	 */
	private String clickValue=null;
	protected boolean highlight=false;

	/**
	 * The dismiss or highlight flag from the caller travels as the last argument of the request.
	 */
	final void openUrl(String url,boolean dismissValue) {
		CommonUtils.sendRequest(url, new ActivityMessageHandler(), null, 21,dismissValue);
	}

	
	/**
	 * The layout depends on TEMPLATE_TYPE: "iNav" puts the icon to one side of the text,
	 * "tBground" draws the text over the icon, "tRss" puts the text beside the icon, and any other
	 * value adds the icon alone.
	 */
	public RelativeLayout buildView(String iconPath, String text,String viewName, boolean rightAlign,boolean isLocal,boolean clickable, String ref) {
		
		
			// Records whether this call consumed PageParser.tagPending, so that the view created
			// later in the method gets registered.
			boolean tagged=false;
			container = new RelativeLayout(AppConstants.SHARED_CONTEXT);
			// setPadding takes pixels: 5 on the left and right, 10 on the top and bottom.
			container.setPadding(5,10, 5, 10);
			
			// This local drawable shadows the icon field, so buildView never sets this.icon.
			Drawable icon = null;
			
			ImageView imageView = new ImageView(AppConstants.SHARED_CONTEXT);
			
			
			if(rightAlign){
				container.setGravity(Gravity.RIGHT);
			}
			
			RelativeLayout.LayoutParams params2 = null;
			
			// For iNav, params2 is not applied to the container; it is kept for positioning labels
			// further down. An empty iconPath skips loading here, whereas the other branch skips
			// loading only for null.
			if(AppConstants.TEMPLATE_TYPE.equalsIgnoreCase("iNav")){
				
				params2 = new  RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						   LayoutParams.WRAP_CONTENT);

				if(CommonUtils.isEmpty(iconPath)){
					icon=null;
				}
				else{
					icon = CommonUtils.loadDrawable(iconPath,isLocal,ref);
					// Clearing the flag makes sure only one view is tagged each time the flag is
					// raised.
					if(PageParser.tagPending){
						imageView.setTag(CommonUtils.imageTag);
						tagged=true;
						PageParser.tagPending=false;
					}
				}
			}else{
				
				
				// An empty TEMPLATE_TYPE leaves params2 null and the container layout params
				// unchanged.
				if(!AppConstants.TEMPLATE_TYPE.equalsIgnoreCase(""))
					params2 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				
				if(params2!=null){
					container.setLayoutParams(params2);
				}
				
				if (iconPath == null) {
					icon=null;
				}else{
					icon = CommonUtils.loadDrawable(iconPath,isLocal,ref);
					if(PageParser.tagPending){
						imageView.setTag(CommonUtils.imageTag);
						tagged=true;
						PageParser.tagPending=false;
					}
					
				}
			}
			
			
			
			
			if (icon != null) {
				
				// For tBground the icon becomes the background of a centred TextView, and the
				// method returns early.
				if(AppConstants.TEMPLATE_TYPE.equalsIgnoreCase("tBground")){
					
					TextView text1 = new TextView(AppConstants.SHARED_CONTEXT);
					text1.setTag(CommonUtils.imageTag);
					text1.setText(text);
					text1.setBackgroundDrawable(icon);
					text1.setTextColor(Color.BLACK);
					text1.setGravity(Gravity.CENTER);
					if(tagged)
						CommonUtils.registerView(text1,clickable,ref);
					container.addView(text1);
					AppConstants.UTILITY_INSTANCE.applyStyle(container, viewName,rightAlign);
					return container;
				}
	            
				imageView.setImageDrawable(icon);
				imageView.setAdjustViewBounds(true);
				// The fixed ids serve as RelativeLayout anchors: 1 for the image, 2 for the main
				// label and k+2 for sub-labels. They only need to be unique within this container.
				imageView.setId(1);
				
				
			
				if(tagged)
					CommonUtils.registerView(imageView,clickable,ref);
				// For iNav the image is added later, with its own params, once the labels are in
				// place.
				if(!AppConstants.TEMPLATE_TYPE.equalsIgnoreCase("iNav"))
					container.addView(imageView);
	            AppConstants.UTILITY_INSTANCE.applyStyle(container, viewName,rightAlign);
	            
	            AppConstants.UTILITY_INSTANCE.applyStyle(imageView, viewName,rightAlign);
	            
	           if(AppConstants.TEMPLATE_TYPE.equalsIgnoreCase("iNav")){
	            
		            TextView label = new TextView(AppConstants.SHARED_CONTEXT);
		           // The main label is the part before the first section separator.
		           if(text.indexOf("$$SECSEP$$") != -1){
		            	label.setText(text.substring(0,text.indexOf("$$SECSEP$$")));
		            }
		            else
		            	label.setText(text);
		           label.setId(2);
		           label.setTextColor(Color.BLACK);
		           label.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
		           if(!rightAlign)
		        	   container.addView(label);
		           
		           params2.addRule(RelativeLayout.BELOW, label.getId());
		           
		           // Element 0 repeats the main label, so the loop starts at 1. For
		           // "Inbox$$SECSEP$$3 new$$SECSEP$$today", "3 new" gets id 3 below the main label
		           // and "today" gets id 4 below "3 new".
		           String[] labelTexts = CommonUtils.split(text, "\\$\\$SECSEP\\$\\$");
		           
		           
		           if(labelTexts!=null && labelTexts.length>1){
		        	   TextView prevLabel=null;
		        	   
		        	   for(int k=1;k<labelTexts.length;k++){
		        		   
		        		   if(prevLabel!=null){
		        			   params2 = new  RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
									   LayoutParams.WRAP_CONTENT);
		        			   params2.addRule(RelativeLayout.BELOW, prevLabel.getId());
							
		        		   }
		        		   TextView subLabel = new TextView(AppConstants.SHARED_CONTEXT);
		        		   subLabel.setText(labelTexts[k]);
		        		   subLabel.setTextSize(11);
		        		   subLabel.setId(k+2);
		        		   subLabel.setTextColor(Color.BLACK);
		        		   container.addView(subLabel,params2);
		        		   
		        		   prevLabel = subLabel;
		        	   }
		           }
		           
		          // Fresh params for the element placed at the side, so the sub-label rules do not
		          // carry over.
		          params2 = new  RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						   LayoutParams.WRAP_CONTENT);
		          
		    
		           if(rightAlign){
		        	   
		        	   container.addView(imageView);
		        	 
		        	   // For boolean rules such as ALIGN_PARENT_RIGHT, any non-zero subject means
		        	   // true, so the id passed here simply turns the rule on.
		        	   params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, imageView.getId());
		        	   params2.addRule(RelativeLayout.CENTER_VERTICAL);
		        	   container.addView(label,params2);
		        	  
		           }else{
	                   params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, label.getId());
	                   params2.addRule(RelativeLayout.CENTER_VERTICAL);
	        		   container.addView(imageView,params2);
	        		   
	        	   }
	            
	           }else if(AppConstants.TEMPLATE_TYPE.equalsIgnoreCase("tRss")){
	        	   TextView text1 = new TextView(AppConstants.SHARED_CONTEXT);
		           text1.setText(text);
		           text1.setTextColor(Color.BLACK);
	        	   // The text sits on the icon's left or right, depending on alignment, with a 5
	        	   // px gap.
	        	   if(rightAlign){
	        		   params2.addRule(RelativeLayout.LEFT_OF, imageView.getId());
	        		   params2.setMargins(0, 0, 5, 0);
	        	   }
	        	   else{
	        		   params2.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
	        		   params2.setMargins(5,0, 0, 0);
	        	   }
	        	   params2.addRule(RelativeLayout.CENTER_VERTICAL, imageView.getId());
	        	   container.addView(text1,params2);
	           }
	           
	           
			} else {
	            
	        	// Without an icon, the item shows only centred black text.
	        	TextView textView = new TextView(AppConstants.SHARED_CONTEXT);
	        	textView.setGravity(Gravity.CENTER);
	        	textView.setText(text);
	        	textView.setTextColor(Color.BLACK);
		           container.addView(textView);
		           AppConstants.UTILITY_INSTANCE.applyStyle(container, viewName,rightAlign);
	            
	        }
			
			return container;
		
	}
	
	
	/**
	 * Builds the view through buildIcon, then stores the href for onTouch; dismiss is compared
	 * with "true" ignoring case.
	 */
	public ListItemView setup(String code, String iconpath,String text, String href,String viewName,boolean rightAlign,
			String dismiss,boolean isLocal,boolean clickable, String ref) {
		
		buildIcon(code, iconpath, text,viewName,rightAlign,isLocal,clickable,ref);
		this.clickValue=href;
		if(dismiss.equalsIgnoreCase("true")){
			highlight=true;
		}else{
			highlight=false;
		}
		
		// The icon takes priority for the listener; when neither view exists, nothing listens for
		// touches.
		if(icon!=null){
			icon.setFocusable(true);
			icon.setFocusableInTouchMode(true);
			icon.setOnTouchListener(this);
		}else 
		if(label!=null){
			label.setFocusable(true);
			label.setFocusableInTouchMode(true);
			label.setOnTouchListener(this);
		}
		
		return this;
		
	}
	
	/**
	 * The href and the dismiss flag go to the TouchHandler, so clickValue stays unset on this
	 * path.
	 */
	public RelativeLayout createView(String iconpath, String linkText, String href,String viewName,boolean rightAlign, boolean dismiss, boolean isLocal,boolean clickable, String ref) {
		
		container = buildView(iconpath,linkText,viewName,rightAlign,isLocal,clickable,ref);
		highlight=dismiss;
		
		container.setFocusable(true);
		container.setFocusableInTouchMode(true);
		
	
		
		container.setOnTouchListener(new TouchHandler(this, href, dismiss));
		
		
		return container;
		
	}
	
	/**
	 * An icon that loads wins, and the method returns before any label is made. A label is created
	 * only when no icon loads and the text is not empty. Fields set by earlier calls are not
	 * cleared.
	 */
	public ListItemView buildIcon(String code, String iconpath, String text,String viewName, boolean rightAlign, boolean isLocal,boolean clickable, String ref) {
		
		this.code = code;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		Drawable icon = null;
		
		if (iconpath != null) {
			icon = CommonUtils.loadDrawable(iconpath, isLocal,ref);
        }
		
			
			if (icon != null) {
	            this.icon = new ImageView(AppConstants.SHARED_CONTEXT);
				this.icon.setImageDrawable(icon);
				this.icon.setAdjustViewBounds(true);
				if(rightAlign){
					layoutParams.gravity = Gravity.RIGHT;
				}
				
				this.icon.setLayoutParams(layoutParams);
				
				AppConstants.UTILITY_INSTANCE.applyStyle(this.icon, viewName,rightAlign);
				
				
				return this;
			} 
			
		if(!CommonUtils.isEmpty(text)){
			label = new TextView(AppConstants.SHARED_CONTEXT);
			if(rightAlign){
				layoutParams.gravity = Gravity.RIGHT;
				label.setGravity(Gravity.RIGHT);
			}
			else{
				label.setGravity(Gravity.CENTER);
			}
			label.setLayoutParams(layoutParams);
			label.setText(text);
			label.setTextColor(Color.BLACK);
			AppConstants.UTILITY_INSTANCE.applyStyle(label, viewName,rightAlign);
			return this;
		
		}
		return this;
		
	}
	
	public String getCode() {
		return code;
	}
	
	/**
	 * Returns null when buildIcon produced neither an icon nor a label.
	 */
	public View getView() {
		return (icon!=null?icon:label);
	}
	
	/**
	 * Requires an icon already created by buildIcon; if none exists, a drawable that loads causes
	 * a NullPointerException.
	 */
	public void setIcon(String iconpath,boolean isLocal) {
		
		Drawable icon = null;
		
		if (iconpath  != null) {
			icon = CommonUtils.loadDrawable(iconpath, isLocal,null);
		}
		
		if (icon != null) {
			this.icon.setImageDrawable(icon);
		}
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// With no href set, a touch does nothing; otherwise it opens once, on the down event.
		if(clickValue!=null && event.getAction() == MotionEvent.ACTION_DOWN){
			openUrl(clickValue,highlight);
		}
		return false;
	}
	
}
