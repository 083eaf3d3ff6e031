/*
 * Robolectric tests of the contact page's call buttons. One must start an ACTION_CALL intent for
 * its tel: number. The other must show an "Invalid Phonenumber" alert and start no activity.
 */
package com.infosys.uicomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import src.com.dop.Screen;
import stubs.StartApp;

/** Job 14: a call button on the contact page places the call; a number it can't dial. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {

	private static void openContactPage() throws Exception {
		StartApp.launch();
		Screen.tap("Contact us");
		Screen.waitPage("Android_ContactUS");
		// Forget the activities started so far (progress screens).
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null)
			;
	}

	@Test
	public void callButtonDialsTheNumber() throws Exception {
		openContactPage();
		Screen.tap("Call us");

		// After the drain, the next started activity is the one caused by the tap.
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The dialled number is compared as a parsed tel: Uri, so its digits must match exactly.
		assertEquals(Uri.parse("tel:18001234567"), call.getData());
	}

	@Test
	public void numberWithSignsGivesMessageAndNoCall() throws Exception {
		openContactPage();
		Screen.tap("Call from abroad");

		assertEquals("Invalid Phonenumber", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Null means no activity at all was started after the tap, not just no call.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
