/*
 * Fills the sample form through its widgets, submits it to PageServer, and checks each posted
 * field and the answer page. A submit's answer page is picked by the pressed button's field, so
 * SubmitBtn leads to Android_FormResult, where the server fills each ${Name} with the value it
 * received under that name. A second test makes the submit the first server request of a run. A
 * third checks how phone rows split into separately named parts.
 */
package src.com.dop.uicontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.constants.AppConstants;
import app.crypto.StringCipher;
import src.com.dop.Screen;
import src.com.dop.controller.DataCache;
import stubs.PageServer;
import stubs.StartApp;

/** Job 4: fill the sample form as a user would and submit it. */
@RunWith(RobolectricTestRunner.class)
public class FormSubmitTest {

	@Test
	public void filledFormReachesServerAndAnswerIsShown() throws Exception {
		StartApp.launch();
		Screen.tap("Form");
		Screen.waitPage("Android_SampleForm");

		// The name is mandatory: the code's own message, and nothing is sent.
		PageServer.clearRequests();
		Screen.tap("Submit");
		AlertDialog empty = (AlertDialog) Screen.waitDialog(null);
		assertEquals("Please fill in all mandatory fields.", shadowOf(empty).getMessage().toString());
		empty.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(PageServer.requests().isEmpty());

		Screen.input("Name*").setText("Asha Rao");
		Screen.input("Password").setText("s3cret");
		Screen.input("Mobile").setText("9876543210");
		Screen.input("Amount").setText("250.50");
		// The dropdown is found by the choice it currently shows; item 1 of this list is sent as
		// CA, and item 1 of the branch list below is sent as Mumbai Fort.
		Screen.tap("Savings");
		shadowOf((AlertDialog) Screen.dialog()).clickOnItem(1);
		Screen.tap("Pune Camp");
		shadowOf((AlertDialog) Screen.dialog()).clickOnItem(1);
		Screen.tap("Female");
		// SMS starts checked, so adding E-mail sends the two joined as SMS-MAIL.
		Screen.tap("E-mail");
		Screen.tap("15/08/1990");
		DatePickerDialog picker = (DatePickerDialog) Screen.dialog();
		// Months are zero-based here, so (1985, 0, 3) is 3 January 1985, shown as 03/01/1985 and
		// sent as DOB_day 03, DOB_month 01 and DOB_year 1985.
		picker.updateDate(1985, 0, 3);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screen.idle();
		assertNotNull(Screen.find("03/01/1985"));

		Screen.tap("Submit");
		Screen.waitPage("Android_FormResult");
		Map<String, String> form = PageServer.lastRequest().form;
		assertEquals("Asha Rao", form.get("CustName"));
		// The country code was not typed; the row's preset 91 is sent beside the number.
		assertEquals("91", form.get("Mobile_country"));
		assertEquals("9876543210", form.get("Mobile_number"));
		assertEquals("250.50", form.get("Amount"));
		assertEquals("CA", form.get("AccType"));
		assertEquals("Mumbai Fort", form.get("Branches"));
		assertEquals("F", form.get("Gender"));
		assertEquals("SMS-MAIL", form.get("Alerts"));
		assertEquals("03", form.get("DOB_day"));
		assertEquals("01", form.get("DOB_month"));
		assertEquals("1985", form.get("DOB_year"));
		assertEquals("Submit", form.get("SubmitBtn"));
		// Off the login page the password goes out encrypted under the cached plain OTP.
		String key = DataCache.getInstance().get("plainOTP");
		assertEquals("s3cret", new String(new StringCipher(key == null ? "" : key)
				.decrypt(form.get("Secret").getBytes(StandardCharsets.US_ASCII)), StandardCharsets.UTF_8));

		assertNotNull(Screen.find("Name: Asha Rao"));
		assertNotNull(Screen.find("Alerts: SMS-MAIL"));
		assertNotNull(Screen.find("Date of birth: 03/01/1985"));
	}

	@Test
	public void formSentAsTheFirstServerRequestWithoutAVersionFile() throws Exception {
		StartApp.launch();
		Screen.tap("Form");
		Screen.waitPage("Android_SampleForm");
		// As on a device whose first server request is this submit: no version file yet.
		AppConstants.VERSION_CHECKED = false;
		RuntimeEnvironment.getApplication().deleteFile("VersionNumber");
		Screen.input("Name*").setText("Asha Rao");
		Screen.tap("Submit");
		Screen.waitPage("Android_FormResult");
		assertEquals("1.0", PageServer.lastRequest().query.get("ApplicationVersion"));
		assertEquals("Asha Rao", PageServer.lastRequest().form.get("CustName"));
		assertNotNull(Screen.find("Name: Asha Rao"));
	}

	/** The text boxes of a phone row, left to right, found from the row's label. */
	private static List<EditText> phoneBoxes(String label) {
		// Screen.all gathers the EditText children of the row that holds the label, in layout
		// order.
		return Screen.all((ViewGroup) Screen.find(label).getParent(), EditText.class);
	}

	@Test
	public void rightAlignedAndUnlabelledPhoneFieldsSendEachPartUnderItsName() throws Exception {
		StartApp.launch();
		Screen.tap("Form");
		Screen.waitPage("Android_SampleForm");
		Screen.tap("More fields");
		Screen.waitPage("Android_MoreFields");

		// Right-aligned rows read number, area, country from the left.
		List<EditText> office = phoneBoxes("Office");
		// On this right-aligned row the leftmost box is the number and the rightmost is the
		// country, so 44 is sent as Office_country.
		office.get(0).setText("5551234");
		office.get(1).setText("20");
		office.get(2).setText("44");
		List<EditText> home = phoneBoxes("Home");
		home.get(0).setText("7654321");
		home.get(1).setText("80");
		ViewGroup homeRow = (ViewGroup) home.get(1).getParent();
		// The Home row has only number and area boxes, and its last child is a text box, so no
		// Home_country field is posted at all.
		assertTrue(homeRow.getChildAt(homeRow.getChildCount() - 1) instanceof EditText);

		PageServer.clearRequests();
		Screen.tap("Submit");
		Screen.waitPage("Android_FormResult");
		Map<String, String> form = PageServer.lastRequest().form;
		assertEquals("44", form.get("Office_country"));
		assertEquals("20", form.get("Office_area"));
		assertEquals("5551234", form.get("Office_number"));
		assertEquals("80", form.get("Home_area"));
		assertEquals("7654321", form.get("Home_number"));
		assertEquals(null, form.get("Home_country"));
		// Fax and City were not touched; their preset values are posted.
		assertEquals("91", form.get("Fax_country"));
		assertEquals("22334455", form.get("Fax_number"));
		assertEquals("PUN", form.get("City"));
	}
}
