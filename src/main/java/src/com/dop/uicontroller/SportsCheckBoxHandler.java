package src.com.dop.uicontroller;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.infosys.uicomponents.CheckBoxField;
import app.constants.AppConstants;

/**
 * Records the key it was built with and, after the base click handling, shows a checked or un
 * checked toast when a checkbox tagged Sports is toggled in the field whose key is TestCheckBox.
 * Both build paths store the key.
 */
public class SportsCheckBoxHandler extends CheckBoxField {

	/**
	 * Starts empty, so the key test in onClick fails until a build method has run.
	 */
	private String key = "";
	@Override
	public CheckBoxField build(String key, String title, String[] items,
			String sectionType, String position, boolean hideDefaultItem,
			String style, boolean preSelected) {
		CheckBoxField cbf= super.build(key, title, items, sectionType, position,
				hideDefaultItem, style, preSelected);
		this.key=key;
		return cbf;
	}
	@Override
	public void onClick(View view) {
		// Base handling runs first for every click, whatever the key.
		super.onClick(view);

		if(view instanceof CheckBox&&key.equalsIgnoreCase("TestCheckBox")){
			CheckBox cb=(CheckBox)view;
			// The checkbox must carry a tag; calling toString on the tag of an untagged box
			// throws.
			if(cb.getTag().toString().equalsIgnoreCase("Sports")){
				Context context;
				if(cb.isChecked()){
					context=AppConstants.SHARED_CONTEXT;
					Toast.makeText(context, "checked", 50).show();
				}else{
					context=AppConstants.SHARED_CONTEXT;
					Toast.makeText(context, "un checked", 50).show();
				}

			}
		}
	}
	@Override
	public CheckBoxField buildWithImages(String key, String title, String[] items,
			String sectionType, String position, boolean hideDefaultItem,
			String style, boolean preSelected) {
		CheckBoxField check=super.buildWithImages(key, title, items, sectionType, 
				position, hideDefaultItem, style, preSelected);
		// Stored after the parent build, as in build, so image-based fields are filtered the same
		// way in onClick.
		this.key=key;
		return check;
	}

}
