/*
 * Extends ClickableLabel into a focusable label that only passes a touch on when the finger lifts,
 * and that closes the shared click gate when tapped. init stores the node text and lets
 * ClickableLabel build the label. If the base left a label view, init then registers this object
 * as that view's key and focus listener.
 */
package src.com.dop.uicontroller;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.infosys.uicomponents.ClickableLabel;
import src.com.dop.controller.AppConstants;

public class ClickableInputView extends ClickableLabel implements
		View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {

	public String text = "";

	@Override
	public ClickableLabel init(String node, final String elementLabel,
			final String locatorType, final String locator,
			final boolean translatable, final String disabledReason) {
		this.text = node;
		ClickableLabel retObj = super.init(node, elementLabel, locatorType,
				locator, translatable, disabledReason);
		if (label != null) {
			label.setOnKeyListener(this);
			label.setOnFocusChangeListener(this);
			label.setFocusable(true);
		}

		return retObj;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_UP goes to the base handler; down and move events return true here, so they
		// are consumed and go no further.
		if (MotionEvent.ACTION_UP == event.getAction()) {
			return super.onTouch(v, event);
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		// Clearing the flag makes the handlers that check clickEnabled ignore taps until it is set
		// again.
		if (AppConstants.clickEnabled) {
			AppConstants.clickEnabled = false;
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Returning false leaves every key event to the view's default handling.
		return false;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

	}

}
