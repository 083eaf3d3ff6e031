/*
 * Shows one labelled radio option as a horizontal row with the text first and the button second.
 * It takes its images from the owning SelectionField and writes its id into the field's
 * selectedIndex when it starts selected.
 */
package com.infosys.uicomponents;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import app.constants.AppConstants;
import com.infosys.util.CommonUtils;

public class RadioOptionRow extends LinearLayout {
    final SelectionField parent;
    private int id ;
    private String label;
    private String selectedFlag;
    private RadioButton radioButton;


    /**
     * label and selectedFlag must be non-null, since buildViews calls methods on both.
     */
    public RadioOptionRow(SelectionField parent, Context context, String label, String selectedFlag, int id) {
        super(context);
        this.parent = parent;
        this.label = label;
        this.selectedFlag = selectedFlag;
        this.id = id;
        buildViews();

    }

    public void buildViews() {

        setOrientation(HORIZONTAL);
        // Child views use AppConstants.SHARED_CONTEXT, not the context passed to the constructor.
        TextView tv  = new TextView(AppConstants.SHARED_CONTEXT);
        tv.setTextColor(Color.BLACK);
        tv.setSingleLine(false);
        tv.setMaxWidth(CommonUtils.dpToPx(80f));
        radioButton = new RadioButton(AppConstants.SHARED_CONTEXT);
        radioButton.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Custom drawables are used only when both images are set, so checked and unchecked rows
        // always match.
        if (parent.uncheckedImage != null && parent.checkedImage != null) {
            radioButton.setButtonDrawable(CommonUtils.loadDrawable(parent.uncheckedImage,false,null));
        }

        // "NULL" marks a row with no text, and its tag becomes an empty string.
        if(!label.equals("NULL")) {
            tv.setText(label);
            radioButton.setTag(label);
        }
        else
            radioButton.setTag("");

        // The caller's id becomes the button id, which is the value that selectedIndex records.
        radioButton.setId(id);
        // When several rows have flag "1", the last one built wins selectedIndex.
        if(selectedFlag.equalsIgnoreCase("1"))
        {
            parent.selectedIndex = radioButton.getId();
            if((parent.checkedImage != null) && (parent.uncheckedImage != null))
            {
                radioButton.setButtonDrawable(CommonUtils.loadDrawable(parent.checkedImage,false,null));
            }
        }


        addView(tv);
        addView(radioButton);
    }

    public RadioButton getRadioButton() {
        return radioButton;
    }
}
