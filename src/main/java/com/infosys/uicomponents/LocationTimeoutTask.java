/*
 * Timeout for a LocationTracker: when its Timer fires, it posts a RefreshRunnable to a handler
 * bound to the main looper, so the follow-up work runs on the UI thread.
 */
package com.infosys.uicomponents;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

class LocationTimeoutTask extends TimerTask {
    final LocationTracker tracker;
    private Handler handler = new Handler(Looper.getMainLooper());

    LocationTimeoutTask(final LocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        handler.post(new RefreshRunnable(this));
    }
}
