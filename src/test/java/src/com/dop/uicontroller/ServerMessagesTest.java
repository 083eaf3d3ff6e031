/*
 * Checks how the app shows error blocks in server answers. A session-expired message's OK requests
 * the login page. An error message's OK only closes the dialog, sends nothing and leaves the home
 * page current.
 */
package src.com.dop.uicontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.infosys.util.ActivityGroupUtility;
import com.infosys.util.CommonUtils;

import app.constants.AppConstants;
import src.com.dop.Screen;
import stubs.PageServer;
import stubs.StartApp;

/** Job 6: server answers carrying an ErrorMessages or EBErrorMessages block (DSL 37). */
@RunWith(RobolectricTestRunner.class)
public class ServerMessagesTest {

	@Test
	public void sessionExpiredMessageThenOkOpensTheLoginScreen() throws Exception {
		StartApp.launch();
		Screen.tap("Session check");
		Dialog message = Screen.waitDialog(null);
		assertNotNull(Screen.find(message.getWindow().getDecorView(), "Your session has expired. Please log in again."));

		// Emptied so that the next request recorded is the one the OK tap caused.
		PageServer.clearRequests();
		Screen.tap(Screen.find(message.getWindow().getDecorView(), "OK"));
		Screen.waitPage("Android_LoginRq");
		assertEquals("Android_LoginRq", PageServer.lastRequest().query.get("page"));
	}

	@Test
	public void errorMessageOkOnlyClosesTheDialog() throws Exception {
		StartApp.launch();
		// The stand-in answers an unknown page with an ErrorMessages block.
		CommonUtils.loadPage("Android_NoSuchPage", false);
		// PageServer finds no file for this page, so it reads Android_ErrorMessages instead and
		// fills its ${page} with the requested name, which produces this text.
		Dialog message = Screen.waitDialog(null);
		assertNotNull(Screen.find(message.getWindow().getDecorView(), "The page Android_NoSuchPage is not available."));
		// The answer page itself was closed; the page below stays.
		assertEquals(1, ActivityGroupUtility.currentGroup.getPageCount());

		PageServer.clearRequests();
		Screen.tap(Screen.find(message.getWindow().getDecorView(), "OK"));
		// Half a second of real time, followed by the main looper's queued tasks, gives any
		// request or page change started by the tap a chance to appear before the checks.
		Thread.sleep(500);
		Screen.idle();
		assertFalse(message.isShowing());
		assertTrue(PageServer.requests().isEmpty());
		assertEquals("Android_HomeRq", AppConstants.CURRENT_PAGE_NAME);
	}
}
