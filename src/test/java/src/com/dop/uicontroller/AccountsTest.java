package src.com.dop.uicontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import src.com.dop.Screen;
import stubs.PageServer;
import stubs.StartApp;

/** Job 11: the account combo, its menu and the account selector on the accounts page. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

	/** Home, the accounts page, then the account combo's picker once its rows are in. */
	private static View openAccountPicker() throws Exception {
		StartApp.launch();
		Screen.tap("Accounts");
		Screen.waitPage("Android_Accounts");
		Screen.tap(Screen.field("From account"));
		// The picker is the decor view of the dialog the field opened.
		View picker = Screen.dialog().getWindow().getDecorView();
		// The rows are built in the background; the picker opens again only once they are in.
		StartApp.waitFor(() -> Screen.find(picker, "CA 9876543210") != null);
		return picker;
	}

	@Test
	public void chosenAccountIsSentAndAnswerShown() throws Exception {
		View picker = openAccountPicker();
		Screen.tap(picker, "CA 9876543210");
		// The chosen row's text, type prefix included, fills the field.
		assertEquals("CA 9876543210", Screen.field("From account").getText().toString());

		// The selector's popup: the account type header expands its rows, a row fills the field.
		Screen.tap(Screen.field("Account"));
		View popup = Screen.dialog().getWindow().getDecorView();
		Screen.tap(popup, "Savings");
		assertTrue(Screen.find(popup, "0246813579").isShown());
		Screen.tap(popup, "0246813579");
		assertEquals("0246813579", Screen.field("Account").getText().toString());

		Screen.tap("Continue");
		Screen.waitPage("Android_AccountResult");
		Map<String, String> form = PageServer.lastRequest().form;
		// The sent account number drops the type prefix the field shows.
		assertEquals("9876543210", form.get("AccountNo"));
		assertEquals("1", form.get("ACCOUNT_IDX"));
		assertEquals("SBSAL", form.get("SCHEME"));
		Screen.find("Account: 9876543210");
		Screen.find("Selected: 0246813579 (SB/SAL)");
	}

	@Test
	public void eachAccountTypeExpandsItsOwnRowsAndTheMenuIconOpensTheStrip() throws Exception {
		StartApp.launch();
		Screen.tap("Accounts");
		Screen.waitPage("Android_Accounts");
		// The selector lists ten account types.
		Screen.tap(Screen.field("Account"));
		View popup = Screen.dialog().getWindow().getDecorView();
		Screen.tap(popup, "Current");
		// Current's rows are shown and another type's rows stay hidden.
		assertTrue(Screen.find(popup, "9876543210").isShown());
		assertFalse(Screen.find(popup, "0123456789").isShown());
		Screen.tap(popup, "Provident fund");
		// Opening a second type leaves Current open; tapping Current again closes only its rows.
		assertTrue(Screen.find(popup, "3330001111").isShown());
		Screen.tap(popup, "Current");
		assertFalse(Screen.find(popup, "9876543210").isShown());

		// In drawing order the strip's five images come first (0 to 4), so the header icon is the
		// sixth, index 5.
		List<View> icons = icons(popup, new ArrayList<View>());
		View strip = (View) icons.get(0).getParent();
		assertEquals(View.GONE, strip.getVisibility());
		Screen.tap(icons.get(5));
		assertEquals(View.VISIBLE, strip.getVisibility());
	}

	/** The images in the view tree that act on a tap, in drawing order. */
	static List<View> icons(View v, List<View> found) {
		// Only images with a click listener count, so plain images do not shift the indexes.
		if (v instanceof ImageView && v.hasOnClickListeners())
			found.add(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			icons(((ViewGroup) v).getChildAt(i), found);
		return found;
	}

	@Test
	public void accountMenuActionRequestsItsPage() throws Exception {
		View picker = openAccountPicker();

		// The menu: five action images in a strip that the header icon opens.
		List<View> icons = icons(picker, new ArrayList<View>());
		View strip = (View) icons.get(0).getParent();
		assertEquals(View.GONE, strip.getVisibility());
		Screen.tap(icons.get(5));
		assertEquals(View.VISIBLE, strip.getVisibility());
		// The first strip image opens the mini statement.
		Screen.tap(icons.get(0));
		Screen.waitPage("Android_MiniStatement");
		assertEquals("Android_MiniStatement", PageServer.lastRequest().query.get("page"));
		Screen.find("No transactions in the last 30 days.");
	}
}
