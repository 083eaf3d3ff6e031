/*
 * Checks validation on pages opened by name through CommonUtils.loadPage. A submit with an
 * unfilled required dropdown or check box group is refused with the mandatory-fields message, and
 * a new MPIN containing a letter gets its own alert. The login page's OTP field encodes its value
 * unchanged. Each refusal is proven by an empty request record, so that record is cleared just
 * before the tap.
 */
package src.com.dop.uicontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.infosys.uicomponents.FormButton;
import com.infosys.uicomponents.FormTextField;
import com.infosys.util.CommonUtils;

import src.com.dop.Screen;
import stubs.PageServer;
import stubs.StartApp;

/** The form rules job 4 rests on: mandatory choices, the MPIN digit check, what a submit encodes. */
@RunWith(RobolectricTestRunner.class)
public class FormRulesTest {

	/**
	 * Shared by each refusal step; it leaves the alert dismissed so that the next tap reaches the
	 * form.
	 */
	private static void submitIsRefused() throws Exception {
		PageServer.clearRequests();
		Screen.tap("Submit");
		AlertDialog refused = (AlertDialog) Screen.waitDialog(null);
		assertEquals("Please fill in all mandatory fields.", shadowOf(refused).getMessage().toString());
		refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(PageServer.requests().isEmpty());
	}

	@Test
	public void requiredChoicesBlockTheSubmitThenHiddenAndChosenValuesAreSent() throws Exception {
		StartApp.launch();
		CommonUtils.loadPage("Android_RuleControls", false);
		Screen.waitPage("Android_RuleControls");
		// With the text field filled, only the dropdown and the check box group can cause the
		// first refusal.
		Screen.input("Remarks*").setText("ok");

		// A required dropdown with nothing chosen, and a required check box group with none checked.
		submitIsRefused();
		// The field's tappable part is the second child of its label's parent; choosing item 0
		// fills the dropdown, so the next refusal comes from the check box group alone.
		Screen.tap(((ViewGroup) Screen.find("Account type*").getParent()).getChildAt(1));
		shadowOf((AlertDialog) Screen.dialog()).clickOnItem(0);
		submitIsRefused();
		Screen.tap("SMS");

		Screen.tap("Submit");
		Screen.waitPage("Android_FormResult");
		Map<String, String> form = PageServer.lastRequest().form;
		assertEquals("ABC123", form.get("sessionID"));
		assertEquals("ok", form.get("Remarks"));
		assertEquals("SB", form.get("AccType"));
		assertEquals("SMS", form.get("Alerts"));
		// The date parts were not entered in this test; they are the page's own date, split into a
		// two-digit day, a two-digit month and a four-digit year.
		assertEquals("03", form.get("DOB_day"));
		assertEquals("01", form.get("DOB_month"));
		assertEquals("1985", form.get("DOB_year"));
	}

	@Test
	public void newMpinMustBeDigits() throws Exception {
		StartApp.launch();
		CommonUtils.loadPage("Android_ChangeMPIN", false);
		Screen.waitPage("Android_ChangeMPIN");
		Screen.input("Old MPIN*").setText("1234");
		Screen.input("New MPIN*").setText("12a4");
		// New and confirm agree, so the digit rule is the only one that can fail.
		Screen.input("Confirm MPIN*").setText("12a4");

		PageServer.clearRequests();
		Dialog before = Screen.dialog();
		// The title and the button share the text; tap the button.
		Screen.tap(((FormButton) CommonUtils.findView("Android_ChangeMPIN", "Change_MPIN")).getView());
		Dialog alert = Screen.waitDialog(before);
		assertNotNull(Screen.find(alert.getWindow().getDecorView(), "The MPIN must contain digits only."));
		assertTrue(PageServer.requests().isEmpty());
	}

	@Test
	public void passwordIsSentAsTypedOnTheLoginPage() throws Exception {
		StartApp.launch();
		Screen.tap("Log in");
		Screen.waitPage("Android_LoginRq");
		Screen.input("MPIN*").setText("1234");
		// The typed 1234 comes back as &OTP=1234: the value is encoded under the field's name OTP,
		// not under its MPIN label.
		assertEquals("&OTP=1234", ((FormTextField) CommonUtils.findView("Android_LoginRq", "OTP")).encodeParam());
	}
}
