/*
 * Runs a first start on a French device. SplashActivity offers the language picker, and choosing
 * Hindi leads to GroupMainActivity, whose home page is fetched with language=hi and shown in
 * Hindi. A device switch to English then brings English texts and an English request.
 */
package src.com.dop.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import com.infosys.util.CommonUtils;

import src.com.dop.Screen;
import stubs.PageServer;
import stubs.StartApp;

/** Job 2: first start on a device language the app lacks (fr), the picker, Hindi, then a switch to English. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

	@Test
	@Config(qualifiers = "fr")
	public void pickerThenHindiThenDeviceSwitchToEnglish() throws Exception {
		StartApp.host();
		PageServer.start();
		Robolectric.buildActivity(SplashActivity.class).setup();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Select Language", shadowOf(picker).getTitle().toString());
		assertEquals("Hindi (hi)", picker.getListView().getItemAtPosition(1));

		shadowOf(picker).clickOnItem(1);
		Intent[] next = new Intent[1];
		// Robolectric records started activities without launching them, so the test polls for the
		// intent that the picker's choice produced and builds GroupMainActivity from it by hand.
		StartApp.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		ActivityController<GroupMainActivity> group = Robolectric.buildActivity(GroupMainActivity.class, next[0]).setup();
		Screen.waitPage("Android_HomeRq");
		assertEquals("hi", PageServer.lastRequest().form.get("language"));
		assertNotNull(Screen.find("मुख्य पृष्ठ"));
		assertEquals("त्रुटि", CommonUtils.getLocalizedString("STR_ERROR_MSG"));

		RuntimeEnvironment.setQualifiers("en");
		// Setting qualifiers alone does not reach a running activity; configurationChange delivers
		// the new configuration as a device switch would, after which the page is fetched again
		// with language=en.
		group.configurationChange(new Configuration(group.get().getResources().getConfiguration()));
		assertTrue(StartApp.waitFor(() -> Screen.find(Screen.page().getWindow().getDecorView(), "Home") != null));
		assertEquals("en", PageServer.lastRequest().form.get("language"));
		assertEquals("Error", CommonUtils.getLocalizedString("STR_ERROR_MSG"));
	}
}
