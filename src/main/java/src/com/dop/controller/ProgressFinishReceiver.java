/*
 * Broadcast receiver that finishes the ProgressBarActivity it was built with whenever a broadcast
 * reaches it; the intent's contents are not read.
 */
package src.com.dop.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The "finish progress" broadcast (message 102) closes the spinner.
 */
class ProgressFinishReceiver extends BroadcastReceiver {

	final ProgressBarActivity activity;

	ProgressFinishReceiver(ProgressBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
