package src.com.dop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

import app.constants.AppConstants;
import stubs.StartApp;

/** What the tests see and touch: the current page and dialogs, as a user would. */
public final class Screen {

	private Screen() {
	}

	/** The page activity on top (the one that last published itself as ACTIVITY_CONTEXT). */
	public static Activity page() {
		// Whatever activity the app last assigned to ACTIVITY_CONTEXT; it may be null before the
		// first page.
		return AppConstants.ACTIVITY_CONTEXT;
	}

	public static String text(View root) {
		return StartApp.describe(root, "");
	}

	/** The texts and controls of the current page. */
	public static String text() {
		return text(page().getWindow().getDecorView());
	}

	/** The first view in root whose text equals the given text. */
	public static View find(View root, String text) {
		// The whole text must match exactly. The search is depth-first in child order and returns
		// the first match.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
			return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Every view of the type in root, in drawing order. */
	public static <T extends View> List<T> all(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// The children of a matching view are not searched, so a view of the type nested inside
		// another is skipped.
		if (type.isInstance(root))
			found.add(type.cast(root));
		else if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				found.addAll(all(((ViewGroup) root).getChildAt(i), type));
		return found;
	}

	public static View find(String text) {
		View v = find(page().getWindow().getDecorView(), text);
		if (v == null)
			throw new AssertionError("no \"" + text + "\" on " + AppConstants.CURRENT_PAGE_NAME + ":\n" + text());
		return v;
	}

	/** A finger tap (down, up) on the view, then the main looper runs. */
	public static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		// Down and up are sent separately at (1, 1), inside the view, so click listeners fire as
		// they would for a real touch.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}

	/** Taps the text, or the nearest clickable view around it. */
	public static void tap(String text) {
		View v = find(text);
		while (!v.isClickable() && v.getParent() instanceof View)
			v = (View) v.getParent();
		// If no ancestor is clickable, the text view itself is tapped.
		tap(v.isClickable() ? v : find(text));
	}

	/** Taps the text in root (a dialog's window, say), or the nearest clickable view around it. */
	public static void tap(View root, String text) {
		View v = find(root, text);
		while (v != null && !v.isClickable() && v.getParent() instanceof View)
			v = (View) v.getParent();
		if (v == null)
			throw new AssertionError("no \"" + text + "\" in:\n" + text(root));
		tap(v);
	}

	/** The text field on the page with this hint, or right after a label with this text. */
	public static EditText field(String label) {
		EditText field = field(page().getWindow().getDecorView(), label);
		if (field == null)
			throw new AssertionError("no field \"" + label + "\" on " + AppConstants.CURRENT_PAGE_NAME + ":\n" + text());
		return field;
	}

	public static void type(String label, String text) {
		field(label).setText(text);
	}

	private static EditText field(View v, String label) {
		// Matching by hint comes first. Otherwise a box matches when the sibling just before it is
		// itself the label view, not merely a view that contains the label.
		if (v instanceof EditText && ((EditText) v).getHint() != null && label.equals(((EditText) v).getHint().toString()))
			return (EditText) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View child = ((ViewGroup) v).getChildAt(i);
			if (child instanceof EditText && i > 0 && find(((ViewGroup) v).getChildAt(i - 1), label) == ((ViewGroup) v).getChildAt(i - 1))
				return (EditText) child;
			EditText found = field(child, label);
			if (found != null)
				return found;
		}
		return null;
	}

	public static void idle() {
		// Runs only the tasks queued on the main looper; work on other threads is not waited for.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the named page is current and drawn. */
	public static void waitPage(String name) throws InterruptedException {
		// Both checks are needed, because the page name can be set before the page is drawn.
		if (!StartApp.waitFor(() -> name.equals(AppConstants.CURRENT_PAGE_NAME) && StartApp.pageShown()))
			throw new AssertionError("page " + name + " not shown; current " + AppConstants.CURRENT_PAGE_NAME);
	}

	public static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Waits until a dialog other than before shows, and returns it. */
	public static Dialog waitDialog(Dialog before) throws InterruptedException {
		// Compares by identity, so the same dialog shown again does not count as new.
		if (!StartApp.waitFor(() -> dialog() != before && dialog().isShowing()))
			throw new AssertionError("no new dialog on " + AppConstants.CURRENT_PAGE_NAME);
		return dialog();
	}

	/** The last text box in the form row whose label is the given text (a phone row's number). */
	public static EditText input(String label) {
		ViewGroup row = (ViewGroup) find(label).getParent();
		EditText box = null;
		// Keeps the last EditText found, whether a direct child of the row or one level deeper.
		for (int i = 0; i < row.getChildCount(); i++) {
			View v = row.getChildAt(i);
			if (v instanceof ViewGroup)
				for (int j = 0; j < ((ViewGroup) v).getChildCount(); j++)
					if (((ViewGroup) v).getChildAt(j) instanceof EditText)
						box = (EditText) ((ViewGroup) v).getChildAt(j);
			if (v instanceof EditText)
				box = (EditText) v;
		}
		return box;
	}
}
