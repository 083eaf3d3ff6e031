/*
 * List item view that stores its name and, when it has an icon, listens for key and focus events
 * on that icon, passing key events on and marking long presses as handled.
 */
package src.com.dop.uicontroller;

import android.view.KeyEvent;
import android.view.View;

import com.infosys.uicomponents.ListItemView;

/**
 * List item view that remembers its name and listens for key and focus
 * events on its view.
 */
public class LinkViewController extends ListItemView implements View.OnLongClickListener,View.OnKeyListener,View.OnFocusChangeListener {
	public String linkName="";	
	public static final String defaultKey = "nibx";
	
	@Override
	public ListItemView setup(String name, String type, String label, String visibility, String actionClass, 
			boolean useMT, String contextSensitive, boolean disabled, boolean auto, String icon) {

		// The name is kept before the base setup runs so it is ready for the listener callbacks.
		linkName=name;
		ListItemView listItemView = super.setup(name, type, label, visibility, actionClass, useMT, contextSensitive, disabled, auto, icon);  
		// Listeners go only on an existing icon; items without one get none.
		if(this.icon!=null){
			this.icon.setOnKeyListener(this);
			this.icon.setOnFocusChangeListener(this);
		}
		
		return listItemView;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		
		if(("TestImageLink".equals(linkName))){
				
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning true marks a long press as handled.
		return true;
	}

}
