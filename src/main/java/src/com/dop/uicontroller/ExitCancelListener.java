/*
 * Dialog button handler for a ButtonClickController dialog; it only sets AppConstants.clickEnabled
 * back to true, so later taps are handled.
 */
package src.com.dop.uicontroller;

import android.content.DialogInterface;
import src.com.dop.controller.AppConstants;


class ExitCancelListener implements DialogInterface.OnClickListener {
	final ButtonClickController owner;

	ExitCancelListener(final ButtonClickController owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int id) {
		AppConstants.clickEnabled = true;

	}
}
