/*
 * Timer task for slow requests: when it fires, it stops the owner's slow timer, and if the shared
 * NetworkConnection.slowConnection flag is still true it posts a SlowConnectionToast to the
 * current activity's UI thread.
 */
package com.infosys.network;

import android.util.Log;

import com.infosys.util.ActivityGroupUtility;

import java.util.TimerTask;

class SlowConnectionTask extends TimerTask {
	NetworkConnection owner;

	SlowConnectionTask(final NetworkConnection owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.cancelSlowTimer();
		Log.d("MCONNECT",
				"inside run method timerschedule before intiate"
						+ NetworkConnection.slowConnection);
		if (NetworkConnection.slowConnection == true) {
			Log.d("MCONNECT",
					"inside run method timerschedule after intiate"
							+ NetworkConnection.slowConnection);
			// TimerTask runs on the Timer's own thread, so the toast is posted to the UI thread.
			ActivityGroupUtility.currentActivity
					.runOnUiThread(new SlowConnectionToast(this));
		}
	}
}
