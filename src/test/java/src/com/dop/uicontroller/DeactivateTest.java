/*
 * Walks from home through the accounts and More pages to Deactivate, answers Yes, submits with
 * Confirm, and checks that DeactivateUser=Yes was posted and echoed back on the answer page.
 */
package src.com.dop.uicontroller;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import src.com.dop.Screen;
import stubs.PageServer;
import stubs.StartApp;

/** Job 10, deactivate: Yes in the dialog, then the More page's next submit carries DeactivateUser. */
@RunWith(RobolectricTestRunner.class)
public class DeactivateTest {

	@Test
	public void deactivateSendsDeactivateUser() throws Exception {
		StartApp.launch();
		Screen.tap("Accounts");
		Screen.waitPage("Android_Accounts");
		Screen.tap("More");
		Screen.waitPage("Android_MorePage");
		Screen.tap("Deactivate");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screen.idle();
		Screen.tap("Confirm");
		Screen.waitPage("Android_DeactivateDone");
		// PageServer's page table checks DeactivateUser=Yes before DeactivateSubmit, so a submit
		// carrying both fields lands on Android_DeactivateDone.
		assertEquals("Yes", PageServer.lastRequest().form.get("DeactivateUser"));
		Screen.find("DeactivateUser: Yes");
	}
}
