package src.com.dop.uicontroller;

import android.app.Dialog;
import android.view.View;

import com.infosys.util.CommonUtils;
import src.com.dop.controller.AppConstants;

/**
 * Runs the dialog's command once when its button is tapped.
 */
class ConfirmClickListener implements View.OnClickListener {
	final DialogController owner;
	final String[] items;
	final Dialog dialog;

	ConfirmClickListener(DialogController owner,
			String[] items, Dialog dialog) {
		this.owner = owner;
		this.items = items;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// AppConstants.clickEnabled acts as a shared click gate; a tap while it is false is
		// ignored, and it stays false after this tap.
		if (!AppConstants.clickEnabled) {
			return;
		}
		AppConstants.clickEnabled = false;
		CommonUtils commonUtils = new CommonUtils();
		// items[4] holds the command dispatched on confirm.
		owner.dispatchCommand(items[4]);
		dialog.dismiss();
	}
}
