/*
 * Builds a single form input, either a plain EditText or an AutoCompleteTextView with suggestions,
 * and either uses it alone or wraps it with a label in a LinearLayout. createWithSuggestions sets
 * the suggestion state and then calls buildField. buildField has to run before the other methods,
 * because it creates both input and container. The type code selects the kind of input, and
 * orientation "C" puts the label and input side by side instead of stacking them. encodeParam
 * turns the current value into an "&name=value" fragment for a request.
 */
package com.infosys.uicomponents;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.infosys.util.CommonUtils;

import app.constants.AppConstants;

public class FormTextField {
    
    private View container = null;
    protected EditText input = null;
    /**
     * Once type 11 has set this, it stays true for any later buildField call on the same instance.
     */
    private boolean textArea = false;
    private String paramName = null;
    protected String label = null;
    /**
     * Only createWithSuggestions sets this; calling buildField directly always yields a plain
     * EditText.
     */
    private boolean autoComplete = false;
    private String[] suggestions = null;
    private String name = null;
    
    public FormTextField createWithSuggestions(String pname, int type, String label, String value, Integer length, boolean required, String orientation, String viewName, String choices[], boolean rightAlign) {
        autoComplete = true;
        
        suggestions = choices;
        buildField(pname, type, label, value, length, required, orientation, viewName,rightAlign,null);
        
        return this;
    }
    
