/*
 * Builds a browser screen in code and returns its root layout. In "Manual" mode the root holds a
 * URL bar and a Back/Forward/Refresh bar, and every mode gets a horizontal progress bar, a
 * container with a WebView and a username/password form that is not attached to the root.
 * createView is the entry point and must run first, because the two bar builders add their views
 * into the rootLayout it creates. Views are placed by RelativeLayout rules that point at the fixed
 * ids below, and reverseLayout mirrors the order of the buttons and the field. The four click
 * listeners, the WebView client, the chrome client and the touch listener are all constructed with
 * this panel, and several fields are package-visible.
 */
package com.infosys.uicomponents;

import static app.constants.AppConstants.ACTIVITY_CONTEXT;
import static app.constants.AppConstants.SHARED_CONTEXT;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.infosys.util.CommonUtils;

@SuppressLint("SetJavaScriptEnabled")
public class BrowserPanel {

	/**
	 * RelativeLayout rules such as RIGHT_OF and BELOW find sibling views by these ids, so each
	 * view used as a rule target must carry its id.
	 */
	private static final int NAV_BAR_ID = 102;
	private static final int URL_FIELD_ID = 103;
	private static final int BACK_BUTTON_ID = 104;
	private static final int FORWARD_BUTTON_ID = 105;
	private static final int REFRESH_BUTTON_ID = 106;
	private static final int GO_BUTTON_ID = 107;
	private static final int PROGRESS_BAR_ID = 108;
	private static final int WEB_VIEW_ID = 109;
	private static final int WEB_CONTAINER_ID = 110;
	private static final int URL_BAR_ID = 101;

	private RelativeLayout rootLayout = null, webContainer = null;
	private RelativeLayout.LayoutParams rootParams = null;
	ProgressBar progressBar = null;
	WebView webView = null;
	private RelativeLayout.LayoutParams navParams = null;
	private RelativeLayout navBar = null;
	private RelativeLayout urlBar = null;
	private Button goButton = null, backButton = null, forwardButton = null,
			refreshButton = null;
	EditText urlField = null;
	LinearLayout credentialsLayout = null;
	EditText userNameField = null, passwordField = null;
	private TextView userNameLabel = null, passwordLabel = null;

	boolean reverseLayout = false;
	String httpUsername = null;
	String httpPassword = null;

	/**
	 * These listeners are created with the panel itself, before any button exists, and are
	 * attached to the buttons later by the bar builders.
	 */
	private View.OnClickListener forwardListener = new ForwardClickListener(this);
	private View.OnClickListener refreshListener = new ReloadClickListener(this);
	private View.OnClickListener backListener = new BackClickListener(this);
	private View.OnClickListener goListener = new LoadUrlClickListener(this);

	/**
	 * Adds a dark strip pinned to the top of rootLayout, holding a single-line URL field about
	 * 80dp wide and a Go button. rootLayout must already exist.
	 */
	private void buildUrlBar() {
		urlBar = new RelativeLayout(SHARED_CONTEXT);
		urlBar.setId(URL_BAR_ID);
		urlBar.setPadding(6, 6, 6, 6);
		RelativeLayout.LayoutParams urlBarParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		urlBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		urlBar.setBackgroundColor(Color.DKGRAY);
		rootLayout.addView(urlBar, urlBarParams);

		urlField = new EditText(SHARED_CONTEXT);
		urlField.setId(URL_FIELD_ID);
		urlField.setTypeface(Typeface.create("arial", Typeface.NORMAL));
		urlField.setClickable(true);
		urlField.setSingleLine();
		urlField.setWidth(CommonUtils.dpToPx(80.0F));
		RelativeLayout.LayoutParams urlFieldParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		urlFieldParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		goButton = new Button(SHARED_CONTEXT);
		goButton.setOnClickListener(this.goListener);
		goButton.setText("Go");
		goButton.setId(GO_BUTTON_ID);
		goButton.setTypeface(Typeface.create("arial", Typeface.BOLD));
		RelativeLayout.LayoutParams goButtonParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		goButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		// Only one view of the pair gets a RIGHT_OF rule, and the other sits at the left edge:
		// reversed gives [Go][field], otherwise [field][Go].
		if (reverseLayout)
			urlFieldParams.addRule(RelativeLayout.RIGHT_OF, goButton.getId());
		else
			goButtonParams.addRule(RelativeLayout.RIGHT_OF, urlField.getId());

		urlBar.addView(urlField, urlFieldParams);
		urlBar.addView(goButton, goButtonParams);
	}

