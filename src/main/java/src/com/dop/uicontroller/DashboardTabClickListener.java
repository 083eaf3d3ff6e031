/*
 * Makes a dashboard tab click either reset or select: if tab 1 is already current, the activity
 * group finishes back to its root page; otherwise tab 1 is selected.
 */
package src.com.dop.uicontroller;

import android.view.View;

import app.constants.AppConstants;

import com.infosys.util.ActivityGroupUtility;

class DashboardTabClickListener implements View.OnClickListener {
	private final HomeTabHost homeTab;

	DashboardTabClickListener(HomeTabHost homeTab) {
		this.homeTab = homeTab;
	}

	@Override
	public void onClick(View v) {
		if (homeTab.tabHost2.getCurrentTab() == 1) {
			((ActivityGroupUtility) AppConstants.ACTIVITY_CONTEXT.getParent())
					.finishPagesToRoot(true);
		} else {
			homeTab.tabHost2.setCurrentTab(1);
		}
	}

}
