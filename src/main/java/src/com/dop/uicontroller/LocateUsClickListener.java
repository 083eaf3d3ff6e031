/*
 * Handles clicks on the locate-us tab. When Google Maps is present and tab 2 is already current, a
 * click finishes to root and sends locateUrl again. From any other tab, a click bumps clickCount
 * and selects tab 2, which triggers onTabChanged. Without Maps, a click shows HomeTabHost's
 * not-supported dialog.
 */
package src.com.dop.uicontroller;

import android.view.View;

import app.constants.AppConstants;

import com.infosys.util.ActivityGroupUtility;
import com.infosys.util.ActivityMessageHandler;
import com.infosys.util.CommonUtils;

import java.util.ArrayList;

class LocateUsClickListener implements View.OnClickListener {
	private final HomeTabHost homeTab;
	private final String locateUrl;

	LocateUsClickListener(HomeTabHost homeTab, String locateUrl) {
		this.homeTab = homeTab;
		this.locateUrl = locateUrl;
	}

	@Override
	public void onClick(View v) {
		boolean flag = homeTab.isMapsInstalled();
		if (flag == true) {
			// Recorded before any tab switch so that onTabChanged can tell a repeat click on tab 2
			// from a first visit.
			homeTab.lastTab2 = homeTab.tabHost2.getCurrentTab();
			if (homeTab.tabHost2.getCurrentTab() == 2) {
				((ActivityGroupUtility) AppConstants.ACTIVITY_CONTEXT
						.getParent()).finishPagesToRoot(true);
				ArrayList<String> parentKeys = new ArrayList<String>();
				ActivityMessageHandler handler = new ActivityMessageHandler();
				CommonUtils.sendRequest(locateUrl,
						(ActivityMessageHandler) handler, parentKeys, -1,src.com.dop.controller.AppConstants.sessionFlag);

			} else {
				homeTab.clickCount = homeTab.clickCount + 1;
				if (homeTab.clickCount >= 1) {
					homeTab.tabHost2.setCurrentTab(2);
				}
			}
		} else {
			homeTab.showMapNotSupportedDialog();
		}

	}

}