	/**
	 * The strip is placed BELOW the URL bar's id, so it expects buildUrlBar to have added that id
	 * to rootLayout first. The strip's gravity centres its buttons.
	 */
	private void buildNavBar() {
		navBar = new RelativeLayout(SHARED_CONTEXT);
		navBar.setId(NAV_BAR_ID);
		navBar.setBackgroundColor(Color.DKGRAY);
		navParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		navParams.addRule(RelativeLayout.BELOW, URL_BAR_ID);
		rootLayout.addView(navBar, navParams);
		navBar.setGravity(Gravity.CENTER);

		backButton = new Button(SHARED_CONTEXT);
		backButton.setId(BACK_BUTTON_ID);
		backButton.setOnClickListener(this.backListener);
		backButton.setTypeface(Typeface.create("arial", Typeface.BOLD));
		backButton.setText("Back");
		backButton.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams backButtonParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		backButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		forwardButton = new Button(SHARED_CONTEXT);
		forwardButton.setId(FORWARD_BUTTON_ID);
		forwardButton.setOnClickListener(this.forwardListener);
		forwardButton.setTypeface(Typeface.create("arial", Typeface.BOLD));
		forwardButton.setText("Forward");
		forwardButton.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams forwardButtonParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		forwardButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		refreshButton = new Button(SHARED_CONTEXT);
		refreshButton.setId(REFRESH_BUTTON_ID);
		refreshButton.setOnClickListener(this.refreshListener);
		refreshButton.setTypeface(Typeface.create("arial", Typeface.BOLD));
		refreshButton.setText("Refresh");
		refreshButton.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams refreshButtonParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		refreshButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		// Reversed gives Refresh, Forward, Back from the left, otherwise Back, Forward, Refresh.
		// The leftmost button in each order is the one with no RIGHT_OF rule.
		if (reverseLayout) {
			forwardButtonParams.addRule(RelativeLayout.RIGHT_OF,REFRESH_BUTTON_ID);
			backButtonParams.addRule(RelativeLayout.RIGHT_OF,FORWARD_BUTTON_ID);
		} else {
			forwardButtonParams.addRule(RelativeLayout.RIGHT_OF, BACK_BUTTON_ID);
			refreshButtonParams.addRule(RelativeLayout.RIGHT_OF,FORWARD_BUTTON_ID);
		}
		navBar.addView(backButton, backButtonParams);
		navBar.addView(forwardButton, forwardButtonParams);
		navBar.addView(refreshButton, refreshButtonParams);

	}

	final String normalizeUrl(String url) {
		int colonPosition = url.indexOf(':');
		boolean containsOnlyLowerCaseLetterCharsInProtocol = true;

		// lower-case the scheme if it is made of letters and not all lower case
		for (int i = 0; i < colonPosition; i++) {
			char currentChar = url.charAt(i);
			// A non-letter before the colon ends the scan and leaves the scheme as typed. With no
			// colon, colonPosition is -1 and the loop body never runs.
			if (!Character.isLetter(currentChar))
				break;
			containsOnlyLowerCaseLetterCharsInProtocol &= Character
					.isLowerCase(currentChar);

			// The rewrite waits until the last scheme character is reached, so the substring
			// indices still refer to the unchanged string.
			if (i == colonPosition - 1
					&& !containsOnlyLowerCaseLetterCharsInProtocol) {
				String protocol = url.substring(0, colonPosition);
				String resource = url.substring(colonPosition);
				url = protocol.toLowerCase() + resource;
			}
		}

		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			if (!url.startsWith("http:") && !url.startsWith("https:"))
				return "http://" + url;
			String delimiter = ":";
			String replacement = "://";
			// With one slash, only the first "/" is doubled; with none, the first ":" becomes
			// "://". replaceFirst takes a regex, but ":" and "/" match themselves literally.
			if (url.startsWith("http:/") || url.startsWith("https:/")) {
				delimiter = "/";
				replacement = "//";
			}
			url = url.replaceFirst(delimiter, replacement);
		}

