package com.infosys.util;

/**
 * A callback function to send message while dismissing dialog
 */
public interface OnDismissCallback {
	/** Method invoked when the dialog is dismissed.*/
	public void onDismiss();
}
