/*
 * Runnable that SlowConnectionTask posts to the UI thread; it shows the configured
 * SLOW_CONNECTION_TOASTER_MSG text as a long toast over the current activity.
 */
package com.infosys.network;

import android.widget.Toast;

import com.infosys.util.ActivityGroupUtility;
import com.infosys.util.CommonUtils;

class SlowConnectionToast implements Runnable {

	final SlowConnectionTask task;

	SlowConnectionToast(final SlowConnectionTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (CommonUtils.getStringValue("SLOW_CONNECTION_TOASTER_MSG").trim() != null) {
			Toast.makeText(
					ActivityGroupUtility.currentActivity,
					CommonUtils.getStringValue("SLOW_CONNECTION_TOASTER_MSG"),
					Toast.LENGTH_LONG).show();
		}

	}
}
