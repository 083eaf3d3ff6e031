package src.com.dop.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.FileInputStream;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.constants.PageParser;
import src.com.dop.Screen;
import stubs.PageServer;
import stubs.StartApp;

/** Job 7: server down, failing or too slow gives the connection error dialog; its retry fetches the page again. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionErrorTest {

	// A page shown by an earlier test in this JVM keeps its name in pageViews, and a failed page
	// would then take that name; as in a fresh process, it must not.
	private static void forget(String page) {
		PageParser.pageViews.remove(page);
	}

	/**
	 * Checks the dialog's texts, presses its positive button and expects the same page to be both
	 * asked for again and shown.
	 */
	private static void retryShows(AlertDialog error, String page) throws Exception {
		assertEquals("Connection error", shadowOf(error).getTitle().toString());
		assertEquals("Unable to connect to the server. Please try again later.", shadowOf(error).getMessage().toString());
		// Cleared so the check below sees the retry's request, not the one that failed.
		PageServer.clearRequests();
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screen.waitPage(page);
		assertEquals(page, PageServer.lastRequest().query.get("page"));
	}

	@Test
	public void serverDownThenRetryShowsThePage() throws Exception {
		StartApp.launch();
		forget("Android_Accounts");
		PageServer.stop();
		AlertDialog error;
		try {
			Screen.tap("Accounts");
			error = (AlertDialog) Screen.waitDialog(null);
		} finally {
			// Restarted in finally so a failed wait does not leave the server down for later
			// tests.
			PageServer.start();
		}
		retryShows(error, "Android_Accounts");
	}

	@Test
	public void serverAnswersAnErrorStatusThenRetryShowsThePage() throws Exception {
		StartApp.launch();
		forget("Android_Accounts");
		PageServer.failStatus = 500;
		AlertDialog error;
		try {
			Screen.tap("Accounts");
			error = (AlertDialog) Screen.waitDialog(null);
		} finally {
			// Zero restores normal answers; done in finally so a failed wait does not leak the
			// error status.
			PageServer.failStatus = 0;
		}
		retryShows(error, "Android_Accounts");
	}

	@Test
	public void serverSlowerThanTheReadTimeoutThenRetryShowsThePage() throws Exception {
		Properties props = new Properties();
		try (FileInputStream in = new FileInputStream("src/main/assets/props.properties")) {
			props.load(in);
		}
		StartApp.launch();
		forget("Android_Tables");
		// One second past the configured read timeout, so the read gives up before the page
		// arrives.
		PageServer.delayMillis = Long.parseLong(props.getProperty("CONNCTION_READTIMEOUT").trim()) + 1000;
		AlertDialog error = null;
		try {
			Screen.tap("Tables");
			// StartApp.waitFor gives up after ten seconds; the read timeout is longer.
			for (int i = 0; i < 3 && error == null; i++)
				if (StartApp.waitFor(() -> Screen.dialog() != null && Screen.dialog().isShowing()))
					error = (AlertDialog) Screen.dialog();
		} finally {
			// Reset before the retry so its answer comes without delay.
			PageServer.delayMillis = 0;
		}
		retryShows(error, "Android_Tables");
	}
}
