/*
 * Serves as the OK-button listener for HomeTabHost's map-not-supported dialog; its onClick takes
 * no action of its own.
 */
package src.com.dop.uicontroller;

import android.content.DialogInterface;

class AlertOkListener implements android.content.DialogInterface.OnClickListener {
	private final HomeTabHost homeTab;

	AlertOkListener(HomeTabHost homeTab) {
		this.homeTab = homeTab;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
