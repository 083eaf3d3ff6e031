package com.infosys.uicomponents;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import app.constants.AppConstants;

import com.infosys.util.ActivityMessageHandler;
import com.infosys.util.CommonUtils;

import java.util.List;
import java.util.Timer;

/**
 * Finds the location through the network or the GPS provider and builds the
 * query string that carries it.
 */
public class LocationTracker {

	boolean hasFix;
	String serviceName;
	public boolean gpsOnSubmit = false;

	double latitude = 0.0;
	double longitude = 0.0;

	Timer timer;
	boolean cancelled;

	boolean secure = false;

	private LocationManager locationManager = null;
	int pending = 0;

	boolean gpsEnabled = false;
	boolean networkEnabled = false;
	String previousUrl = "NULL";
	String cellId;
	String countryCode;
	String operatorCode;
	String lac;
	/**
	 * The listener named networkListener is a NetworkLocationListener and is
	 * registered for the network provider, while gpsListener is registered for GPS.
	 */
	LocationListener networkListener = new NetworkLocationListener(this);
	LocationListener gpsListener = new GpsLocationListener(this);

	/**
	 * Registers for updates from every enabled provider. When submit is not 0, it also starts a
	 * timeout after which the page requests the location service.
	 */
	public LocationTracker startInterrogation(String url, String service,
			int submit, String gpsMode) {

		this.serviceName = service;
		hasFix = false;

		previousUrl = AppConstants.CURRENT_URL;

		AppConstants.SECURE_LOCATION_REQUEST = false;

		Log.d("MCONNECT", "Start Interrogation " + submit);
		// Submit 0 means the location is sent with a later form submit, so no timeout is
		// scheduled.
		if (submit == 0) {
			Log.d("MCONNECT", "Start Interrogation   *****  GPSOnSubmit = true ");
			this.gpsOnSubmit = true;
		}

		locationManager = (LocationManager) AppConstants.SHARED_CONTEXT
				.getSystemService(Context.LOCATION_SERVICE);

		// isProviderEnabled can throw. In that case the provider is treated as disabled.
		try {
			gpsEnabled = locationManager.isProviderEnabled("gps");
		} catch (Exception e) {
		}
		try {
			networkEnabled = locationManager.isProviderEnabled("network");
		} catch (Exception e) {
		}

		if (gpsEnabled) {
			locationManager.requestLocationUpdates(
					LocationManager.GPS_PROVIDER,
					AppConstants.LOCATION_UPDATE_INTERVAL, 0, gpsListener);
		}

		if (networkEnabled) {
			locationManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER,
					AppConstants.LOCATION_UPDATE_INTERVAL, 0, networkListener);
		}

		if (!gpsOnSubmit) {
			// With no provider enabled, the method sets the global unavailable flag and returns
			// without a timer.
			if (!gpsEnabled && !networkEnabled) {
				AppConstants.LOCATION_UNAVAILABLE = true;
				return this;

			}

			timer = new Timer();
			timer.schedule(new LocationTimeoutTask(this),
					AppConstants.TIMEOUT_MILLIS);
		}
		return this;

	}

	public void readCellInfo() {
		TelephonyManager manager = (TelephonyManager) AppConstants.ACTIVITY_CONTEXT
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Only a GSM cell location carries a cell id and area code; on other networks, or with no
		// cell location, nothing is read.
		CellLocation cell = manager.getCellLocation();
		if (!(cell instanceof GsmCellLocation))
			return;
		GsmCellLocation location = (GsmCellLocation) cell;
		String network = manager.getNetworkOperator();
		cellId = Integer.toHexString(location.getCid());
		// This assumes the operator string holds a 3-digit country code followed by the operator
		// code, for example "310260" gives "310" and "260". A string shorter than 3 characters
		// throws.
		countryCode = network.substring(0, 3);
		operatorCode = network.substring(3);
		lac = Integer.toHexString(location.getLac());
		Log.d("MCONNECT", "Cell Id Details : ");
		Log.d("MCONNECT", "Cell Id is : " + cellId);
		Log.d("MCONNECT", "Lac is : " + lac);
		Log.d("MCONNECT", "Network Operator : " + manager.getNetworkOperatorName());
		Log.d("MCONNECT", "Country Code : " + countryCode);
		Log.d("MCONNECT", "Operator Code : " + operatorCode);
	}

	public String buildLocationQuery() {
		StringBuilder builder;

		// Without a fix both coordinates are sent as the literal NULL, so the server always
		// receives the same parameter set.
		if (hasFix) {
			builder = new StringBuilder("&requestFor=gps&service=");
			builder.append(this.serviceName).append("&latitude=")
					.append(latitude).append("&longitude=").append(longitude);
		} else {
			builder = new StringBuilder("&requestFor=gps&service=");
			builder.append(this.serviceName).append("&latitude=")
					.append("NULL").append("&longitude=")
					.append("NULL");
		}
		return builder.toString();
	}

	public void setSecureFromProtocol(String protocol) {
		// Only "https" in any case marks the request secure. A null protocol throws.
		this.secure = (protocol.equalsIgnoreCase("https")) ? true : false;
		AppConstants.SECURE_LOCATION_REQUEST = secure;
	}

	/**
	 * Sends the dynamic service request for the current page if it has not
	 * changed since the interrogation started.
	 * 
	 * @return true if the page is still the same
	 */
	public boolean sendLocationIfReady() {
		// A fix or the timeout ends the wait, so the timer's thread is released.
		if (timer != null)
			timer.cancel();
		// if not on submit && url held before is same as present url
		// we need to get the new URL from server & navigate to that page
		if (!gpsOnSubmit
				&& previousUrl.equalsIgnoreCase(AppConstants.CURRENT_URL)) {
			// send the service request
			StringBuffer sb = new StringBuffer(AppConstants.CURRENT_URL);
			String requestUrl = sb.append("&serviceType=Dynamic").toString()
					.trim();

			List<String> toRet = CommonUtils.loadTemplateList(
					AppConstants.CURRENT_URL, false);
			// Setting gpsOnSubmit and removing the listeners stops later fixes from sending a
			// second request. The method returns true even when the template list is null.
			if (toRet != null) {
				gpsOnSubmit = true;
				locationManager.removeUpdates(networkListener);
				locationManager.removeUpdates(gpsListener);

				ActivityMessageHandler handler = new ActivityMessageHandler();
				CommonUtils.sendRequest(requestUrl, handler, toRet, 0, secure);
			}

			return true;
		}
		return false;
	}
}
