package src.com.dop.uicontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
		Screen.tap("Savings");
		shadowOf((AlertDialog) Screen.dialog()).clickOnItem(1);
		Screen.tap("Pune Camp");
		shadowOf((AlertDialog) Screen.dialog()).clickOnItem(1);
		Screen.tap("Female");
		Screen.tap("E-mail");
		Screen.tap("15/08/1990");
		DatePickerDialog picker = (DatePickerDialog) Screen.dialog();
		picker.updateDate(1985, 0, 3);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screen.idle();
		assertNotNull(Screen.find("03/01/1985"));

		Screen.tap("Submit");
		Screen.waitPage("Android_FormResult");
		Map<String, String> form = PageServer.lastRequest().form;
		assertEquals("Asha Rao", form.get("CustName"));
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
}