    public FormTextField buildField(String pname, int type, String label, String value, Integer length, boolean required, String orientation, String viewName,boolean rightAlign, String hint) {
        Log.d("MCONNECT", "inside createOBOTextField");
        this.paramName = pname;
        
        this.label = label;
        
        name = pname;
        
        // A viewName of "NULL" or "" in any case falls back to the default style name; a null
        // viewName throws here.
        if(viewName.equalsIgnoreCase("NULL") || viewName.equalsIgnoreCase("")){
        	viewName = "mConnect_Text";
        }
        
        
        LinearLayout.LayoutParams vg = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        
        if (autoComplete) {
            AutoCompleteTextView act = new AutoCompleteTextView(AppConstants.SHARED_CONTEXT);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(AppConstants.SHARED_CONTEXT, android.R.layout.simple_dropdown_item_1line, suggestions);
            // AutoCompleteTextView applies a threshold of at least 1, so suggestions appear after
            // one typed character.
            act.setThreshold(0);
            act.setAdapter(adapter);
            input = act;
        }
        else {
            input = new EditText (AppConstants.SHARED_CONTEXT);
        }
        
        input.setLayoutParams(vg);
        
        input.setSingleLine();
        
        
        // Type 2 gives plain text, 5 a decimal number, 3 masked text and 11 a multi-line area; any
        // other code keeps the EditText's default input type.
        if (type == 2) {
            input.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        else if (type == 5) {
            input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        else if (type == 3){
            // Masking uses a transformation method rather than an input type, and encodeParam
            // detects password fields by checking for this transformation.
            input.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }else if(type == 11){
            textArea=true;
        }
        
        // Runs after setSingleLine above, so a text area ends up multi-line with its text starting
        // at the top.
        if (textArea) {
            Log.d("MCONNECT", "isTextArea " + textArea);
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            input.setSingleLine(false);
            input.setGravity(Gravity.TOP);
            
        }
        
        InputFilter[] filters = new InputFilter[1]; 
        
        // A null or non-positive length adds no filter; for example, a length of 20 caps the typed
        // text at 20 characters.
        if (length!=null && length > 0) { 
            filters[0] = new InputFilter.LengthFilter(length); 
            input.setFilters(filters); 
        }
        // The hint is shown only when value is empty and hint is neither null nor "NULL";
        // otherwise value becomes the text, and a null value throws.
        if(value.equalsIgnoreCase("") && hint!=null && !hint.equalsIgnoreCase("NULL")){
        	input.setHint(hint);
        }else{
        	input.setText(value);
        }
        
        
        // Without a label the input itself becomes the container, and it is styled under the base
        // view name.
        if (label.equalsIgnoreCase("NULL") || label.equalsIgnoreCase("")) {
            container = input;
            AppConstants.UTILITY_INSTANCE.applyStyle(container, viewName,rightAlign);
        }
        else {
        
        	LinearLayout.LayoutParams lg1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            TextView labelView = new TextView(AppConstants.SHARED_CONTEXT);
            // Orientation "C" gives the label a fixed width of 30 dp so that it fits in a
            // horizontal row.
            if(orientation.equals("C")){
            	labelView.setWidth(CommonUtils.dpToPx(30));
            }
            labelView.setText(label);
            labelView.setSingleLine();
            labelView.setLayoutParams(lg1);
            labelView.setEllipsize(TextUtils.TruncateAt.END);
            if (required) {
                labelView.append("*");
            }
            
            
            
            LinearLayout lh = new LinearLayout(AppConstants.SHARED_CONTEXT);
            LinearLayout.LayoutParams lg = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            
            
            lh.setLayoutParams(lg);
            
            if (orientation.equalsIgnoreCase("C")) {
                lh.setOrientation(LinearLayout.HORIZONTAL);
            }
            else {
                lh.setOrientation(LinearLayout.VERTICAL);
            }
            
            // Right alignment puts gravity on the label, the row and the input; the label and
            // layout get their own styles under viewName plus "_Label" and "_Layout".
            if(rightAlign){
            	// Align the label text to the right
            	 if(!label.equals("NULL")){
                 	labelView.setGravity(Gravity.RIGHT);
                 }
            	 
            	 lg.gravity=Gravity.RIGHT;
            	input.setGravity(Gravity.RIGHT);
            	
            	if (orientation.equalsIgnoreCase("C")) {
                    // In a horizontal row the input is added before the label, so the label ends
                    // up on the right.
                    lh.addView(input);
                    AppConstants.UTILITY_INSTANCE.applyStyle(input, viewName,rightAlign);
                    if(!label.equalsIgnoreCase("NULL") && !label.equalsIgnoreCase("")){
                    	AppConstants.UTILITY_INSTANCE.applyStyle(labelView, viewName+"_Label",rightAlign);
                    	lh.addView(labelView);
                    	AppConstants.UTILITY_INSTANCE.applyStyle(lh, viewName+"_Layout",rightAlign);
                    	container = lh;
                    }
                    // This early return skips the rightAlign block at the end of the method for
                    // the horizontal case.
                    return this;
                }else{
                	// Vertical right-aligned layout: the label goes above the input, and both are
                	// aligned to the right.
                	lg1.gravity=Gravity.RIGHT;
                	 if(!label.equalsIgnoreCase("NULL")){
                		 AppConstants.UTILITY_INSTANCE.applyStyle(labelView, viewName+"_Label",rightAlign);
                		
                		 lh.addView(labelView);
                		
                	 } 
                	AppConstants.UTILITY_INSTANCE.applyStyle(lh, viewName+"_Layout",rightAlign);
                	lh.addView(input);
               	    AppConstants.UTILITY_INSTANCE.applyStyle(input, viewName,rightAlign);
                	container = lh;
                }
            }else{
            	// Left-aligned layout always adds the label first and the input after it.
            	if(!label.equalsIgnoreCase("NULL") && !label.equalsIgnoreCase("")){
            		AppConstants.UTILITY_INSTANCE.applyStyle(labelView, viewName+"_Label",rightAlign);
                	lh.addView(labelView);
            	}
            AppConstants.UTILITY_INSTANCE.applyStyle(lh, viewName+"_Layout",rightAlign);
			lh.addView(input);
			container = lh;
			AppConstants.UTILITY_INSTANCE.applyStyle(input, viewName,rightAlign);
            }
            
        }
        
		// This is reached for fields without a label and for right-aligned fields that do not use
		// orientation "C".
		if(rightAlign){
			input.setGravity(Gravity.RIGHT);
			if (orientation.equalsIgnoreCase("C")) {
				AppConstants.UTILITY_INSTANCE.applyStyle(input, viewName,rightAlign);
	        }else{
	        	vg.gravity=Gravity.RIGHT;
	        }
		}
        return this;
    }
    
    public String getLabel() {
        return label;
    }
    
    /**
     * Produces "&" + encode(paramName) + "=" + encode(text). For example, a plain field named
     * "user" containing " bob " gives the encoded form of "&user=bob", while a password field
     * keeps its surrounding spaces. It requires buildField to have run.
     */
    public String encodeParam() {
        boolean password = false;
        StringBuffer data = new StringBuffer();
        
        password = (input.getTransformationMethod() instanceof PasswordTransformationMethod);
        
        data.append('&');
        if (password) {
            data.append(CommonUtils.encode(paramName));
            data.append('=');
            data.append(CommonUtils.encode(input.getText().toString()));
        }
        else {
            data.append(CommonUtils.encode(paramName));
            data.append('=');
            data.append(CommonUtils.encode(input.getText().toString().trim()));
        }
        
        return data.toString();
    }
    
    public String getName() {
        return name;
    }
    
    /**
     * Returns null until buildField has created the input.
     */
    public String getValue() {
        if (input != null) {
            return input.getText().toString();
        }
        
        return null;
    }
    
    public View getContainer() {
        return container;
    }
    
    public void setText(String text) {
        if (input != null) {
            input.setText(text);
        }
    }

}
