/*
 * Receives GPS callbacks for a LocationTracker and writes straight into its fields. A non-null fix
 * cancels the tracker's timer, sets hasFix and the coordinates, and then calls
 * sendLocationIfReady. A status change stores the provider's raw status code in pending. Enable
 * and disable events are only logged.
 */
package com.infosys.uicomponents;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;
import android.util.Log;

/**
 * Same role as the network listener for the GPS provider; either one may deliver the first fix.
 */
class GpsLocationListener implements LocationListener {
    final LocationTracker owner;

    GpsLocationListener(LocationTracker task) {
        super();
        this.owner = task;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            Log.d("MCONNECT", "Latitude " + location.getLatitude());
            Log.d("MCONNECT", "Longitude " + location.getLongitude());
            // Cancelling the Timer discards its scheduled tasks, so the timeout does not fire
            // after this fix.
            if (this.owner.timer != null) {
                this.owner.timer.cancel();
            }
            this.owner.hasFix = true;
            this.owner.latitude = location.getLatitude();
            this.owner.longitude = location.getLongitude();
            // Called last, so the tracker already sees hasFix and both coordinates set.
            this.owner.sendLocationIfReady();
        }
    }

    @Override
    public void onProviderDisabled(String s) {
        Log.d("MCONNECT", "onProviderDisabled " + s);
    }

    @Override
    public void onProviderEnabled(String s) {
        Log.d("MCONNECT", "onProviderEnabled " + s);
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        Log.d("MCONNECT", "onStatusChanged " + s + " , " + i + " , " + bundle);
        this.owner.pending = i;
        // The label is used only for the log; a status outside the three provider constants logs
        // as null.
        String availability = null;
        if (i == LocationProvider.AVAILABLE) {
            availability = "Available";
        } else if (i == LocationProvider.TEMPORARILY_UNAVAILABLE) {
            availability = "Temporarily Unavailable";
        } else if (i == LocationProvider.OUT_OF_SERVICE) {
            availability = "Out of Service";
        }
        Log.d("MCONNECT", "onStatusChanged values " + availability + " " + this.owner.pending);
    }
}
