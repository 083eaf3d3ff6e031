/*
 * Checks logout and the idle session timer through the stub page server. Each test starts with
 * launch, moves between pages with taps, and advances the paused main looper with idle(millis), so
 * the configured timeout passes without real waiting. Whether a new dialog appeared is judged by
 * object identity against the latest alert dialog.
 */
package src.com.dop.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.infosys.util.ActivityGroupUtility;
import com.infosys.util.CommonUtils;

import src.com.dop.Screen;
import stubs.PageServer;
import stubs.StartApp;

/** Job 12: header logout, and the idle session timeout (config CLIENT_SESSION_TIMEOUT, milliseconds). */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

	private ActivityGroupUtility group;
	/**
	 * Milliseconds, read from config by launch; the tests' idle periods are fractions or multiples
	 * of it.
	 */
	private long timeout;

	private void launch() throws Exception {
		group = StartApp.launch();
		timeout = Long.parseLong(CommonUtils.getConfigValue("CLIENT_SESSION_TIMEOUT").trim());
	}

	/** A finger on the view, delivered through the window as the device does (so onUserInteraction runs). */
	private void touch(View v) {
		int[] at = new int[2];
		// The view's top-left corner in window coordinates, offset by one pixel below so the touch
		// lands inside the view when dispatched from the group's decor view.
		v.getLocationInWindow(at);
		long t = SystemClock.uptimeMillis();
		group.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
		group.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1, 0));
		Screen.idle();
	}

	/** Home, Accounts, then its link to the post-login tab home, whose Dashboard tab (HomeTabHost) lets touches start the timer. */
	private void openTabHome() throws Exception {
		Screen.tap("Accounts");
		Screen.waitPage("Android_Accounts");
		Screen.tap("Home tabs");
		Screen.waitPage("Android_MiniStatement");
	}

	/**
	 * idleFor moves the looper clock forward and runs every task that falls due in that span, so a
	 * delayed timeout callback fires here.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Home, the Accounts page (header with Logout), Logout, Yes: the login page. */
	private void logOut() throws Exception {
		Screen.tap("Accounts");
		Screen.waitPage("Android_Accounts");
		Screen.tap("Logout");
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you wish to Logout?", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screen.waitPage("Android_LoginRq");
	}

	@Test
	public void logoutStopsTheTimer() throws Exception {
		launch();
		openTabHome();
		touch(Screen.find("Mini statement"));
		logOut();
		assertEquals("Android_LogOut", PageServer.lastRequest().query.get("page"));
		assertEquals("__LOGOUT__", PageServer.lastRequest().form.get("__LOGOUT__"));
		// The logout confirmation is the latest dialog; if the timer were still running, idling
		// past the timeout would make a Session Time Out alert the latest instead.
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		idle(timeout + 1);
		assertSame(confirm, ShadowAlertDialog.getLatestAlertDialog());
	}

	/** The account picker's Logout: a confirmation closed with the back key lets Logout ask again. */
	@Test
	public void logoutAsksAgainAfterBackClosesItsConfirmation() throws Exception {
		launch();
		Screen.tap("Accounts");
		Screen.waitPage("Android_Accounts");
		Screen.tap(Screen.field("From account"));
		View picker = Screen.dialog().getWindow().getDecorView();
		StartApp.waitFor(() -> Screen.find(picker, "CA 9876543210") != null);
		Screen.tap(picker, "Logout");
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you wish to Logout?", shadowOf(confirm).getMessage().toString());
		confirm.onBackPressed();
		// Idling lets the back key's dismissal finish before isShowing is checked.
		Screen.idle();
		assertFalse(confirm.isShowing());

		Screen.tap(picker, "Logout");
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		// A different dialog object shows that Logout built a fresh confirmation instead of
		// staying blocked by the closed one.
		assertNotSame(confirm, again);
		assertTrue(again.isShowing());
		again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
	}

	@Test
	public void touchesRestartTheTimerThenIdleTimeoutShowsLoginPage() throws Exception {
		launch();
		openTabHome();
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		touch(Screen.find("Mini statement"));
		// Worked example with a timeout of 300000: touch at 0, idle 200000, touch again, idle
		// 200000. That is 400000 ms since the first touch but only 200000 since the second, so no
		// alert shows, proving the touch restarted the timer. Another 100001 reaches 300001 and
		// the alert appears.
		idle(timeout * 2 / 3);
		touch(Screen.find("No transactions in the last 30 days."));
		idle(timeout * 2 / 3);
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
		idle(timeout / 3 + 1);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Session Time Out", shadowOf(alert).getMessage().toString());

		// Clearing first makes requests().get(0) the first request caused by pressing OK on the
		// alert.
		PageServer.clearRequests();
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screen.waitPage("Android_LoginRq");
		assertEquals("Android_LoginTabRq.xml", PageServer.requests().get(0).query.get("page"));
		assertNull(Screen.find(group.getWindow().getDecorView(), "Mini statement"));
	}
}
