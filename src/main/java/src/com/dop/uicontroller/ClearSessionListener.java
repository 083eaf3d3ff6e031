/*
 * Handles a click on a dialog button that belongs to a ButtonClickController. It closes that
 * controller's deactivate dialog, reopens both click gates and sets the session flag through
 * CommonUtils.
 */
package src.com.dop.uicontroller;

import android.content.DialogInterface;

import java.util.ArrayList;

import com.infosys.util.ActivityMessageHandler;
import com.infosys.util.CommonUtils;
import src.com.dop.controller.AppConstants;

class ClearSessionListener implements DialogInterface.OnClickListener {
	final ButtonClickController owner;

	ClearSessionListener(final ButtonClickController owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int id) {
		ArrayList<String> params = new ArrayList<String>();
		owner.deactivateDialog.dismiss();
		ActivityMessageHandler messageUtil = new ActivityMessageHandler();
		// enabled2 is static, so setting it reopens the gate for every ButtonClickController, not
		// only for owner.
		ButtonClickController.enabled2 = true;
		// The click gate reopens, as with No, so the page's next submit can carry DeactivateUser
		AppConstants.clickEnabled = true;
		CommonUtils.updateFlag(
				AppConstants.sessionFlag, true);
	}
}
