package src.com.dop.controller;

/**
 * Closes the spinner that is currently shown, if any.
 */
class ProgressFinishTask implements Runnable {

	@Override
	public void run() {
		// current is null when no spinner is shown, so nothing is finished.
		if (ProgressBarActivity.current != null)
			ProgressBarActivity.current.finish();
	}
}
