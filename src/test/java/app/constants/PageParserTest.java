package app.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Hashtable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.infosys.util.CommonUtils;

import src.com.dop.Screen;
import stubs.StartApp;

/** PageParser through MainActivity: each control kind, the required marks, a malformed page. */
@RunWith(RobolectricTestRunner.class)
public class PageParserTest {

	@Test
	public void eachControlKindIsBuiltAndRequiredOnesAreMarked() throws Exception {
		StartApp.launch();
		CommonUtils.loadPage("Android_RuleControls", false);
		// The asserts below need the built controls, so this waits until the page is shown.
		Screen.waitPage("Android_RuleControls");
		// Branch is a suggestion field whose value count is NULL: it has no suggestions.
		for (String text : new String[] { "Rule controls", "Plain text", "Error text", "Remarks*", "City", "Branch", "Account type*",
				"Alerts*", "SMS", "E-mail", "Date of birth*", "03/01/1985", "Help", "Submit", "Cell one" })
			assertNotNull(text, Screen.find(text));

		// What the mandatory check reads: 1 for a required control or a hidden field, else 0.
		Hashtable marks = (Hashtable) PageParser.getPageControlMaps().get("Android_RuleControls");
		// The hidden field is keyed by its name=value text, not by a view.
		assertEquals(AppConstants.INTEGER_ONE, marks.get("&sessionID=ABC123"));
		// Other keys are view objects, so findView must return the same instances the parser
		// stored.
		for (String required : new String[] { "Remarks", "AccType", "Alerts", "DOB" })
			assertEquals(required, AppConstants.INTEGER_ONE, marks.get(CommonUtils.findView("Android_RuleControls", required)));
		for (String optional : new String[] { "City", "Branch", "SubmitBtn" })
			assertEquals(optional, AppConstants.INTEGER_ZERO, marks.get(CommonUtils.findView("Android_RuleControls", optional)));
	}

	@Test
	public void malformedPageComesBackWholeNullWithTheParserErrorDialog() throws Exception {
		StartApp.launch();
		CommonUtils.loadPage("Android_RuleBadPage", false);
		AlertDialog error = (AlertDialog) Screen.waitDialog(null);
		// The title and message are the parser's fixed error text, not the page's own.
		assertEquals("Page error", shadowOf(error).getTitle().toString());
		assertEquals("The page could not be displayed.", shadowOf(error).getMessage().toString());
		// The valid title before the faulty group is not shown either.
		assertNull(Screen.find(Screen.page().getWindow().getDecorView(), "Before the fault"));
		// Pressing OK must close the dialog; isShowing is read after the main looper has run.
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screen.idle();
		assertEquals(false, error.isShowing());
	}
}
