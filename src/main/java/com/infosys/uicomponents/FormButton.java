/*
 * Builds a Button from page-definition values and decides what a click on it does. configure must
 * run first: it creates the view, records type, action, target, dialog id and value, and either
 * lays the button out on screen or marks it as a menu entry that populateMenu later turns into an
 * options-menu item. A click calls performAction, which either handles dialogs or local navigation
 * and returns, or builds a request URL and parameter list and, when one is built, hands them to
 * CommonUtils.sendRequest. Several steps read and write shared static state in AppConstants,
 * CommonUtils and PageParser.
 */
package com.infosys.uicomponents;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.constants.AppConstants;
import app.constants.PageParser;

import com.infosys.util.ActivityGroupUtility;
import com.infosys.util.ActivityMessageHandler;
import com.infosys.util.CommonUtils;
import com.infosys.util.DialogManager;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public class FormButton implements View.OnClickListener {

	protected Button button = null;
	protected String requestUrl = null;
	protected String name = null;
	protected String label = null;
	protected boolean isButton = false;
	protected String fieldValue = "";
	private String iconName = null;
	private String controlType = "";

	protected String dialogId;

	protected String action;
	protected String targetPage;
	protected boolean menu = false;

	protected boolean forcePost = false;

	protected boolean enabled = false;

	private boolean locked = false;

	private String style = null;

	protected boolean requiresLogin = false;

	/**
	 * Returns this so creation and configuration can chain. label, type, forcePost and style must
	 * be non-null, since each is compared with equalsIgnoreCase; a label of "NULL" in any case
	 * becomes empty.
	 */
	public FormButton configure(String name, String type, String label,
			String iconname, final String value, String style,
			boolean rightAlign, String dialogId, String target, String action,
			String forcePost, boolean enabled, boolean requiresLogin,
			boolean lock, String tagStyle) {
		this.name = name;
		this.enabled = enabled;
		this.requiresLogin = requiresLogin;

		if (label.equalsIgnoreCase("NULL"))
			this.label = "";
		else
			this.label = label;
		button = new Button(AppConstants.SHARED_CONTEXT);
		this.iconName = iconname;
		button.setTag(this.name);

		this.controlType = type;
		this.dialogId = dialogId;

		this.action = action;
		this.targetPage = target;
		this.locked = lock;
		this.style = tagStyle;

		if (forcePost.equalsIgnoreCase("true")) {
			this.forcePost = true;
		} else {
			this.forcePost = false;
		}
		// type accepts a name or its numeric code: Submit or 1, Button or 2, Image or 3; any other
		// type just shows the label.
		if (type.equalsIgnoreCase("Submit")
				|| type.equalsIgnoreCase("1")) {
			button.setText(this.label);
		} else if (type.equalsIgnoreCase("Button")
				|| type.equalsIgnoreCase("2")) {
			isButton = true;
			this.fieldValue = value;
			button.setText(this.label);

		} else if (type.equalsIgnoreCase("Image")
				|| type.equalsIgnoreCase("3")) {
			this.fieldValue = value;
			// if its set and not empty .. load the icon as background ...

			boolean loaded = false;

			// An image button uses its icon as the background only when the drawable loads;
			// otherwise it falls back to the text label.
			if (iconname != null && !iconname.equalsIgnoreCase("NULL")) {
				// check for availability of this file ...
				Drawable d = CommonUtils
						.loadDrawable(iconname, enabled, tagStyle);

				if (d != null) {
					button.setBackgroundDrawable(d);
					// A tag flagged as pending by PageParser is consumed here: the button's tag
					// becomes CommonUtils.imageTag, it is registered, and the flag is cleared so
					// no later button takes it.
					if (PageParser.tagPending) {
						button.setTag(CommonUtils.imageTag);
						CommonUtils.registerView(button, lock, tagStyle);
						PageParser.tagPending = false;
					}
					loaded = true;
				}
			}

			if (!loaded) { // no back ground set .. set the label
				label.equalsIgnoreCase("NULL");
				button.setText(this.label);
			}
		} else {
			button.setText(this.label);
		}
		button.setOnClickListener(this);

		// The style argument decides menu or screen placement, while getStyle returns tagStyle; a
		// menu entry gets no layout parameters or styling here.
		if (style.equalsIgnoreCase("Menu")) {
			this.menu = true;

			fieldValue = value;
		} else {

			LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			if (rightAlign)
				layParams.gravity = Gravity.RIGHT;

			button.setLayoutParams(layParams);
			AppConstants.UTILITY_INSTANCE.applyStyle(button, style, rightAlign);

		}

		return this;

	}

	public String getStyle() {
		return this.style;
	}

	public String getIconName() {
		return this.iconName;
	}

	public String getLabel() {
		return this.label;
	}

	public String getName() {
		return this.name;
	}

	public View getView() {
		return button;
	}

	public boolean isLocked() {
		return this.locked;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public boolean isMenu() {
		return this.menu;
	}

	public static void populateMenu(Menu optionsMenu,
			LinkedHashMap menuItems) {
		// Item ids start at 2 because i is pre-incremented from 1: the first entry gets 2, the
		// second 3, in the map's insertion order.
		int i = 1;
		optionsMenu.clear();
		optionsMenu.setQwertyMode(true);
		if (menuItems != null && menuItems.size() > 0) {
			for (FormButton menu : (Collection<FormButton>) menuItems.values()) {
				String icon = menu.getIconName();
				String label = menu.getLabel();
				if (label != null && label.equalsIgnoreCase("NULL"))
					label = "";

				MenuItem item = optionsMenu.add(0, ++i, 0, label);
				if (icon != null && !icon.equalsIgnoreCase("NULL")) {
					Drawable d = CommonUtils.loadDrawable(
							menu.getIconName(),
							menu.isEnabled(),
							menu.getStyle());
					// A pending tag sets the icon through CommonUtils.setMenuItemIcon and is
					// consumed by the first item with an icon; otherwise the loaded drawable is
					// set directly.
					if (PageParser.tagPending) {
						CommonUtils.setMenuItemIcon(item, CommonUtils.imageTag,
								menu.isLocked(), menu.getStyle());

						PageParser.tagPending = false;
					} else {
						item.setIcon(d);
					}
				}
			}
		}

	}

	public void performAction() {
		boolean navToRemoteUrl = true;
		// requestUrl is reset on every click, but isButton, menu and fieldValue are not, so
		// changes made below persist to later clicks.
		requestUrl = "";
		Log.d("MCONNECT", "Button Name: " + this.name + " : Button Value > "
				+ this.label + ": isButton :" + isButton);

		// Dialog buttons are checked first and always close the current dialog; Back with a
		// target, Dismiss and Launch return here, while any other case goes on to the request
		// code.
		if (controlType.equalsIgnoreCase("DialogButton")
				|| controlType.equalsIgnoreCase("7")) {
			DialogManager.getInstance().dismissCurrent();
			if ("Back".equalsIgnoreCase(action)) {
				if (targetPage != null
						&& !"NULL".equalsIgnoreCase(targetPage)) {
					ActivityGroupUtility parent = ((ActivityGroupUtility) AppConstants.ACTIVITY_CONTEXT
							.getParent());
					ActivityGroupUtility.removePageFromGroups(targetPage, false);
					return;
				}
				// else fall through to the regular request handling ..

			} else if ("Dismiss"
					.equalsIgnoreCase(action)) {
				// dismiss the dialog ...
				// do nothing ...
				return;

			} else if ("Launch"
					.equalsIgnoreCase(action)) {
				if (targetPage != null
						&& !"NULL".equalsIgnoreCase(targetPage)) {
					// The dialog id is the target name's hashCode, the same scheme used for
					// dialogId below.
					AppConstants.ACTIVITY_CONTEXT.showDialog(targetPage
							.hashCode());

				}
				return;
			} else if ("Continue"
					.equalsIgnoreCase(action)) {
				// close dialog and navigate ..
				// switch and continue ..
				// so just configure the current button to request with the
				// 'targetPage' url ...
				if (targetPage != null
						&& !"NULL".equalsIgnoreCase(targetPage)) {
					fieldValue = targetPage;
					isButton = true;
				}
			}

		} else if (dialogId != null && !"NULL".equalsIgnoreCase(dialogId)) {
			Log.d("MCONNECT", "show dialog from btn "
					+ AppConstants.ACTIVITY_CONTEXT);
			AppConstants.ACTIVITY_CONTEXT.showDialog(dialogId.hashCode());
			return;
		} else if ("Back".equalsIgnoreCase(action)) {
			// Back with a target hands it to ActivityGroupUtility.removePageFromGroups; without
			// one, the current activity is finished.
			if (targetPage != null && !"NULL".equalsIgnoreCase(targetPage)) {
				Log.d("MCONNECT",
						"Inside back button press ...............................");
				// simply nav to that page :o) ...
				ActivityGroupUtility.removePageFromGroups(targetPage, false);
				return;
			}
			// else fall through the regular back behaviour :o) ..
			AppConstants.ACTIVITY_CONTEXT.finish();
			return;

		} else if ("Submit".equalsIgnoreCase(action)) {
			// only form submission .. send remote request ...
			menu = false;
			// Submit forces the form path below, and clearing menu also makes isMenu return false
			// afterwards.
			isButton = false;
		} else if ("New".equalsIgnoreCase(action)) {
			// navigation to local page ..
			if (targetPage != null && !"NULL".equalsIgnoreCase(targetPage)) {
				// simply nav to that page :o) ...
				ActivityGroupUtility
						.removePageFromGroups(targetPage, true/* new */);
				// New, like Continue, reuses the value path below with the target page as the
				// request value.
				fieldValue = targetPage;
				isButton = true;
			}
		}

		List toRet = null;
		ActivityMessageHandler handler = null;
		if (!isButton && !menu) {
			// The shared CURRENT_URL itself is cut at its first '&': for example page?id=1&x=2
			// becomes page?id=1, and the request URL becomes page?id=1&serviceType=Dynamic unless
			// a custom URL is enabled.
			if (AppConstants.CURRENT_URL.indexOf('&') != -1)
				AppConstants.CURRENT_URL = AppConstants.CURRENT_URL
						.substring(0, AppConstants.CURRENT_URL
								.indexOf('&'));
			toRet = CommonUtils.loadTemplateList(
					AppConstants.CURRENT_URL, requiresLogin);
			// When no template list loads, navToRemoteUrl stays true and nothing is sent.
			if (toRet != null) {
				StringBuffer sb = new StringBuffer(
						AppConstants.CURRENT_URL);
				requestUrl = sb.append("&serviceType=Dynamic").toString()
						.trim();

				if (CommonUtils.customUrlEnabled) {
					requestUrl = CommonUtils.customUrl;
				}

				String personalizedParam = "&" + name + "="
						+ CommonUtils.encode(this.label);

				CommonUtils.appendParam(toRet, personalizedParam, false);
				navToRemoteUrl = false;

			}
		} else {
			// A usable value (not null, blank or "NULL") becomes the encoded request URL and turns
			// the custom URL off; otherwise the custom URL is used when enabled.
			if (fieldValue != null && !fieldValue.trim().equals("")
					&& !fieldValue.equalsIgnoreCase("NULL")) {
				requestUrl = CommonUtils.encode(fieldValue);
				CommonUtils.customUrlEnabled = false;
			} else {
				if (CommonUtils.customUrlEnabled) {
					requestUrl = CommonUtils.customUrl;
				}
			}
			navToRemoteUrl = false;
		}

		if (!navToRemoteUrl) {
			handler = new ActivityMessageHandler();
			CommonUtils.sendRequest(requestUrl, handler, toRet, 4, forcePost);
		}

	}

	@Override
	public void onClick(View arg0) {
		performAction();
	}
}
