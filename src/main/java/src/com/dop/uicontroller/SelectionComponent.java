/*
 * Records a single choice without producing a view: withOptions replaces the static values list
 * with one holding items[0], keeps the key as text, writes items[0] to AppConstants.currentValue
 * and returns null. Every getter returns null or false.
 */
package src.com.dop.uicontroller;

import android.view.View;

import java.util.ArrayList;

import com.infosys.uicomponents.SelectableOption;
import src.com.dop.controller.AppConstants;

public class SelectionComponent implements SelectableOption {
	  /**
	   * Static, so all instances share one list, and each withOptions call replaces it.
	   */
	  static ArrayList values;
	String text;
	@Override
	public boolean isSelected() {
		return false;
	}

	@Override
	public String getLabel() {
		return null;
	}

	@Override
	public String getValue() {
		return null;
	}

	@Override
	public SelectableOption withOptions(String key, String[] items) {
		        values=new ArrayList();
		    	values.add(items[0]);
				this.text=key;
				AppConstants.currentValue =items[0];
        
        return null;
	}

	@Override
	public String getText2() {
		return null;
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public View getView() {
		return null;
	}

}