		return url;
	}

	/**
	 * Builds and returns the whole view tree. uiType must be non-null, and only "Manual" (in any
	 * case) adds the URL and navigation bars. A null url loads nothing and leaves the URL field
	 * empty.
	 */
	public RelativeLayout createView(String url, final String uiType,
			boolean isReverseLayout) {
		reverseLayout = isReverseLayout;
		rootLayout = new RelativeLayout(SHARED_CONTEXT);
		rootLayout.setPadding(5, 10, 5, 10);
		rootParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(rootParams);
		rootLayout.setBackgroundColor(Color.LTGRAY);
		rootLayout.setGravity(Gravity.FILL);

		if (url != null)
			url = normalizeUrl(url);

		if (uiType.equalsIgnoreCase("Manual")) {
			buildUrlBar();
			buildNavBar();
			// urlField exists only after buildUrlBar has run, so its text is set here, after both
			// builders.
			urlField.setText(url);
			if (reverseLayout)
				urlField.setGravity(Gravity.RIGHT);
		}

		progressBar = new ProgressBar(SHARED_CONTEXT, null,
				android.R.attr.progressBarStyleHorizontal);
		progressBar.setId(PROGRESS_BAR_ID);
		int heightInPixel = ACTIVITY_CONTEXT.getResources().getDisplayMetrics().heightPixels;
		// The division runs first: a 1920-pixel-high display gives 1920/100 = 19, times 3 = 57
		// pixels, about 3% of the height. A height under 100 pixels gives 0.
		int progressBarHeight = heightInPixel / 100 * 3;
		RelativeLayout.LayoutParams pbParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, progressBarHeight);
		pbParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Without the bars, the progress bar and the web container get no BELOW rule, so both sit
		// at the top of rootLayout.
		if (urlBar != null)
			pbParams.addRule(RelativeLayout.BELOW, NAV_BAR_ID);

		rootLayout.addView(progressBar, pbParams);

		webContainer = new RelativeLayout(SHARED_CONTEXT);
		webContainer.setId(WEB_CONTAINER_ID);
		RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		if (urlBar != null)
			webParams.addRule(RelativeLayout.BELOW, PROGRESS_BAR_ID);

		rootLayout.addView(webContainer, webParams);
		webView = new WebView(SHARED_CONTEXT);
		webView.setId(WEB_VIEW_ID);
		WebSettings webSettings = this.webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setDomStorageEnabled(true);
		webView.setWebViewClient(new AuthWebViewClient(this));
		webView.setWebChromeClient(new ProgressChromeClient(this));
		webView.setClickable(true);
		webView.setOnTouchListener(new WebTouchListener(this));
		webView.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		// The params passed to addView replace the ones set on the WebView just above.
		RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		webContainer.addView(webView, webViewParams);

		if (url != null && !url.equalsIgnoreCase("")) {
			webView.loadUrl(url);
		}

		// The credentials form is built on every call but is not added to rootLayout here. Its
		// fields stay package-visible.
		credentialsLayout = new LinearLayout(SHARED_CONTEXT);
		credentialsLayout.setOrientation(LinearLayout.VERTICAL);
		userNameLabel = new TextView(SHARED_CONTEXT);
		userNameLabel.setText("User Name");
		credentialsLayout.addView(userNameLabel);
		userNameField = new EditText(SHARED_CONTEXT);
		userNameField.setSingleLine(true);
		credentialsLayout.addView(userNameField);
		passwordLabel = new TextView(SHARED_CONTEXT);
		passwordLabel.setText("Password");
		credentialsLayout.addView(passwordLabel);
		passwordField = new EditText(SHARED_CONTEXT);
		passwordField.setSingleLine(true);
		// The password variation masks the typed characters.
		passwordField.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		credentialsLayout.addView(passwordField);

		return rootLayout;
	}
}
