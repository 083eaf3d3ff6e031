package src.com.dop.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.ListView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import com.infosys.util.ActivityGroupUtility;

import src.com.dop.R;
import src.com.dop.Screen;
import stubs.PageServer;
import stubs.StartApp;

/** Job 3 (navigate and back) and job 18 (options menu), from the home page the server sends. */
@RunWith(RobolectricTestRunner.class)
public class NavigateTest {

	private ActivityGroupUtility group;

	/** A key press as the device delivers it: to the window of the group that hosts the pages. */
	private void key(int code) {
		group.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		group.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		Screen.idle();
	}

	/** The page is shown, and it was the last page the server was asked for (images aside). */
	private void open(String page) throws InterruptedException {
		Screen.waitPage(page);
		String asked = null;
		for (PageServer.Request r : PageServer.requests())
			if (r.query.containsKey("page"))
				asked = r.query.get("page");
		assertEquals(page, asked);
	}

	/** The image view showing the given drawable (the header's icons carry no text). */
	private static View icon(View v, int drawable) {
		if (v instanceof ImageView && ((ImageView) v).getDrawable() != null
				&& shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == drawable)
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = icon(((ViewGroup) v).getChildAt(i), drawable);
			if (found != null)
				return found;
		}
		return null;
	}

	/** A tap on a list row; the list runs the click once the pressed state has shown. */
	private static void tapRow(String text) {
		View row = Screen.find(text);
		while (!(row.getParent() instanceof ListView))
			row = (View) row.getParent();
		View list = (View) row.getParent();
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getLeft() + 1, row.getTop() + 1, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row.getLeft() + 1, row.getTop() + 1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	@Test
	public void pageControlsOpenTheirPagesAndBackReturns() throws Exception {
		group = StartApp.launch();
		Screen.tap("Accounts");
		open("Android_Accounts");
		key(KeyEvent.KEYCODE_BACK);
		Screen.waitPage("Android_HomeRq");

		Screen.tap(icon(Screen.page().getWindow().getDecorView(), R.drawable.search));
		open("Android_SearchList");
		tapRow("Tables");
		open("Android_Tables");
		Screen.tap("Savings");
		assertTrue(Screen.find("Fill a form").isShown());
		Screen.tap("Fill a form");
		open("Android_SampleForm");

		key(KeyEvent.KEYCODE_BACK);
		Screen.waitPage("Android_Tables");
		assertFalse(Screen.find("Fill a form").isShown());
		key(KeyEvent.KEYCODE_BACK);
		Screen.waitPage("Android_SearchList");
		key(KeyEvent.KEYCODE_BACK);
		Screen.waitPage("Android_HomeRq");
		assertEquals(1, group.getPageCount());

		Screen.tap("Contact us");
		open("Android_ContactUS");
	}

	@Test
	public void listItemAndTabOpenTheirPages() throws Exception {
		group = StartApp.launch();
		Screen.tap("Tabs and locate us");
		Screen.waitPage("Android_LoginRq");
		View tab = Screen.find(group.getWindow().getDecorView(), "Contact");
		while (!tab.isClickable())
			tab = (View) tab.getParent();
		Screen.tap(tab);
		open("Android_ContactUS");
		assertTrue(Screen.find("Call us").isShown());
	}

	@Test
	public void backOnLoginPageAsksToExit() throws Exception {
		group = StartApp.launch();
		Screen.tap("Log in");
		Screen.waitPage("Android_LoginRq");

		key(KeyEvent.KEYCODE_BACK);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(group.getString(R.string.exit_app_string), shadowOf(exit).getMessage().toString());
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screen.idle();
		assertEquals("Android_LoginRq", app.constants.AppConstants.CURRENT_PAGE_NAME);
		assertEquals(2, group.getPageCount());
		assertFalse(group.isFinishing());

		key(KeyEvent.KEYCODE_BACK);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screen.idle();
		assertTrue(group.isFinishing());
	}

	@Test
	public void menuKeyListsMenuButtonsAndRunsTheChosenOne() throws Exception {
		// A finger-driven phone is in touch mode: no view holds focus, so the key reaches the group.
		((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(true);
		group = StartApp.launch();
		key(KeyEvent.KEYCODE_MENU);
		View menu = null;
		for (View window : (List<View>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews"))
			if (window != group.getWindow().getDecorView() && Screen.find(window, "Help") != null)
				menu = window;
		assertTrue(Screen.text(group.getWindow().getDecorView()), menu != null && Screen.find(menu, "Log in") != null);

		Screen.tap(Screen.find(menu, "Help"));
		open("Android_ContactUS");
	}
}
