/*
 * Opens the tables page and checks three things: a data table's rows, a header that shows and
 * hides its rows on each tap, and a search dialog. The dialog's list narrows as text is typed, and
 * its chosen entry fills the field.
 */
package src.com.dop.uicontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import src.com.dop.Screen;
import stubs.StartApp;

/** Job 5: the data table shows the server's rows, a table row expands and collapses, a search box filters. */
@RunWith(RobolectricTestRunner.class)
public class TablesAndListsTest {

	@Test
	public void tableRowsExpandingRowAndFilteredList() throws Exception {
		StartApp.launch();
		Screen.tap("Tables");
		Screen.waitPage("Android_Tables");

		// The cell text sits in a LinearLayout inside a TableRow, so three parents up is the
		// TableLayout, as the dump of row 2 shows.
		TableLayout table = (TableLayout) Screen.find("SB 0123456789").getParent().getParent().getParent();
		assertEquals(3, table.getChildCount());
		assertEquals("TableRow\n  LinearLayout\n    TextView \"CA 9876543210\"\n  LinearLayout\n    TextView \"25,500.00\"\n",
				Screen.text(table.getChildAt(2)));

		View branchRow = Screen.find("Find a branch");
		assertFalse(branchRow.isShown());
		Screen.tap("Savings");
		assertTrue(branchRow.isShown());
		Screen.tap("Savings");
		assertFalse(branchRow.isShown());
		// A third tap leaves Savings open so that the Find a branch row is visible for the tap
		// further down.
		Screen.tap("Savings");
		// An image-mode table row shows its code entry beside the account and amount.
		Screen.tap("Cards");
		assertTrue(Screen.find("GOLD").isShown());

		Screen.tap("Find a branch");
		Screen.waitPage("Android_SearchList");
		Screen.tap(((ViewGroup) Screen.find("Branch").getParent()).getChildAt(1));
		AlertDialog search = (AlertDialog) Screen.dialog();
		ListView list = (ListView) Screen.find(search.getWindow().getDecorView(), "Pune Camp").getParent();
		assertEquals(3, list.getAdapter().getCount());
		((EditText) ((ViewGroup) list.getParent()).getChildAt(0)).setText("Mu");
		// The filtered count is awaited rather than read at once; typing Mu leaves only Mumbai
		// Fort.
		StartApp.waitFor(() -> list.getAdapter().getCount() == 1);
		// Robolectric does not lay out the list by itself; populateItems creates the row views
		// that getChildAt(0) and the text dump need.
		shadowOf(list).populateItems();
		assertEquals("ListView\n  CheckedTextView \"Mumbai Fort\"\n", Screen.text(list));
		list.performItemClick(list.getChildAt(0), 0, 0);
		search.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screen.idle();
		assertEquals("Mumbai Fort", ((TextView) ((ViewGroup) Screen.find("Branch").getParent()).getChildAt(1)).getText().toString());
	}
}
