package com.infosys.uicomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import app.constants.AppConstants;
import com.infosys.util.ActivityGroupUtility;
import src.com.dop.Screen;
import stubs.PageServer;
import stubs.StartApp;

/** Job 13: the Locate us tab's page asks for a fix and sends it; the timeout and no-provider paths. */
@RunWith(RobolectricTestRunner.class)
public class LocateUsTest {

	private ActivityGroupUtility group;

	/** Home, the tab page, then the Locate us tab (the maps app installed, location granted). */
	private void openLocateUs() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		PackageInfo maps = new PackageInfo();
		maps.packageName = "com.google.android.apps.maps";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(maps);

		group = StartApp.launch();
		Screen.tap("Tabs and locate us");
		Screen.waitPage("Android_LoginRq");
		PageServer.clearRequests();
		tapTab("Locate us");
		Screen.waitPage("AndroidLocateUsURL");
	}

	/** The location service as the current page sees it (the device delivers fixes there). */
	private static ShadowLocationManager locations() {
		return shadowOf((LocationManager) Screen.page().getSystemService(Context.LOCATION_SERVICE));
	}

	private void tapTab(String label) {
		View tab = Screen.find(group.getWindow().getDecorView(), label);
		while (!tab.isClickable())
			tab = (View) tab.getParent();
		Screen.tap(tab);
	}

	private static Map<String, String> gpsRequest() {
		for (PageServer.Request r : PageServer.requests())
			if ("gps".equals(r.form.get("requestFor")))
				return r.form;
		return null;
	}

	@Test
	public void locationFixIsSentAndBranchesShown() throws Exception {
		openLocateUs();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(18.52);
		fix.setLongitude(73.85);
		fix.setTime(System.currentTimeMillis());
		locations().simulateLocation(fix);

		Screen.waitPage("Android_NearByATMBranchList");
		Map<String, String> sent = gpsRequest();
		assertEquals("NearBy", sent.get("service"));
		assertEquals("18.52", sent.get("latitude"));
		assertEquals("73.85", sent.get("longitude"));
		assertNotNull(Screen.find("Your position: 18.52, 73.85"));
	}

	@Test
	public void withoutFixTimeoutSendsNullAndWithoutProviderNothing() throws Exception {
		long timeout = AppConstants.TIMEOUT_MILLIS;
		AppConstants.TIMEOUT_MILLIS = 300;
		try {
			openLocateUs();
			Screen.waitPage("Android_NearByATMBranchList");
			assertEquals("NULL", gpsRequest().get("latitude"));
			assertEquals("NULL", gpsRequest().get("longitude"));

			// The user turns location off: no provider is enabled.
			locations().setLocationEnabled(false);
			AppConstants.LOCATION_UNAVAILABLE = false;
			PageServer.clearRequests();
			tapTab("Locate us");
			Screen.waitPage("AndroidLocateUsURL");
			StartApp.waitFor(() -> gpsRequest() != null);
			assertTrue(AppConstants.LOCATION_UNAVAILABLE);
			assertEquals(null, gpsRequest());
		} finally {
			AppConstants.TIMEOUT_MILLIS = timeout;
		}
	}
}
