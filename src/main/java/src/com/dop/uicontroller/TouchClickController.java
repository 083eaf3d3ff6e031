/*
 * Wraps the library CallButton so that one object receives click, long-click, key, focus and touch
 * events for its button. setup records the tag, builds the button through the base class, and then
 * registers this instance for all five listener types. Only click does real work, by handing off
 * to the base class. Long presses are consumed, while key and touch events pass through.
 */
package src.com.dop.uicontroller;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.infosys.uicomponents.CallButton;

public class TouchClickController extends CallButton implements View.OnClickListener ,  View.OnLongClickListener ,  View.OnFocusChangeListener ,  View.OnKeyListener , View.OnTouchListener
{
	public static final String COUNTRY_CODE="us";
	private String currentText = "";
	
   @Override
	public CallButton setup(String tag,String label, String textSize, String textColor, String bgColor, boolean enabled, boolean reset, boolean isPasswordField, String valType) 
	{
   		currentText = tag;
		CallButton txtFld =  super.setup(tag,label, textSize, textColor, bgColor, enabled, reset, isPasswordField, valType);
		// button is the base-class field. If setup leaves it null, no listener is attached.
		if(button != null)
		{
			//set all the listeners here!
			button.setOnLongClickListener(this);
		    button.setOnKeyListener(this);
		    button.setOnFocusChangeListener(this);
		    button.setOnTouchListener(this);
		    button.setOnClickListener(this);
			
		}
		return txtFld;
	   
	}

	@Override
	public void onClick(View fld) 
	{
		super.onClick(fld);
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) 
	{
		// Returning false lets the key continue to default handling.
		return false;
	}

	@Override
	public boolean onLongClick(View v) 
	{
		// Returning true marks the long press as handled, so Android does not fire a click after
		// it.
		return true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch to the view's own handling, which produces the normal
		// click.
		return false;
	}

	

	
	
}
