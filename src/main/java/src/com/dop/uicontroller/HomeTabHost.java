/*
 * Extends TabHostBuilder to add custom click handling to some tabs and to reset navigation when
 * tabs change. buildTabHost creates the tab host through the superclass. It then attaches
 * LocateUsClickListener or DashboardTabClickListener to tabs whose line entries name the locate-us
 * or dashboard pages. Those listeners read and update lastTab2, clickCount and tabHost2 on this
 * object. onTabChanged first collapses every expanded row in the shared expandableRows list. Then,
 * based on the tab id and the current tab of the user home tab host held in page metadata, it
 * finishes the activity group to its root and in several cases sends the page request again.
 */
package src.com.dop.uicontroller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;
import android.widget.TabHost;

import com.infosys.uicomponents.TabHostBuilder;
import com.infosys.util.ActivityGroupUtility;
import com.infosys.util.ActivityMessageHandler;
import com.infosys.util.CommonUtils;

import java.util.ArrayList;

import app.constants.AppConstants;
import app.constants.PageParser;

public class HomeTabHost extends TabHostBuilder {
	/**
	 * Set by LocateUsClickListener to the tab that was current at click time; a value of 2
	 * suppresses the locate-us reload in onTabChanged.
	 */
	int lastTab2 = 0;
	/**
	 * Incremented by LocateUsClickListener on clicks made away from tab 2; onTabChanged sends the
	 * locate-us request again only once this exceeds 1.
	 */
	int clickCount = 0;
	/**
	 * Counts account-home selections: at 0 the tab change only finishes to root, and from 1 on it
	 * also drops account rows and sends the request again.
	 */
	int expandCount = 0;
	/**
	 * Page key of the most recently selected tab, taken from the tab id before the first '&'.
	 */
	public String currentPage = null;
	AlertDialog alertDialog;
	TabHost tabHost2;

	/**
	 * SHARED_CONTEXT must be an Activity with a parent, because the dialog is built on that
	 * parent; the created dialog is kept in alertDialog.
	 */
	final void showMapNotSupportedDialog() {
		AlertDialog.Builder altDialogBox = new AlertDialog.Builder(
				((Activity) AppConstants.SHARED_CONTEXT).getParent());
		altDialogBox.setMessage("Google map is not supported");
		altDialogBox.setPositiveButton("OK", new AlertOkListener(this));
		alertDialog = altDialogBox.create();
		alertDialog.show();
	}

	public TabHost buildTabHost(ArrayList<String> keyList,
			ArrayList<String> imageList, ArrayList<String> actionList,
			ArrayList<String> lineList, int numTabs,
			String openBankingHeaderTabsBgColor,
			ArrayList<String> subMenuImageList, ArrayList<String> ppeResId,
			ArrayList<String> labelList, ArrayList<String> controlRefList,
			ArrayList<String> actionUrl, ArrayList<String> selectedImageList) {
		// Cleared first, so if createTabHost throws, no host from an earlier build remains.
		tabHost2 = null;
		tabHost2 = super.createTabHost(keyList, imageList, actionList, lineList,
				numTabs, openBankingHeaderTabsBgColor, subMenuImageList,
				ppeResId, labelList, controlRefList, actionUrl,
				selectedImageList);
		for (int i = 0; i < lineList.size(); i++) {
			// Entries are '&'-separated with the page key first; entry i is wired to tab child i +
			// 1, so the child at index 0 never gets one of these listeners.
			String[] temp = lineList.get(i).toString().split("&");
			if (temp[0].equalsIgnoreCase("AndroidLocateUsURL")) {
				String locateUrl = lineList.get(i);
				tabHost2.getTabWidget().getChildTabViewAt(i + 1)
						.setOnClickListener(
								new LocateUsClickListener(this, locateUrl));
			} else if (temp[0].equalsIgnoreCase("Android_DOPDashboardPage")) {
				// restartFlag is set during the build, as soon as a dashboard entry is found, not
				// when that tab is clicked.
				src.com.dop.controller.AppConstants.restartFlag = true;

				tabHost2.getTabWidget().getChildTabViewAt(i + 1)
						.setOnClickListener(new DashboardTabClickListener(this));
			}

		}

		return tabHost2;
	}

