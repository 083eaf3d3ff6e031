/*
 * Builds a header bar with a logo on the left and an optional button on the right, with its height
 * taken from the screen. The layout is kept in a static field, so getView on any instance returns
 * the most recently built header. The button gets LoginButtonListener for the "ContactHeader" type
 * and LogoutButtonListener for any other type. getText2 adds the logout parameter while the static
 * loggedOut flag is true.
 */
package src.com.dop.uicontroller;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import java.util.ArrayList;

import app.constants.AppConstants;
import com.infosys.uicomponents.SelectableOption;
import com.infosys.util.ActivityMessageHandler;
import com.infosys.util.CommonUtils;
import src.com.dop.R;

public class HeaderController implements SelectableOption {

	// Declare UI components.
	public static RelativeLayout headerLayout;
	public static Button headerButton;
	ActivityMessageHandler helper = new ActivityMessageHandler();
	String headerType, title, subtitle;
	AlertDialog headerDialog;
	String headerStyle;
	String items[] = null;
	static Boolean loggedOut = false;
	public static Boolean loaded;

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public String getLabel() {
		return null;
	}

	@Override
	public boolean isSelected() {
		return false;
	}

	@Override
	public String getValue() {
		return null;
	}

	@Override
	public View getView() {
		return headerLayout;

	}

	@Override
	public SelectableOption withOptions(String headerType, String[] items) {
		this.headerType = headerType;
		this.items = items;

		CommonUtils commonUtils = new CommonUtils();
		// items needs at least seven entries: index 2 is the button style, 3 the button text, 4
		// the "Y" flag that shows the button, and 6 the header style.
		headerStyle = items[6];

		loaded = false;

		WindowManager wm = (WindowManager) AppConstants.ACTIVITY_CONTEXT
				.getSystemService(Context.WINDOW_SERVICE);

		Display display = wm.getDefaultDisplay();

		double height = display.getHeight();

		headerLayout = new RelativeLayout(AppConstants.SHARED_CONTEXT);
		headerLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		// The height is 12 percent of the display height, truncated, so an 800-pixel display gives
		// 96.
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (height * 0.12));
		headerLayout.setLayoutParams(params);

		ImageView headerLogo = new ImageView(AppConstants.SHARED_CONTEXT);
		LayoutParams params2 = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params2.topMargin = 15;
		params2.bottomMargin = 15;
		params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params2.addRule(RelativeLayout.CENTER_VERTICAL);
		headerLogo.setLayoutParams(params2);
		headerLogo.setId(headerLogo.hashCode());
		headerLogo.setImageResource(R.drawable.fbfinacleogo);

		// This local button shadows the static headerButton field, which this method does not
		// assign.
		Button headerButton = new Button(AppConstants.SHARED_CONTEXT);
		LayoutParams params3 = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params3.rightMargin = 10;
		params3.addRule(RelativeLayout.CENTER_VERTICAL);
		headerButton.setLayoutParams(params3);
		headerButton.setText(items[3]);
		AppConstants.UTILITY_INSTANCE.applyStyle(headerButton, items[2],
				false);
		headerButton.setId(2);
		if (headerType.equalsIgnoreCase("ContactHeader")) {
			headerButton.setOnClickListener(new LoginButtonListener(this));
		} else {
			headerButton.setOnClickListener(new LogoutButtonListener(this));
		}
		AppConstants.UTILITY_INSTANCE.applyStyle(headerLayout, "prodcustomheaderstyle",false);
		headerLayout.addView(headerLogo, 0);
		// Inserting at index 1 relies on the logo already being at index 0. Without the "Y" flag,
		// the button is built and styled but never added.
		if (items[4].equalsIgnoreCase("Y"))
			headerLayout.addView(headerButton, 1);
		return this;
	}

	@Override
	public String getText2() {
		
		if(loggedOut){
			
			return "&__LOGOUT__=__LOGOUT__";
		}
		else return null;
	}

	/**
	 * A command of "NULL", in any letter case, sends nothing; otherwise the request goes out with
	 * an empty extras list and the session flag.
	 */
	final void dispatchCommand(String command) {
		if (command.equalsIgnoreCase("NULL"))
			return;
		ArrayList extrasHolder = new ArrayList();
		CommonUtils.sendRequest(command, new ActivityMessageHandler(), extrasHolder,
				1, src.com.dop.controller.AppConstants.sessionFlag);
	}
}
