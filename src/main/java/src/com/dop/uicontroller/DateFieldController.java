/*
 * A date display field. After the base class builds it, this class registers itself as the display
 * view's long-click, key, focus and touch listener and puts a calendar icon at the view's right
 * end. Long clicks are consumed, key and touch events go on to the view unchanged, and focus
 * changes do nothing.
 */
package src.com.dop.uicontroller;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;

import com.infosys.uicomponents.DateDisplay;
import src.com.dop.R;

public class DateFieldController extends DateDisplay implements OnClickListener, OnLongClickListener, OnKeyListener, OnFocusChangeListener, OnTouchListener{
	public static final String LEFT_TOKEN = "lacol"; 
	public static final String RIGHT_TOKEN = "atad"; 
	private String labelKey = "";
	
	@Override
	public DateDisplay createDateDisplay(String labelKey, String value, int format,int range, int min, String fieldName, boolean editable, String currencyKey, String currencyVal,boolean visible, String hint){
		this.labelKey = labelKey;
		DateDisplay ret = super.createDateDisplay(labelKey, value, format, range, min, fieldName, editable, currencyKey, currencyVal, visible, hint);
		
		// display is created by the superclass; the listeners and icon are added only when it
		// exists.
		if(null!=display){
			display.setOnLongClickListener(this);
			display.setOnKeyListener(this);			
			display.setOnFocusChangeListener(this);
			display.setOnTouchListener(this);
			display.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.calender, 0);
		}
		return ret;
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning true consumes the long press, so the view's own long-press handling does not
		// run.
		return true;		
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Returning false here and in onTouch lets the view process keys and touches as usual.
		return false;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
