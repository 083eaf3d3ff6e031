package src.com.dop.uicontroller;

import android.app.Dialog;
import android.view.View;
import src.com.dop.controller.AppConstants;


/**
 * Re-enables AppConstants.clickEnabled, which gates logout and page requests, before closing the
 * dialog.
 */
class DismissDialogClickListener implements View.OnClickListener {
	private final ButtonClickController component;
	private final Dialog dialog;

	DismissDialogClickListener(ButtonClickController component, Dialog dialog) {
		this.component = component;
		this.dialog = dialog;
	}

	

	@Override
	public void onClick(View arg0) {
		AppConstants.clickEnabled = true;
		dialog.dismiss();
		
	}

}
