package src.com.dop.uicontroller;

import android.content.Intent;
import android.view.View;
import src.com.dop.controller.AppConstants;


/**
 * Sends the finish broadcast at most once until AppConstants.clickEnabled is set true again.
 */
class LogoutClickListener implements View.OnClickListener {
	private final LogoutComponent logoutView;

	LogoutClickListener(LogoutComponent logoutView) {
		this.logoutView = logoutView;
	}

	@Override
	public void onClick(View v) {
		if (AppConstants.clickEnabled) {
			// Cleared before sending so a second tap cannot broadcast again.
			AppConstants.clickEnabled = false;
			Intent logoutBroadcast = new Intent("com.futurebank.Finish");
			app.constants.AppConstants.SHARED_CONTEXT
					.sendBroadcast(logoutBroadcast);

		}

	}

}
