/*
 * Builds a blue, focusable link-style TextView and sends its stored action as a request when the
 * view is touched. init has to run first: it creates the TextView, registers this object as its
 * touch listener and records the key, the action and the clickable flag. The text is underlined
 * unless the attributes loaded for viewName turn underlining off. setText reuses that choice, and
 * the clickable flag is passed along with every request.
 */
package com.infosys.uicomponents;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.infosys.util.ActivityMessageHandler;
import com.infosys.util.CommonUtils;

import app.constants.AppConstants;

import java.util.HashMap;

public class ClickableLabel implements View.OnTouchListener {
    
    private String key = null;
    protected TextView label;
    private String action;
    /**
     * Set only by init, from its type string; it is forwarded as the last argument of each request
     * sendRequest makes.
     */
    private boolean underlined = true;
    protected boolean clickable = false;
    
    @SuppressWarnings("rawtypes")
	public ClickableLabel init(String key, String label, String action, String viewName, boolean rightAlign,String type) {
        this.key = key;
        this.action = action;
        this.label = new TextView(AppConstants.SHARED_CONTEXT);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.label.setFocusableInTouchMode(true);
        this.label.setFocusable(true);
        // The match ignores case, so "TRUE" also counts; any other string, "false" included,
        // leaves the label non-clickable, and a null type throws NullPointerException.
        if(type.equalsIgnoreCase("true")){
    		clickable = true;
    	}else
    		clickable = false;
        SpannableString spanString = new SpannableString(label);
        HashMap hashmap = AppConstants.UTILITY_INSTANCE.loadAttributes(viewName);
        
        // Underlining is dropped only when the attribute is present and exactly "false", matched
        // with case; a missing key or any other value keeps the UnderlineSpan.
        if(hashmap.containsKey("android:underline") && ((String)hashmap.get("android:underline")).equals("false")){
        	spanString.setSpan(label, 0, label.length(), 0);
        	// Remembered so that later setText calls apply the same styling as init.
        	underlined = false;
        }else{
        	spanString.setSpan(new UnderlineSpan(), 0, label.length(), 0);
        }
        
        this.label.setOnTouchListener(this);
        this.label.setText(spanString);
        this.label.setTextColor(Color.BLUE);
        
        // Right alignment sets both the layout gravity, which places the view in a parent
        // LinearLayout, and the text gravity inside the view.
        if (rightAlign) {
            layoutParams1.gravity = Gravity.RIGHT;
            this.label.setGravity(Gravity.RIGHT);
        }
        
        this.label.setLayoutParams(layoutParams1);
        
        AppConstants.UTILITY_INSTANCE.applyStyle(this.label, viewName,rightAlign);
        
        return this;
    }
    
    public String getKey() {
        return key;
    }
    
    public TextView getLabel() {
        return label;
    }
    
    /**
     * The clickable flag chosen in init travels with the request.
     */
    protected void performAction(String actionUrl) {
        CommonUtils.sendRequest(actionUrl, new ActivityMessageHandler(), null, 6,clickable);
    }
    
    public void setAction(String action) {
        this.action = action;
    }
    
    public void setText(String text) {
        // Before init has run there is no TextView, so the call does nothing.
        if (label != null) {
            SpannableString spanString = new SpannableString(text);
        	if(!underlined){
        		spanString.setSpan(text, 0, text.length(), 0);
        	}else{
        		spanString.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        	}
        	label.setText(spanString);
        }
    }
    
    /**
     * Sends the action for each touch event delivered to the view and returns false, so the event
     * is not consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        performAction(action);
        return false;
    }
    
}
