package src.com.dop.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import com.infosys.util.ActivityGroupUtility;
import com.infosys.util.CommonUtils;

import src.com.dop.R;
import src.com.dop.Screen;
import stubs.PageServer;
import stubs.StartApp;

/** Job 3 (navigate and back) and job 18 (options menu), from the home page the server sends. */
@RunWith(RobolectricTestRunner.class)
public class NavigateTest {

	/**
	 * Set by each test; key() sends its events to this group's window.
	 */
	private ActivityGroupUtility group;

	/** A key press as the device delivers it: to the window of the group that hosts the pages. */
	private void key(int code) {
		// Both down and up are sent, since back and menu handling acts on the key's release.
		group.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		group.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		// Runs posted work so the page change is done before the caller checks.
		Screen.idle();
	}

	/** The page is shown, and it was the last page the server was asked for (images aside). */
	private void open(String page) throws InterruptedException {
		Screen.waitPage(page);
		// Requests without a page parameter are passed over; if none has one, asked stays null and
		// the check fails.
		String asked = null;
		for (PageServer.Request r : PageServer.requests())
			if (r.query.containsKey("page"))
				asked = r.query.get("page");
		assertEquals(page, asked);
	}

	/** The image view showing the given drawable (the header's icons carry no text). */
	private static View icon(View v, int drawable) {
		// Matched by the resource the drawable was loaded from; the search is depth first and the
		// first match wins.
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
		// Climbs from the text to the row that sits directly in the ListView.
		while (!(row.getParent() instanceof ListView))
			row = (View) row.getParent();
		View list = (View) row.getParent();
		long t = SystemClock.uptimeMillis();
		// One pixel inside the row's corner, in the list's coordinates, so the touch lands on this
		// row.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getLeft() + 1, row.getTop() + 1, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row.getLeft() + 1, row.getTop() + 1, 0));
		// Half a second lets the pressed state show and the delayed click run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	@Test
	public void pageControlsOpenTheirPagesAndBackReturns() throws Exception {
		group = StartApp.launch();
		Screen.tap("Accounts");
		open("Android_Accounts");
		key(KeyEvent.KEYCODE_BACK);
		Screen.waitPage("Android_HomeRq");

		// The header's search icon has no text, so it is found by its drawable.
		Screen.tap(icon(Screen.page().getWindow().getDecorView(), R.drawable.search));
		open("Android_SearchList");
		tapRow("Tables");
		open("Android_Tables");
		Screen.tap("Savings");
		// Tapping Savings reveals the form link.
		assertTrue(Screen.find("Fill a form").isShown());
		Screen.tap("Fill a form");
		open("Android_SampleForm");

		key(KeyEvent.KEYCODE_BACK);
		Screen.waitPage("Android_Tables");
		// Back to Tables shows the link hidden again.
		assertFalse(Screen.find("Fill a form").isShown());
		key(KeyEvent.KEYCODE_BACK);
		Screen.waitPage("Android_SearchList");
		key(KeyEvent.KEYCODE_BACK);
		Screen.waitPage("Android_HomeRq");
		// Each back removed one page; only home is left.
		assertEquals(1, group.getPageCount());

		Screen.tap("Contact us");
		open("Android_ContactUS");
	}

	/** The spinner the app asked the system for, created and shown as the system does. */
	private static ActivityController<ProgressBarActivity> spinner() throws InterruptedException {
		Intent[] next = new Intent[1];
		String show = CommonUtils.getAction("SCREEN_ACTION_MCONNECT_SHOW_PROGRESSBAR");
		// Other started activities are skipped until one carries the spinner's show action.
		assertTrue(StartApp.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
				&& show.equals(next[0].getAction())));
		return Robolectric.buildActivity(ProgressBarActivity.class, next[0]).setup();
	}

	@Test
	public void spinnerWithItsLabelShowsWhileEachPageLoads() throws Exception {
		group = StartApp.launch();
		// The delay keeps the spinner up long enough to be seen.
		PageServer.delayMillis = 500;
		try {
			Screen.tap("Accounts");
			ActivityController<ProgressBarActivity> first = spinner();
			View label = Screen.find(first.get().getWindow().getDecorView(), "Loading...");
			assertTrue(Screen.text(first.get().getWindow().getDecorView()), label != null && label.isShown());
			open("Android_Accounts");
			assertTrue(first.get().isFinishing());

			// The finished spinner is destroyed only once the next one has started.
			Screen.tap("More");
			ActivityController<ProgressBarActivity> second = spinner();
			first.pause().stop().destroy();
			open("Android_MorePage");
			assertTrue(second.get().isFinishing());
			second.pause().stop().destroy();
		} finally {
			PageServer.delayMillis = 0;
		}
		// Each spinner took its receiver for the finish broadcast away with it.
		assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(
				new Intent(CommonUtils.getAction("SCREEN_ACTION_MCONNECT_FINISH_PROGRESS"))).size());
	}

	@Test
	public void buttonReopensItsOwnPageOverTheSamePagesAndGridTileOpensItsPage() throws Exception {
		group = StartApp.launch();
		Screen.tap("Tables");
		open("Android_Tables");
		android.app.Activity tables = Screen.page();
		Screen.tap("Refresh");
		// Refresh makes a new page instance; wait until it is no longer the old one.
		StartApp.waitFor(() -> Screen.page() != tables && StartApp.pageShown());
		open("Android_Tables");
		// The refreshed page took the old one's place: home and Tables make two, and one back
		// reaches home.
		assertEquals(2, group.getPageCount());
		key(KeyEvent.KEYCODE_BACK);
		Screen.waitPage("Android_HomeRq");
		assertEquals(1, group.getPageCount());

		// The tile grid takes its style's padding ("4" from the stylesheet).
		Screen.tap("Tables");
		open("Android_Tables");
		assertEquals(4, ((View) Screen.find("Help desk").getParent()).getPaddingLeft());
		Screen.tap("Help desk");
		open("Android_ContactUS");
	}

	@Test
	public void listItemAndTabOpenTheirPages() throws Exception {
		group = StartApp.launch();
		Screen.tap("Tabs and locate us");
		Screen.waitPage("Android_LoginRq");
		View tab = Screen.find(group.getWindow().getDecorView(), "Contact");
		// The tab's text is not clickable itself; climb to the view that is.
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
		// No keeps the login page, both pages and the group.
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screen.idle();
		assertEquals("Android_LoginRq", app.constants.AppConstants.CURRENT_PAGE_NAME);
		assertEquals(2, group.getPageCount());
		assertFalse(group.isFinishing());

		key(KeyEvent.KEYCODE_BACK);
		// Yes finishes the group.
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
		// The menu opens in a window of its own; the window manager's views are searched for the
		// one holding "Help".
		for (View window : (List<View>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews"))
			if (window != group.getWindow().getDecorView() && Screen.find(window, "Help") != null)
				menu = window;
		// On failure the message shows the group's texts.
		assertTrue(Screen.text(group.getWindow().getDecorView()), menu != null && Screen.find(menu, "Log in") != null);

		Screen.tap(Screen.find(menu, "Help"));
		open("Android_ContactUS");
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void navigationRowAndTileShowTheirTexts() throws Exception {
		group = StartApp.launch();
		Screen.tap("Shortcuts");
		open("Android_Shortcuts");

		// A tile's text is drawn at the size its fit was measured with, the platform's default.
		assertEquals(new TextView(Screen.page()).getTextSize(), ((TextView) Screen.find("Tables")).getTextSize(), 0.5f);
		// A navigation row's title is the text before the section separator; the section shows below it.
		Screen.find("Savings");
		Screen.find("SB 0123456789");
	}
}