	public boolean isMapsInstalled() {
		boolean isInstalled = false;
		try {
			PackageManager pm = ((ActivityGroupUtility) AppConstants.ACTIVITY_CONTEXT
					.getParent()).getPackageManager();
			// A NameNotFoundException from this lookup means the Google Maps package is absent,
			// and the method returns false.
			ApplicationInfo info = pm.getApplicationInfo(
					"com.google.android.apps.maps", 0);
			isInstalled = true;
		} catch (PackageManager.NameNotFoundException e) {
			isInstalled = false;
		}
		return isInstalled;
	}

	@Override
	public void onTabChanged(String tabId) {
		// The superclass handling runs before any of the resets below.
		super.onTabChanged(tabId);

		Log.d("MCONNECT", "Inside on tab change listener" + tabId);
		try {
			// Each expanded row is flipped back, hidden, restyled as a first row and greyed; any
			// exception here is caught so the navigation checks below still run.
			for (int collapse = 0; collapse < src.com.dop.controller.AppConstants.expandableRows.size(); collapse++) {

				if (src.com.dop.controller.AppConstants.expandableRows.get(collapse).collapsed == false) {
					src.com.dop.controller.AppConstants.expandableRows.get(collapse).getFlipper()
							.showPrevious();
					src.com.dop.controller.AppConstants.expandableRows.get(collapse).hideRows();
					src.com.dop.controller.AppConstants.expandableRows.get(collapse).collapsed = true;
					AppConstants.UTILITY_INSTANCE.applyStyle(
							src.com.dop.controller.AppConstants.expandableRows.get(collapse).rowLayouts[0],
							"table_rowExpandFirst", false);
					src.com.dop.controller.AppConstants.expandableRows.get(collapse).titleView
							.setTextColor(Color.parseColor("#707478"));
				}
			}
		} catch (Exception e) {

		}

		// Both tab hosts come from the page metadata map; a null entry skips every check that
		// depends on it.
		TabHost tabhost1 = (TabHost) PageParser.getPageMeta().get(
				"Android_LoginTabRq");
		TabHost tabhost3 = (TabHost) PageParser.getPageMeta().get(
				"Android_DOPUserHomeTabPage");
		// For example, a tab id "Android_DOPPaymentMenu&x" gives the key "Android_DOPPaymentMenu".
		String[] temp = tabId.split("&");
		currentPage = temp[0];
		// The locate-us reload needs the login tab host to exist, the last click not to come from
		// tab 2, and clickCount above 1.
		if (tabhost1 != null && lastTab2 != 2) {
			if (temp[0].equalsIgnoreCase("AndroidLocateUsURL")) {
				if (clickCount > 1) {
					((ActivityGroupUtility) AppConstants.ACTIVITY_CONTEXT
							.getParent()).finishPagesToRoot(true);
					ArrayList<String> parentKeys = new ArrayList<String>();
					ActivityMessageHandler handler = new ActivityMessageHandler();
					CommonUtils.sendRequest(tabId,
							(ActivityMessageHandler) handler, parentKeys, -1,src.com.dop.controller.AppConstants.sessionFlag);
				}
			}
		}

		// Account home is handled only while the user home tab host shows tab 1 or 2.
		if (tabhost3 != null
				&& (tabhost3.getCurrentTab() == 2 || tabhost3.getCurrentTab() == 1)) {
			if (temp[0].equalsIgnoreCase("Android_DOPUserAccountHome")
					|| temp[0].equalsIgnoreCase("Android_DOPAccountHome")) {
				if (expandCount >= 1) {

					for (int collapse = 0; collapse < src.com.dop.controller.AppConstants.expandableRows
							.size(); collapse++) {
						ExpandableTableRow tableRow = src.com.dop.controller.AppConstants.expandableRows
								.get(collapse);
						if (tableRow.tableName.equalsIgnoreCase("OprAcct")
								|| tableRow.tableName
										.equalsIgnoreCase("DepAcct")
								|| tableRow.tableName
										.equalsIgnoreCase("LoanAcct")
								|| tableRow.tableName
										.equalsIgnoreCase("DematAcct")
								|| tableRow.tableName
										.equalsIgnoreCase("CreditAcct")) {
							// Removing during the loop shifts the next row into this index, so
							// collapse is stepped back to test it again; rows of the five account
							// tables are dropped before the page is requested again.
							src.com.dop.controller.AppConstants.expandableRows.remove(collapse);
							collapse--;
						}
					}
					
					((ActivityGroupUtility) AppConstants.ACTIVITY_CONTEXT
							.getParent()).finishPagesToRoot(true);
					expandCount = expandCount + 1;
					ActivityMessageHandler handler = new ActivityMessageHandler();
					ArrayList<String> parentKeys = new ArrayList<String>();
					CommonUtils.sendRequest(tabId,
							(ActivityMessageHandler) handler, parentKeys, -1,src.com.dop.controller.AppConstants.sessionFlag);
				} else if (expandCount == 0) {
					((ActivityGroupUtility) AppConstants.ACTIVITY_CONTEXT
							.getParent()).finishPagesToRoot(true);
					expandCount = expandCount + 1;
				}

			}
		}
		// A dashboard selection on tab 1 sets restartFlag and finishes to root, but sends no
		// request.
		if (tabhost3 != null && tabhost3.getCurrentTab() == 1) {
			if (temp[0].equalsIgnoreCase("Android_DOPDashboardPage")) {
				src.com.dop.controller.AppConstants.restartFlag = true;
				((ActivityGroupUtility) AppConstants.ACTIVITY_CONTEXT
						.getParent()).finishPagesToRoot(true);
			}

		}
		if (tabhost3 != null && tabhost3.getCurrentTab() == 3) {
			if (temp[0].equalsIgnoreCase("Android_DOPTransactionMenu")) {
				// The second check reads CURRENT_PAGE_NAME again after finishPagesToRoot, so a
				// request is sent only if the page still differs from the transaction menu.
				if (AppConstants.CURRENT_PAGE_NAME
						.compareTo("Android_DOPTransactionMenu") != 0) {
					((ActivityGroupUtility) AppConstants.ACTIVITY_CONTEXT
							.getParent()).finishPagesToRoot(true);
					if (AppConstants.CURRENT_PAGE_NAME
							.compareTo("Android_DOPTransactionMenu") != 0) {
						ActivityMessageHandler handler = new ActivityMessageHandler();
						ArrayList<String> parentKeys = new ArrayList<String>();
						CommonUtils.sendRequest(
								tabId,
								(ActivityMessageHandler) handler,
								parentKeys,
								-1,src.com.dop.controller.AppConstants.sessionFlag);
					}
				}
			}
		}

		// Follows the transaction-menu pattern, for tab 4 and the payment menu.
		if (tabhost3 != null && tabhost3.getCurrentTab() == 4) {
			if (temp[0].equalsIgnoreCase("Android_DOPPaymentMenu")) {
				if (AppConstants.CURRENT_PAGE_NAME
						.compareTo("Android_DOPPaymentMenu") != 0) {
					((ActivityGroupUtility) AppConstants.ACTIVITY_CONTEXT
							.getParent()).finishPagesToRoot(true);
					if (AppConstants.CURRENT_PAGE_NAME
							.compareTo("Android_DOPPaymentMenu") != 0) {
						ActivityMessageHandler handler = new ActivityMessageHandler();
						ArrayList<String> parentKeys = new ArrayList<String>();
						CommonUtils.sendRequest(
								tabId,
								(ActivityMessageHandler) handler,
								parentKeys,
								-1,src.com.dop.controller.AppConstants.sessionFlag);
					}
				}
			}
		}
		// The cheques tab on index 5 only finishes to root and sends no request.
		if (tabhost3 != null && tabhost3.getCurrentTab() == 5) {
			if (temp[0].equalsIgnoreCase("Android_ChequesLandingPage")) {

				if (AppConstants.CURRENT_PAGE_NAME
						.compareTo("Android_ChequesLandingPage") != 0) {
					((ActivityGroupUtility) AppConstants.ACTIVITY_CONTEXT
							.getParent()).finishPagesToRoot(true);
				}
			}
		}

	}

}
