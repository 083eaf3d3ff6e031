/*
 * Robolectric tests of the contact page's browser panel. Fake HTTP auth challenges are passed to
 * the WebView's client, and the auth dialog is filled and answered through its buttons. Challenge
 * records what proceed receives. Its rejected flag makes useHttpAuthUsernamePassword report that
 * the kept credentials must not be reused. Tests cover the loaded URL, normalising typed
 * addresses, cancelling, reusing kept credentials and asking again after a rejection, plus the
 * progress bar of a panel without an address bar.
 */
package com.infosys.uicomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.constants.AppConstants;
import src.com.dop.Screen;
import stubs.StartApp;

/** Job 15: the contact page's browser panel loads its URL; HTTP auth sends what the user enters. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

	/** An auth challenge as the WebView engine hands it over; records the answer. */
	static class Challenge extends HttpAuthHandler {
		/**
		 * Null until proceed is called, so a cancelled dialog leaves it null; otherwise it holds
		 * name/password joined by a slash.
		 */
		String answer;
		/** A repeat of a challenge whose answer the server turned down. */
		boolean rejected;

		@Override
		public boolean useHttpAuthUsernamePassword() {
			// False tells the client that the stored name and password must not be used again.
			return !rejected;
		}

		@Override
		public void proceed(String name, String password) {
			answer = name + "/" + password;
		}
	}

	private static WebView openContactBrowser() throws Exception {
		StartApp.launch();
		Screen.tap("Contact us");
		Screen.waitPage("Android_ContactUS");
		// Takes the first WebView in the page's view tree; the contact page is expected to hold
		// one.
		return (WebView) Screen.all(Screen.page().getWindow().getDecorView(), WebView.class).get(0);
	}

	private static Challenge challenge(WebView web) {
		return challenge(web, false);
	}

	private static Challenge challenge(WebView web, boolean rejected) {
		Challenge handler = new Challenge();
		handler.rejected = rejected;
		// Calls the page's WebViewClient directly, as the engine would, with host localhost and
		// realm Help, then runs queued UI work so the dialog or answer is in place.
		shadowOf(web).getWebViewClient().onReceivedHttpAuthRequest(web, handler, "localhost", "Help");
		Screen.idle();
		return handler;
	}

	/** Enters name and password in the auth dialog and presses Done. */
	private static AlertDialog signIn(String name, String password) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The first EditText in view order is the name, the second the password.
		List<EditText> fields = Screen.all(dialog.getWindow().getDecorView(), EditText.class);
		fields.get(0).setText(name);
		fields.get(1).setText(password);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screen.idle();
		return dialog;
	}

	@Test
	public void panelLoadsUrlAndAuthDialogSendsEnteredCredentials() throws Exception {
		WebView web = openContactBrowser();
		assertEquals(AppConstants.CURRENT_URL + "help.html", shadowOf(web).getLastLoadedUrl());

		Challenge handler = challenge(web);
		signIn("ravi", "s3cret");
		assertEquals("ravi/s3cret", handler.answer);
	}

	@Test
	public void goNormalisesTypedUrlAndAuthCancelsOrReusesCredentials() throws Exception {
		WebView web = openContactBrowser();
		EditText address = (EditText) Screen.find(AppConstants.CURRENT_URL + "help.html");
		String[][] typed = { { "HTTPS://Bank.example/a", "https://Bank.example/a" },
				{ "www.bank.example", "http://www.bank.example" }, { "http:/bank.example", "http://bank.example" } };
		for (String[] t : typed) {
			address.setText(t[0]);
			Screen.tap("Go");
			assertEquals(t[1], shadowOf(web).getLastLoadedUrl());
		}

		Challenge cancelled = challenge(web);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button cancels, so proceed is never called.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screen.idle();
		assertNull(cancelled.answer);

		challenge(web);
		dialog = signIn("ravi", "s3cret");
		// The next challenge is answered with the kept credentials, without asking again.
		assertEquals("ravi/s3cret", challenge(web).answer);
		// The kept answer created no new dialog.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

		// The server turns the kept credentials down: the user is asked again and the corrected ones go.
		Challenge again = challenge(web, true);
		assertNull(again.answer);
		// A different dialog instance proves the user was asked again.
		assertNotSame(dialog, signIn("ravi", "s3cret2"));
		assertEquals("ravi/s3cret2", again.answer);
	}

	@Test
	public void rightAlignedPanelWithoutAddressBarFollowsPageLoad() throws Exception {
		StartApp.launch();
		Screen.tap("Contact us");
		Screen.waitPage("Android_ContactUS");
		Screen.tap("Help pages");
		Screen.waitPage("Android_HelpPanel");
		WebView web = (WebView) Screen.all(Screen.page().getWindow().getDecorView(), WebView.class).get(0);
		String url = AppConstants.CURRENT_URL + "help.html";
		assertEquals(url, shadowOf(web).getLastLoadedUrl());

		// The engine reports the page starting and finishing.
		shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
		// Progress 100 means the page has loaded, and the bar must then be hidden.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		Screen.idle();
		ProgressBar bar = Screen.all(Screen.page().getWindow().getDecorView(), ProgressBar.class).get(0);
		assertEquals(View.INVISIBLE, bar.getVisibility());
	}
}
