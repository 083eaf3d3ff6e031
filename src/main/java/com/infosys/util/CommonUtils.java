package com.infosys.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import org.apache.http.message.BasicNameValuePair;

import app.constants.AppConstants;
import app.constants.PageParser;

import com.infosys.network.NetworkConnection;
import com.infosys.uicomponents.CallButton;
import com.infosys.uicomponents.CheckBoxField;
import com.infosys.uicomponents.ClickableLabel;
import com.infosys.uicomponents.DateDisplay;
import com.infosys.uicomponents.DropdownField;
import com.infosys.uicomponents.FormButton;
import com.infosys.uicomponents.FormTextField;
import com.infosys.uicomponents.LocationTracker;
import com.infosys.uicomponents.MessageDialog;
import com.infosys.uicomponents.PhoneInputField;
import com.infosys.uicomponents.SelectableOption;
import com.infosys.uicomponents.SelectionField;
import com.infosys.uicomponents.TextDisplay;

/**
 * Shared helpers: config, messages and properties from the assets, page requests, form values,
 * images and small string and size conversions.
 */
public class CommonUtils {

	// With IS_WAP set, a mode 4 request posts straight to the page, which is then a full URL.
	public static boolean IS_WAP = false;
	public static boolean customUrlEnabled = false;
	public static String customUrl = null;
	/**
	 * Cleared again by preparePageLoad.
	 */
	public static boolean requestCompleted = false;
	// URL of the image that loadDrawable could not supply at once (set with PageParser.tagPending).
	public static String imageTag = null;

	/**
	 * These start empty, so lookups before init return null instead of throwing.
	 */
	private static Properties props = new Properties();
	private static Properties conf = new Properties();
	private static Properties messages = new Properties();
	/**
	 * Language code to loaded Properties; entries are never removed, so each file is read at most
	 * once.
	 */
	private static Hashtable confByLanguage = new Hashtable();
	private static Hashtable messagesByLanguage = new Hashtable();

	/**
	 * An instance is needed only for logout; every other member is static.
	 */
	public CommonUtils() {
	}

	private static Properties loadProperties(String path) {
		Properties p = new Properties();
		try {
			InputStream in = AppConstants.SHARED_CONTEXT.getAssets().open(path);
			InputStreamReader reader = new InputStreamReader(in, "UTF-8");
			p.load(reader);
			reader.close();
		} catch (IOException e) {
			// An absent file leaves the set empty, so every key reads as null.
		}
		return p;
	}

	// appConfig/<kind>_<lang>.properties, read once per language.
	private static Properties forLanguage(Hashtable cache, String kind, String lang) {
		// A file that failed to load is cached as an empty set too and is not read again.
		Properties p = (Properties) cache.get(lang);
		if (p == null) {
			p = loadProperties("appConfig/" + kind + "_" + lang + ".properties");
			cache.put(lang, p);
		}
		return p;
	}

	/**
	 * AppConstants.SHARED_CONTEXT must be set first; this must run before any config lookup.
	 */
	public static void init() {
		// conf and messages follow SHARED_LANGUAGE as it stands at this call.
		props = loadProperties(src.com.dop.controller.AppConstants.PROPERTY_FILES[0]);
		conf = forLanguage(confByLanguage, "conf", AppConstants.SHARED_LANGUAGE);
		messages = forLanguage(messagesByLanguage, "message", AppConstants.SHARED_LANGUAGE);
	}

	/**
	 * Only conf switches; messages keep the earlier language until refreshTexts runs.
	 */
	public static void refreshLocale() {
		conf = forLanguage(confByLanguage, "conf", AppConstants.SHARED_LANGUAGE);
	}

	/**
	 * Messages of the chosen language are loaded: config and language are ready, so the splash
	 * may continue.
	 */
	public static void refreshTexts() {
		messages = forLanguage(messagesByLanguage, "message", AppConstants.SHARED_LANGUAGE);
		AppConstants.SPLASH_READY = true;
	}

