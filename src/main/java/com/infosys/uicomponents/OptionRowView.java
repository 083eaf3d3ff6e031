/*
 * Builds one horizontal row, a label followed by a checkbox, for a CheckBoxField. The constructor
 * stores the option text and the initial-state string, then builds the row at once. The checkbox's
 * tag carries the label, and every click goes to the owning field.
 */
package com.infosys.uicomponents;

import static app.constants.AppConstants.SHARED_CONTEXT;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.infosys.util.CommonUtils;

public class OptionRowView extends LinearLayout {
	final CheckBoxField owner;
	private CheckBox checkBox;
	private String label;
	private String initiallyChecked;

	public OptionRowView(CheckBoxField parentScreen, Context context, String optionText, String isChecked) {
		super(context);
		this.owner = parentScreen;
		this.label = optionText;
		this.initiallyChecked = isChecked;
		build();
	}

	public void build() {
		setOrientation(LinearLayout.HORIZONTAL);

		TextView textView = new TextView(SHARED_CONTEXT);
		textView.setTextColor(Color.BLACK);
		textView.setSingleLine(false);
		textView.setMaxWidth(CommonUtils.dpToPx(80.0F));
		checkBox = new CheckBox(SHARED_CONTEXT);
		checkBox.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// The literal text "NULL" marks an option with no label: the text view stays empty and the
		// tag is the empty string.
		if (!this.label.equals("NULL")) {
			textView.setText(this.label);
			checkBox.setTag(this.label);
		} else
			checkBox.setTag("");

		// Custom drawables apply only when both images are set. The unchecked one goes on first
		// and is replaced below if the row starts checked.
		if(owner.uncheckedImage != null && owner.checkedImage != null){
			Drawable checkBoxBackgroundObj = CommonUtils.loadDrawable(owner.uncheckedImage, false , null);
			checkBox.setButtonDrawable(checkBoxBackgroundObj);
		}
		// initiallyChecked must be non-null, and only "1" starts the box checked.
		if (this.initiallyChecked.equalsIgnoreCase("1")) {
			checkBox.setChecked(true);
			if(owner.checkedImage != null && owner.uncheckedImage != null){
				Drawable checkBoxBackgroundObj = CommonUtils.loadDrawable(owner.checkedImage, false ,null);
				checkBox.setButtonDrawable(checkBoxBackgroundObj);
			}
		}

		// The owner handles the clicks of all rows and can tell them apart by the tag.
		checkBox.setOnClickListener(owner);
		addView(textView);
		addView(checkBox);
	}

	public CheckBox getCheckBox(){
		return checkBox;
	}
}
