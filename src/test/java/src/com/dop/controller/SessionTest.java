package src.com.dop.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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
	private long timeout;

	private void launch() throws Exception {
		group = StartApp.launch();
		timeout = Long.parseLong(CommonUtils.getConfigValue("CLIENT_SESSION_TIMEOUT").trim());
	}

	/** A finger on the view, delivered through the window as the device does (so onUserInteraction runs). */
	private void touch(View v) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		long t = SystemClock.uptimeMillis();
		group.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
		group.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1, 0));
		Screen.idle();
	}

	private static EditText field(String label) {
		return (EditText) ((ViewGroup) Screen.find(label).getParent()).getChildAt(1);
	}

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
	public void logoutThenIdleTimeoutShowsLoginPage() throws Exception {
		launch();
		logOut();
		assertEquals("Android_LogOut", PageServer.lastRequest().query.get("page"));
		assertEquals("__LOGOUT__", PageServer.lastRequest().form.get("__LOGOUT__"));

		// The post-login tab home (a tab for Android_DOPDashboardPage, HomeTabHost) sets the flag that
		// lets touches start the timer; the stand-in's pages have no such home.
		AppConstants.restartFlag = true;
		EditText user = field("User ID*");
		touch(user);
		user.setText("alice");
		field("MPIN*").setText("1234");
		idle(timeout + 1);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Session Time Out", shadowOf(alert).getMessage().toString());

		PageServer.clearRequests();
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screen.waitPage("Android_LoginRq");
		assertEquals("Android_LoginTabRq.xml", PageServer.requests().get(0).query.get("page"));
		assertEquals(2, group.getPageCount());
		assertNotSame(user, field("User ID*"));
		assertEquals("", field("User ID*").getText().toString());
		assertEquals("", field("MPIN*").getText().toString());
	}

	@Test
	public void logoutStopsTheTimerAndTouchesRestartIt() throws Exception {
		launch();
		AppConstants.restartFlag = true;
		touch(Screen.find("Home"));
		logOut();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		idle(timeout + 1);
		assertSame(confirm, ShadowAlertDialog.getLatestAlertDialog());

		AppConstants.restartFlag = true;
		touch(field("User ID*"));
		idle(timeout * 2 / 3);
		touch(field("MPIN*"));
		idle(timeout * 2 / 3);
		assertSame(confirm, ShadowAlertDialog.getLatestAlertDialog());
		idle(timeout / 3 + 1);
		assertEquals("Session Time Out", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
