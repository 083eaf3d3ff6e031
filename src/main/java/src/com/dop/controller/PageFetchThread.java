package src.com.dop.controller;

import com.infosys.network.NetworkConnection;
import com.infosys.util.CommonUtils;

/**
 * Fetches the first page of a MainActivity: the cached copy, then the bundled static page, then the
 * server; the result is rendered through updateUiTask. Nothing may escape this thread (CrashHandler).
 */
class PageFetchThread extends Thread {

	final MainActivity activity;
	final String page;

	PageFetchThread(MainActivity activity, String page) {
		super();
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void run() {
		try {
			activity.loadCachedPage(page);
			// Each later source runs only if the one before it left contentLoaded false.
			if (!activity.contentLoaded)
				activity.loadStaticPage(page);
			if (!activity.contentLoaded) {
				// Only the server result is posted from here. The cached and static paths do not
				// post updateUiTask in this method.
				activity.pageContent = new NetworkConnection().postRequest(CommonUtils.getServiceUrl() + "Channel=Android&page=" + page, activity.protocolFlag);
				activity.uiHandler.post(activity.updateUiTask);
			}
		} catch (Exception e) {
			// An empty page makes updateResultsInUi show the error dialog.
			activity.pageContent = "";
			activity.uiHandler.post(activity.updateUiTask);
		}
	}
}
