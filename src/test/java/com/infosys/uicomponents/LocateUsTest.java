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
import android.widget.ImageView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import app.constants.AppConstants;
import com.infosys.util.ActivityGroupUtility;
import src.com.dop.R;
import src.com.dop.Screen;
import stubs.PageServer;
import stubs.StartApp;

/** Job 13: the Locate us tab's page asks for a fix and sends it; the timeout and no-provider paths. Job 20: the map page. */
@RunWith(RobolectricTestRunner.class)
public class LocateUsTest {

	private ActivityGroupUtility group;

	/** Home, the tab page, then the Locate us tab (the maps app installed, location granted). */
	private void openLocateUs() throws Exception {
		// Permission and the maps package are set up before launch, so the app sees them from its
		// first page.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		PackageInfo maps = new PackageInfo();
		maps.packageName = "com.google.android.apps.maps";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(maps);

		group = StartApp.launch();
		Screen.tap("Tabs and locate us");
		Screen.waitPage("Android_LoginRq");
		// Cleared here so that gpsRequest finds only requests made by the Locate us tab.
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
		// The label may sit inside a view that is not clickable; the loop climbs to the first
		// clickable ancestor.
		while (!tab.isClickable())
			tab = (View) tab.getParent();
		Screen.tap(tab);
	}

	/**
	 * Returns the first request whose requestFor is gps, or null if there is none.
	 */
	private static Map<String, String> gpsRequest() {
		for (PageServer.Request r : PageServer.requests())
			if ("gps".equals(r.form.get("requestFor")))
				return r.form;
		return null;
	}

	/** The Locate us tab gets a fix and shows the branches near it. */
	private void branchesNearFix() throws Exception {
		openLocateUs();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(18.52);
		fix.setLongitude(73.85);
		fix.setTime(System.currentTimeMillis());
		locations().simulateLocation(fix);
		Screen.waitPage("Android_NearByATMBranchList");
	}

	@Test
	public void locationFixIsSentAndBranchesShown() throws Exception {
		branchesNearFix();
		Map<String, String> sent = gpsRequest();
		assertEquals("NearBy", sent.get("service"));
		assertEquals("18.52", sent.get("latitude"));
		assertEquals("73.85", sent.get("longitude"));
		assertNotNull(Screen.find("Your position: 18.52, 73.85"));
	}

	/** Job 20: the branches' kind-71 map page shows, through the map kit, what the app built from it. */
	@Test
	public void branchMapShowsLocationsMarkersAndZoom() throws Exception {
		branchesNearFix();
		Screen.tap("Show on map");
		Screen.waitPage("Android_BranchMap");
		View map = (View) Screen.find("Map BranchLocator").getParent();
		assertNotNull(Screen.find(map, "Pune Camp (18.5158, 73.8797)\nMG Road, Pune\n9am to 5pm"));
		assertNotNull(Screen.find(map, "Mumbai Fort (18.9322, 72.8347)\nDN Road, Mumbai\n10am to 4pm"));
		assertNotNull(Screen.find(map, "Zoom 12"));
		List<ImageView> markers = Screen.all(map, ImageView.class);
		// Markers come in the branches' order: the first uses icon_banking and the second
		// icon_tools.
		assertEquals(R.drawable.icon_banking, shadowOf(markers.get(0).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.icon_tools, shadowOf(markers.get(1).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void withoutFixTimeoutSendsNullAndWithoutProviderNothing() throws Exception {
		// A 300 ms timeout makes the no-fix path run quickly. It is a shared static, so it is
		// restored in finally.
		long timeout = AppConstants.TIMEOUT_MILLIS;
		AppConstants.TIMEOUT_MILLIS = 300;
		try {
			openLocateUs();
			Screen.waitPage("Android_NearByATMBranchList");
			// When the timeout passes with no fix, the app sends the text NULL for both
			// coordinates.
			assertEquals("NULL", gpsRequest().get("latitude"));
			assertEquals("NULL", gpsRequest().get("longitude"));

			// The user turns location off: no provider is enabled.
			locations().setLocationEnabled(false);
			// The flag is reset so the assertion below shows the app set it again.
			AppConstants.LOCATION_UNAVAILABLE = false;
			PageServer.clearRequests();
			tapTab("Locate us");
			Screen.waitPage("AndroidLocateUsURL");
			// This wait is expected to run out: it gives the app time to send, and the null check
			// then proves it sent nothing.
			StartApp.waitFor(() -> gpsRequest() != null);
			assertTrue(AppConstants.LOCATION_UNAVAILABLE);
			assertEquals(null, gpsRequest());
		} finally {
			AppConstants.TIMEOUT_MILLIS = timeout;
		}
	}
}
