/*
 * Acts as a SelectableOption that builds no view. withOptions stores values in two static tables
 * shared by all instances, and getFirstValue and getSecondValue read them back by page name. It
 * also marks the session active when the current page equals the splash page name minus its last
 * four characters.
 */
package src.com.dop.uicontroller;

import android.view.View;

import java.util.Hashtable;

import app.constants.AppConstants;
import src.com.dop.controller.MainActivity;
import src.com.dop.controller.SplashActivity;

import com.infosys.uicomponents.SelectableOption;

/**
 * Records the first and second option values seen for each page, keyed by
 * AppConstants.CURRENT_PAGE_NAME.
 */
public class FormDataComponent implements SelectableOption {

	public static Hashtable firstValues = new Hashtable();
	public static Hashtable secondValues = new Hashtable();

	@Override
	public String getLabel() {
		return null;
	}

	@Override
	public String getValue() {
		return null;
	}

	@Override
	public boolean isSelected() {
		return false;
	}

	@Override
	public SelectableOption withOptions(String name, String[] options) {
		// Only the first call for a page stores a value; later calls keep the earlier entry.
		// Hashtable rejects null keys and values, so the page name and options[0] must be
		// non-null, and options needs at least one element.
		if (firstValues.get(AppConstants.CURRENT_PAGE_NAME) == null) {
			firstValues.put(AppConstants.CURRENT_PAGE_NAME, options[0]);
		}

		if ((options.length) > 1) {
			if (secondValues.get(AppConstants.CURRENT_PAGE_NAME) == null) {
				secondValues.put(AppConstants.CURRENT_PAGE_NAME, options[1]);
			}
		}

		// If pageName were "LoginPage.xml", the comparison would use "LoginPage"; pageName must be
		// at least four characters long.
		if (AppConstants.CURRENT_PAGE_NAME.compareTo(SplashActivity.pageName
				.substring(0, SplashActivity.pageName.length() - 4)) == 0) {
			MainActivity.sessionActive = true;
		}

		// Returns null rather than this, so callers get no component back.
		return null;
	}

	public String getFirstValue(String name) {
		return (String) firstValues.get(name);
	}

	public String getSecondValue(String name) {
		return (String) secondValues.get(name);
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public String getText2() {
		return null;
	}

	@Override
	public View getView() {
		return null;
	}

}
