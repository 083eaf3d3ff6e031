/*
 * Wraps a ListItemView icon so that a tap closes the shared AppConstants.clickEnabled gate and a
 * long press is swallowed. buildIcon stores the identifier and lets ListItemView build the item.
 * If icon is non-null, it then registers this object for long-click, key, focus, touch and click
 * events; when icon is null, nothing is registered.
 */
package src.com.dop.uicontroller;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.infosys.uicomponents.ListItemView;
import src.com.dop.controller.AppConstants;

public class ClickableLabelView extends ListItemView implements
		View.OnClickListener, View.OnLongClickListener, View.OnKeyListener,
		View.OnFocusChangeListener, View.OnTouchListener {

	private String text = "";

	@Override
	public ListItemView buildIcon(final String identifier, final String path,
			final String element, final String text,
			final boolean instrumentationMode, final boolean translate,
			final boolean initialSelectionIndex, String title) {
		this.text = identifier;
		ListItemView retObj = super.buildIcon(identifier, path, element, text,
				instrumentationMode, translate, initialSelectionIndex, title);
		if (icon != null) {
			icon.setOnLongClickListener(this);
			icon.setOnKeyListener(this);
			icon.setOnFocusChangeListener(this);
			icon.setOnTouchListener(this);
			icon.setOnClickListener(this);
		}

		return retObj;
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning true marks the long press as consumed, so Android does not also fire onClick
		// for it.
		return true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false lets the view's normal touch processing run, and that is what delivers
		// onClick.
		return false;
	}

	@Override
	public void onClick(View v) {
		if (AppConstants.clickEnabled) {
			AppConstants.clickEnabled = false;
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

	}

}
