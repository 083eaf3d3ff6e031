package com.infosys.uicomponents;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that forwards a fixed URL and flag to its ListItemView.
 */
class TouchHandler implements View.OnTouchListener {
	final ListItemView owner;

	private final String argument;

	private final boolean enabled;

	TouchHandler(ListItemView owner, String argument, boolean enabled) {
		this.owner = owner;
		this.argument = argument;
		this.enabled = enabled;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Opens once per touch, on the down event, and returns false, so the event is not consumed.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			owner.openUrl(argument,enabled);
		return false;
	}
}
