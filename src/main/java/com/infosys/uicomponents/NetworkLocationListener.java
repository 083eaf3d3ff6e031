/*
 * Acts as the network-provider counterpart of the GPS listener and writes into the same
 * LocationTracker fields. Fixes and status codes go straight into the tracker. Enable and disable
 * callbacks only log under the MCONNECT tag.
 */
package com.infosys.uicomponents;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;
import android.util.Log;

/**
 * Records a network fix on the tracker, stops its timeout timer and asks the tracker to send the
 * location.
 */
class NetworkLocationListener implements LocationListener {
    final LocationTracker owner;

    NetworkLocationListener(LocationTracker task) {
        super();
        this.owner = task;
    }

    @Override
    public void onLocationChanged(Location location) {
        // A null location is ignored, leaving hasFix and the coordinates as they were.
        if (location != null) {
            Log.d("MCONNECT", "Latitude " + location.getLatitude());
            Log.d("MCONNECT", "Longitude " + location.getLongitude());
            // Here the fields are set before the timer is cancelled, the reverse of the GPS
            // listener's order. Both end by calling sendLocationIfReady with all three fields in
            // place.
            this.owner.hasFix = true;
            this.owner.latitude = location.getLatitude();
            this.owner.longitude = location.getLongitude();
            if (this.owner.timer != null) {
                this.owner.timer.cancel();
            }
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
        // pending receives the raw provider status, which may be AVAILABLE,
        // TEMPORARILY_UNAVAILABLE, OUT_OF_SERVICE or any other int. It overwrites whatever either
        // listener stored last.
        this.owner.pending = i;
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
