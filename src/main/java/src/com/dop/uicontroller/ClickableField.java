package src.com.dop.uicontroller;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.infosys.uicomponents.DropdownField;

/**
 * A DropdownField that records its id and, after the parent setup, registers itself as the
 * button's listener for long-click, key, focus, touch and click events. Clicks are passed to
 * DropdownField, long clicks are consumed, and touch and key events go on to default handling.
 */
public class ClickableField extends DropdownField implements View.OnClickListener, View.OnLongClickListener,
		View.OnKeyListener, View.OnFocusChangeListener, View.OnTouchListener, DialogInterface.OnClickListener {

	@Override
	public DropdownField setup(String id, String label, String[] options, String selected, boolean combo, String display, boolean isENF, String validation) {
			fieldId=id;
			DropdownField x = super.setup(id, label, options, selected, combo, display, isENF, validation);
			// Listeners are attached only if the parent setup left a button; otherwise the field
			// keeps the parent's handling.
			if(button!=null){
				button.setOnLongClickListener(this);
				button.setOnKeyListener(this);
				button.setOnFocusChangeListener(this);
				button.setOnTouchListener(this);
				button.setOnClickListener(this);
			}	
			return x;					
	}

	private String fieldId="";
	@Override
	public void onClick(DialogInterface dialog, int index) {
		super.onClick(dialog, index);

	}
	@Override
	public void onClick(View v) {
		super.onClick(v);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false lets the view go on processing the touch, so the click still reaches
		// onClick.
		return false;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning true consumes the long press, so no further long-click handling runs.
		return true;
	}

}