	/**
	 * Null when the key is absent.
	 */
	public static String getConfigValue(String key) {
		return conf.getProperty(key);
	}

	public static String getConfig(String lang, String key) {
		return forLanguage(confByLanguage, "conf", lang).getProperty(key);
	}

	public static String getLocalizedString(String key) {
		return messages.getProperty(key);
	}

	public static String getLocalizedString(String lang, String key) {
		return forLanguage(messagesByLanguage, "message", lang).getProperty(key);
	}

	// User-visible text that is never null ("" when the key is absent).
	public static String getStringValue(String key) {
		return messages.getProperty(key, "");
	}

	public static String getProperty(String key) {
		return props.getProperty(key);
	}

	// Intent action of the progress screen; sender and receiver both read it here.
	public static String getAction(String key) {
		// The key must exist in conf; surrounding spaces are removed from the value.
		return getConfigValue(key).trim();
	}

	/**
	 * Null gives null; the pattern is a regex, so characters such as $ must be escaped.
	 */
	public static String[] split(String s, String regex) {
		if (s == null)
			return null;
		return s.split(regex);
	}

	public static boolean isEmpty(String s) {
		// A whitespace-only string counts as empty.
		return s == null || s.trim().length() == 0;
	}

	// Any number Double.parseDouble reads, e.g. "12", "12.0", "0.5", "-1".
	public static boolean isNumeric(String s) {
		if (s == null)
			return false;
		try {
			// Also accepts "NaN", "Infinity", "1e3" and a trailing d or f, as Double.parseDouble
			// does.
			Double.parseDouble(s.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Blank v gives def; otherwise v is returned untrimmed.
	 */
	public static String valueOr(String v, String def) {
		return isEmpty(v) ? def : v;
	}

	public static float parseFloatOr(String v, float def) {
		if (isEmpty(v))
			return def;
		try {
			return Float.parseFloat(v.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/**
	 * Form encoding, so a space becomes "+", not "%20"; null gives an empty string.
	 */
	public static String encode(String s) {
		if (s == null)
			return "";
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	private static String decode(String s) {
		try {
			// Turns "+" back into a space, matching encode.
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			// Some controls append raw text, which may not be valid percent-encoding.
			return s;
		}
	}

	public static String clean(String s) {
		return s == null ? null : s.trim();
	}

	// Trimmed, with spaces escaped, ready for new URL(...).
	public static String formatUrl(String url) {
		// Only spaces are escaped, e.g. " a b.png" becomes "a%20b.png".
		return url == null ? null : url.trim().replace(" ", "%20");
	}

	// DSL flag token: "NULL" or empty keeps the default, "1" is true, anything else false.
	public static boolean parseFlagOr(String token, boolean dflt) {
		if (isEmpty(token) || token.trim().equalsIgnoreCase("NULL"))
			return dflt;
		// Surrounding spaces are ignored, so " 1 " is true.
		return token.trim().equals("1");
	}

	public static boolean isRightToLeftLanguage(String rtlList, String lang) {
		// Entries are split on the literal $$DLIM$$, e.g. "ar$$DLIM$$he"; lang must not be null.
		String[] languages = split(rtlList, "\\$\\$DLIM\\$\\$");
		for (int i = 0; languages != null && i < languages.length; i++) {
			if (languages[i].trim().equalsIgnoreCase(lang.trim()))
				return true;
		}
		return false;
	}

	public static int dpToPx(float dp) {
		// Adding 0.5 rounds to nearest, e.g. 9dp at density 1.5 gives 13.5 + 0.5, so 14.
		return (int) (dp * AppConstants.SHARED_CONTEXT.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Style dimension to pixels: "%" of screenDim, "dp"/"dip", "sp", "px" or a plain number; -1
	 * when the value cannot be converted.
	 */
	public static int toPixels(String value, int screenDim) {
		// Suffixes are case-sensitive, so "10DP" gives -1; "10 dp" is read as 10dp.
		if (value == null)
			return -1;
		String v = value.trim();
		float scale = 1f;
		if (v.endsWith("%")) {
			v = v.substring(0, v.length() - 1);
			// e.g. "50%" with a screenDim of 480 gives 240.
			scale = screenDim / 100f;
		} else if (v.endsWith("dip") || v.endsWith("dp")) {
			v = v.substring(0, v.length() - (v.endsWith("dip") ? 3 : 2));
			scale = AppConstants.SHARED_CONTEXT.getResources().getDisplayMetrics().density;
		} else if (v.endsWith("sp")) {
			v = v.substring(0, v.length() - 2);
			scale = AppConstants.SHARED_CONTEXT.getResources().getDisplayMetrics().scaledDensity;
		} else if (v.endsWith("px")) {
			v = v.substring(0, v.length() - 2);
		}
		if (!isNumeric(v))
			return -1;
		// Rounded to nearest, e.g. "10.5px" gives 11 and "10dp" at density 2 gives 20.
		return Math.round(Float.parseFloat(v.trim()) * scale);
	}

	public static int percentToWidth(float pct) {
		// Truncated, e.g. 33.3% of 1080 gives 359.
		return (int) (AppConstants.SCREEN_WIDTH * pct / 100);
	}

	public static float getScreenDensity(int densityDpi) {
		// 160 dpi is density 1.0, so 240 gives 1.5.
		return densityDpi / 160f;
	}

	/**
	 * A drawable resource by name (extension dropped), or for an http(s) URL the cached bitmap.
	 * On a cache miss the URL is left in imageTag with PageParser.tagPending set, and a
	 * placeholder is returned until a loader fetches the image.
	 */
	public static Drawable loadDrawable(String name, boolean flag, String owner) {
		if (isEmpty(name) || name.trim().equalsIgnoreCase("NULL"))
			return null;
		name = name.trim();
		if (name.startsWith("http://") || name.startsWith("https://")) {
			// A blank owner reaches the cache as "NULL".
			Bitmap bmp = ImageCache.getInstance().get(toCacheKey(name), isEmpty(owner) ? "NULL" : owner);
			if (bmp != null)
				return toDrawable(bmp);
			// Only the latest missed URL is kept; another miss before it is handled replaces it.
			imageTag = name;
			PageParser.tagPending = true;
			// A 1x1 ARGB_8888 bitmap, so callers get a non-null drawable on a cache miss.
			return toDrawable(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		}
		// Only the last extension is cut, so "logo.png" is looked up as "logo".
		if (name.lastIndexOf('.') != -1)
			name = name.substring(0, name.lastIndexOf('.'));
		Context ctx = AppConstants.SHARED_CONTEXT;
		int id = ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());
		// getIdentifier gives 0 for an unknown name.
		if (id == 0)
			return null;
		return ctx.getResources().getDrawable(id);
	}

	public static Drawable loadDrawable(String name, boolean cache, boolean scale, String owner) {
		return loadDrawable(name, cache, owner);
	}

	public static Drawable toDrawable(Bitmap bmp) {
		return new BitmapDrawable(AppConstants.SHARED_CONTEXT.getResources(), bmp);
	}

	public static Drawable loadImage(String name) {
		return loadDrawable(name, false, null);
	}

	// Fetches the image named by the view's tag in the background.
	public static void registerView(View v, boolean cache, String owner) {
		ViewImageLoader loader = new ViewImageLoader();
		loader.setCache(cache, owner);
		loader.execute(v);
	}

	public static void setMenuItemIcon(MenuItem item, String url, boolean cache, String owner) {
		MenuIconTask task = new MenuIconTask(item);
		task.setCache(cache, owner);
		task.execute(url);
	}

	// Relative image paths are taken from the directory of the server base URL.
	public static String resolveUrl(String url) {
		// The scheme check is case-sensitive; a BASE_URL without '/' leaves url unchanged.
		if (url == null || url.startsWith("http://") || url.startsWith("https://"))
			return url;
		// e.g. base ".../app/main" and "img/a.png" give ".../app/img/a.png".
		return AppConstants.BASE_URL.substring(0, AppConstants.BASE_URL.lastIndexOf('/') + 1) + url;
	}

	public static String toCacheKey(String url) {
		// URLs that differ only by surrounding spaces share one cache entry.
		return url.trim();
	}

	/**
	 * A family name from AppConstants.FONT_FAMILY_NAMES, else a font file named for it in
	 * fonts/fonts.properties; Typeface.DEFAULT otherwise.
	 */
	public static Typeface loadTypeface(String name, Context ctx) {
		if (isEmpty(name))
			return Typeface.DEFAULT;
		// Family names match ignoring case and win over a fonts.properties entry of the same name.
		for (int i = 0; i < AppConstants.FONT_FAMILY_NAMES.length; i++) {
			if (AppConstants.FONT_FAMILY_NAMES[i].equalsIgnoreCase(name.trim()))
				return AppConstants.FONT_TYPEFACES[i];
		}
		try {
			Properties fonts = new Properties();
			// The font list is read again on every call; its keys must match exactly, apart from
			// surrounding spaces.
			InputStream in = ctx.getAssets().open(AppConstants.FONTS_PROPERTIES_PATH);
			fonts.load(in);
			in.close();
			String file = fonts.getProperty(name.trim());
			if (file != null)
				return Typeface.createFromAsset(ctx.getAssets(), file.trim());
		} catch (Exception e) {
			// No font list or font file: the default face is used.
		}
		return Typeface.DEFAULT;
	}

	public static void hideKeyboard(View v) {
		// Uses v's window token, so v must still be attached to a window.
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	public static void showKeyboard(View v) {
		// Focus first, because showSoftInput acts on the focused view.
		v.requestFocus();
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
	}

	// Name under which a control is looked up on its page.
	private static String nameOf(Object control) {
		// Types not listed here have no name, so findView never returns them.
		if (control instanceof FormTextField)
			return ((FormTextField) control).getName();
		if (control instanceof FormButton)
			return ((FormButton) control).getName();
		if (control instanceof CallButton)
			return ((CallButton) control).getName();
		if (control instanceof SelectableOption)
			return ((SelectableOption) control).getLabel();
		if (control instanceof SelectionField)
			return ((SelectionField) control).getKey();
		if (control instanceof ClickableLabel)
			return ((ClickableLabel) control).getKey();
		if (control instanceof DateDisplay)
			return ((DateDisplay) control).getKey();
		if (control instanceof DropdownField)
			return ((DropdownField) control).getParamName();
		if (control instanceof PhoneInputField)
			return ((PhoneInputField) control).getParamName();
		if (control instanceof CheckBoxField)
			return ((CheckBoxField) control).getGroupName();
		return null;
	}

	// The named control of a rendered page, or null.
	public static Object findView(String page, String field) {
		// Controls are the map's keys; field must not be null, and with duplicate names the first
		// in Hashtable order wins.
		Hashtable controls = (Hashtable) PageParser.getPageControlMaps().get(page);
		if (controls == null)
			return null;
		for (Enumeration e = controls.keys(); e.hasMoreElements();) {
			Object control = e.nextElement();
			if (field.equals(nameOf(control)))
				return control;
		}
		return null;
	}

	// The "&name=value" fragment a control (or a hidden field string) contributes to a submit.
	private static String toParam(Object control) {
		if (control instanceof String)
			return (String) control;
		if (control instanceof FormTextField)
			return ((FormTextField) control).encodeParam();
		if (control instanceof TextDisplay)
			return ((TextDisplay) control).toParam();
		if (control instanceof DateDisplay)
			return ((DateDisplay) control).toQueryString();
		if (control instanceof SelectionField)
			return ((SelectionField) control).toQueryString();
		if (control instanceof DropdownField)
			return ((DropdownField) control).buildQueryParam();
		if (control instanceof PhoneInputField)
			return ((PhoneInputField) control).buildQueryString();
		if (control instanceof CheckBoxField)
			return ((CheckBoxField) control).getParamString();
		if (control instanceof LocationTracker)
			return ((LocationTracker) control).buildLocationQuery();
		if (control instanceof SelectableOption)
			return ((SelectableOption) control).getText2();
		return null;
	}

	// A field registered as mandatory (map value 1) that holds no value.
	private static boolean isMandatoryEmpty(Object control, Object mark) {
		if (!AppConstants.INTEGER_ONE.equals(mark))
			return false;
		if (control instanceof FormTextField)
			return isEmpty(((FormTextField) control).getValue());
		if (control instanceof SelectionField || control instanceof DropdownField || control instanceof DateDisplay
				|| control instanceof PhoneInputField || control instanceof CheckBoxField) {
			// Empty when every pair has an empty value, e.g. "&a=&b="; a control giving no pairs
			// also counts as empty.
			List pairs = new ArrayList();
			appendParam(pairs, toParam(control), false);
			for (int i = 0; i < pairs.size(); i++) {
				if (((BasicNameValuePair) pairs.get(i)).getValue().length() > 0)
					return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * The page's form values as NameValuePairs, or null (after the mandatory-field message) when
	 * a mandatory field is empty.
	 */
	private static List collectParams(String page) {
		List params = new ArrayList();
		Hashtable controls = (Hashtable) PageParser.getPageControlMaps().get(page);
		// An unknown page gives an empty list, not null, so it passes the mandatory check.
		if (controls == null)
			return params;
		// Order follows the Hashtable, not necessarily the page layout; the first empty mandatory
		// field stops the loop.
		for (Enumeration e = controls.keys(); e.hasMoreElements();) {
			Object control = e.nextElement();
			if (isMandatoryEmpty(control, controls.get(control))) {
				new MessageDialog(getLocalizedString("MSG_MANDATORYFIELD_EMPTY"), getLocalizedString("STR_ERROR_MSG"),
						getLocalizedString("STR_DIALOG_BTN_VALUE"), null).show();
				return null;
			}
			appendParam(params, toParam(control), false);
		}
		return params;
	}

	public static List loadTemplateList(String currentUrl, boolean flag) {
		// Always collects from CURRENT_PAGE_NAME; null means a mandatory field was empty and the
		// message is shown.
		return collectParams(AppConstants.CURRENT_PAGE_NAME);
	}

	// The page's control map; with flag set, null also when a mandatory field is empty.
	public static Object getPageOrNull(String pageName, boolean flag) {
		Object controls = PageParser.getPageControlMaps().get(pageName);
		// collectParams is run here only for its mandatory check and its message.
		if (controls != null && flag && collectParams(pageName) == null)
			return null;
		return controls;
	}

	// Adds each "&name=value" of an encoded fragment to params as a decoded pair.
	public static void appendParam(List params, String fragment, boolean flag) {
		// e.g. "&a=1&b=x%20y&c" gives a="1", b="x y", c=""; only the first '=' splits, so "a=b=c"
		// gives a="b=c".
		String[] pairs = split(fragment, "&");
		for (int i = 0; pairs != null && i < pairs.length; i++) {
			if (pairs[i].length() == 0)
				continue;
			int eq = pairs[i].indexOf('=');
			if (eq == -1)
				params.add(new BasicNameValuePair(decode(pairs[i]), ""));
			else
				params.add(new BasicNameValuePair(decode(pairs[i].substring(0, eq)), decode(pairs[i].substring(eq + 1))));
		}
	}

	/**
	 * Requests a page in the background (cached copy, bundled page, then the server); the result
	 * reaches h as message 104.
	 */
	public static void sendRequest(String page, Handler h, List params, int mode, boolean flag) {
		// The page the request comes from; RequestParamModifier compares it with page names.
		AppConstants.REQUEST_DATA = AppConstants.CURRENT_PAGE_NAME;
		ActivityMessageHandler.getInstance().sendEmptyMessage(101);
		new PageLoader(page, mode, params, h).start();
	}

	public static void loadPage(String page, boolean isHttps) {
		// Mode 1 with no parameters; isHttps is passed on as the flag argument.
		sendRequest(page, new ActivityMessageHandler(), new ArrayList(), 1, isHttps);
	}

	public static String getServiceUrl() {
		// Ends in "?" or "&" for appending, e.g. "x.jsp" gives "x.jsp?" and "x.jsp?a=1" gives
		// "x.jsp?a=1&".
		return AppConstants.CURRENT_URL + (AppConstants.CURRENT_URL.indexOf('?') == -1 ? "?" : "&");
	}

	public static String getBaseUrl(boolean isHttps) {
		return isHttps ? AppConstants.HTTPS_URL : AppConstants.HTTP_URL;
	}

	public static boolean isNetworkAvailable() {
		return new NetworkConnection().hasActiveNetwork();
	}

	// A page's UTF-8 lines joined without separators, as the pages are read everywhere.
	private static String readLines(InputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		StringBuffer content = new StringBuffer();
		String line;
		while ((line = reader.readLine()) != null)
			content.append(line);
		reader.close();
		return content.toString();
	}

	// The private file "<page>_<language>" written by PageParser; sets IS_PAGE_LOADED when read.
	public static String readCachedPage(String page) {
		try {
			// Any failure, including a missing file, gives "" and leaves IS_PAGE_LOADED unchanged.
			String content = readLines(AppConstants.SHARED_CONTEXT.openFileInput(page + "_" + AppConstants.SHARED_LANGUAGE));
			AppConstants.IS_PAGE_LOADED = true;
			return content;
		} catch (Exception e) {
			return "";
		}
	}

	private static String readStaticPage(String lang, String page) {
		try {
			String dir = "staticPages/" + lang;
			String[] list = AppConstants.SHARED_CONTEXT.getAssets().list(dir);
			String nameStr = page + ".txt";
			// The file name matches ignoring case, e.g. "Home.TXT" serves page "home".
			for (int i = 0; list != null && i < list.length; i++) {
				if (list[i].equalsIgnoreCase(nameStr))
					return readLines(AppConstants.SHARED_CONTEXT.getAssets().open(dir + "/" + list[i]));
			}
		} catch (IOException e) {
		}
		// Null on an IOException or when no file matches, so readLocalPage can try the next
		// language.
		return null;
	}

	// The bundled page staticPages/<language>/<page>.txt, else the content language's copy; "" if none.
	public static String readLocalPage(String page) {
		String content = readStaticPage(AppConstants.SHARED_LANGUAGE, page);
		if (content == null)
			content = readStaticPage(AppConstants.CONTENT_LANGUAGE, page);
		if (content == null)
			return "";
		// Set whenever a file was found, even an empty one that yields "".
		AppConstants.IS_PAGE_LOADED = true;
		return content;
	}

	// Clears the load state of the previous page before another is shown.
	public static void preparePageLoad() {
		AppConstants.IS_PAGE_LOADED = false;
		requestCompleted = false;
	}

	public static void setSessionState(boolean active, String sessionName) {
		AppConstants.IS_SESSION_ACTIVE = active;
		AppConstants.SESSION_TEXT = sessionName;
	}

	public static void updateFlag(boolean current, boolean value) {
		// logout passes this flag on as the request flag.
		src.com.dop.controller.AppConstants.sessionFlag = value;
	}

	public static void showPendingNotice(String notice, boolean flag) {
		// Shown without a title.
		new MessageDialog(notice, null, getLocalizedString("STR_DIALOG_BTN_VALUE"), null).show();
	}

	public static void syncState() {
		// Nothing further to sync after a tab change: the caller has already swapped the icons.
	}

	public void logout() {
		// The request is only started here; the flags and the session timer are reset at once,
		// without waiting for the reply.
		List params = new ArrayList();
		params.add(new BasicNameValuePair("__LOGOUT__", "__LOGOUT__"));
		sendRequest("Android_LogOut", new ActivityMessageHandler(), params, 1, src.com.dop.controller.AppConstants.sessionFlag);
		src.com.dop.controller.AppConstants.restartFlag = false;
		src.com.dop.controller.SessionTimeoutManager.getInstance().cancelSessionTimer();
	}
}
