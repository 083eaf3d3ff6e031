package src.com.dop.controller;

/**
 * Renders MainActivity's pageContent on the UI thread.
 */
class PageLoadTask implements Runnable {

	final MainActivity activity;

	PageLoadTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Posted by PageFetchThread after pageContent is set, which is empty on failure.
		activity.updateResultsInUi();
	}
}
