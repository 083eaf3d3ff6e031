/*
 * Handles a click on one icon-grid menu item, chosen by index into menuAdapter.items, whose fourth
 * column holds the target request key. Four known keys switch the user home tab host, taken from
 * page metadata, to tabs 2 through 5, so its tab-change handling runs. Any other key is sent as a
 * request. clickEnabled guards that request, so repeated taps send only one until the flag is set
 * true again. A value of "NULL" in any case only presses the icon.
 */
package src.com.dop.uicontroller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;

import java.util.ArrayList;

import app.constants.PageParser;

import com.infosys.util.ActivityMessageHandler;
import com.infosys.util.CommonUtils;
import src.com.dop.controller.AppConstants;

class TabNavClickListener implements View.OnClickListener {
	private final IconGridController menuAdapter;
	private final int index;

	TabNavClickListener(IconGridController menuAdapter, int index) {
		this.menuAdapter = menuAdapter;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// The clicked view must be a LinearLayout whose first child is an ImageView.
		LinearLayout tabs = (LinearLayout) v;
		((ImageView) tabs.getChildAt(0)).setPressed(true);
		if (!menuAdapter.items[index][3].equalsIgnoreCase("NULL")) {
			TabHost tabHost = null;
			if (menuAdapter.items[index][3]
					.equalsIgnoreCase("Android_DOPAccountsUrlRqs")) {
				tabHost = (TabHost) PageParser.getPageMeta().get(
						"Android_DOPUserHomeTabPage");
				tabHost.setCurrentTab(2);
			} else if (menuAdapter.items[index][3]
					.equalsIgnoreCase("Android_DOPTransactionMenuUrlRqs")) {
				tabHost = (TabHost) PageParser.getPageMeta().get(
						"Android_DOPUserHomeTabPage");
				tabHost.setCurrentTab(3);
			} else if (menuAdapter.items[index][3]
					.equalsIgnoreCase("Android_DOPPaymentMenuUrlRqs")) {
				tabHost = (TabHost) PageParser.getPageMeta().get(
						"Android_DOPUserHomeTabPage");
				tabHost.setCurrentTab(4);
			} else if (menuAdapter.items[index][3]
					.equalsIgnoreCase("Android_DOPChequesMenuUrlRqs")) {
				tabHost = (TabHost) PageParser.getPageMeta().get(
						"Android_DOPUserHomeTabPage");
				tabHost.setCurrentTab(5);
			} else {
				if (AppConstants.clickEnabled) {
					AppConstants.clickEnabled = false;
					ArrayList<String> parentKeys = new ArrayList<String>();
					ActivityMessageHandler handler = new ActivityMessageHandler();
					CommonUtils
							.sendRequest(menuAdapter.items[index][3],
									(ActivityMessageHandler) handler,
									parentKeys,
									1,
									AppConstants.sessionFlag);

				}
			}
		}

	}
}
