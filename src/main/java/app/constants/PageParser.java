/*
 * Turns a page description, a flat list of tokens split on "$$DLIM$$", into an Android view tree.
 * renderPage splits the text and hands the tokens to parseElements, which reads a numeric record
 * code at each position and either builds a view itself or calls a build method that reads fields
 * at fixed offsets and stores the next record's position in nextIndex. Combo, dialog, segment,
 * list-item and table bodies are cut out and parsed again by recursive calls. Built controls are
 * registered in controlMap, or in segmentControls while segmentMode is on, and renderPage then
 * files them in static per-page tables. renderPage must run before parseElements, because it
 * creates controlMap and pendingActions.
 */
package app.constants;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TabHost;

import com.infosys.uicomponents.CallButton;
import com.infosys.uicomponents.CheckBoxField;
import com.infosys.uicomponents.TextDisplay;
import com.infosys.uicomponents.ClickableLabel;
import com.infosys.uicomponents.DateDisplay;
import com.infosys.uicomponents.DropdownField;
import com.infosys.uicomponents.FormButton;
import com.infosys.uicomponents.FormTextField;
import com.infosys.uicomponents.ListItemView;
import com.infosys.uicomponents.ListPanel;
import com.infosys.uicomponents.LocationTracker;
import com.infosys.uicomponents.PhoneInputField;
import com.infosys.uicomponents.SegmentBar;
import com.infosys.uicomponents.SelectableOption;
import com.infosys.uicomponents.SelectionField;
import com.infosys.uicomponents.TableBuilder;
import com.infosys.uicomponents.UiFactory;
import com.infosys.uicomponents.WrapLayout;
import com.infosys.util.ActivityGroupUtility;
import com.infosys.util.CommonUtils;
import com.infosys.util.DialogManager;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Builds Android views from the delimited page description.
 */
public class PageParser {

	/**
	 * Position of the first token after the record a build method has just read. Build methods set
	 * it and parseElements copies it into its counter right after the call, so a builder that does
	 * not set it makes the loop resume at a stale position.
	 */
	private int nextIndex;
	/**
	 * Set to true only around the recursive parse of a combo body in parseElements, and back to
	 * false after it.
	 */
	public boolean comboActive = false;
	/**
	 * One params object (FILL_PARENT wide, WRAP_CONTENT high) that is set on every non-combo
	 * container and on template lists. Gravity and margin changes made to it later in this class
	 * stay on it for every view that holds it.
	 */
	private LinearLayout.LayoutParams defaultParams;
	public String pageName;
	/**
	 * Maps the data string of the current activity intent to the page name read from a header
	 * record. It is static, so all parser instances share it.
	 */
	public static HashMap pageViews = new HashMap();
	/**
	 * Page name to that page's controlMap, filled by renderPage and emptied by removePage or
	 * clearPages.
	 */
	private static Hashtable pageControlMaps = new Hashtable();
	/**
	 * Page name to the LinkedHashMap of menu buttons (label to FormButton) collected while that
	 * page was rendered.
	 */
	private static Hashtable pageMenuButtons = new Hashtable();
	private String rawContent;
	/**
	 * Created by a segment bar record. The key is the 1-based segment number and the value is the
	 * control table collected while that segment's tokens were parsed. renderPage stores it in
	 * pageSegments under the page name.
	 */
	private Hashtable segmentMap;
	/**
	 * Takes control registrations in place of controlMap while segmentMode is true. parseElements
	 * creates it on entry, and the segment bar case sets it back to null after each segment is
	 * stored.
	 */
	private Hashtable segmentControls;
	/**
	 * Set once a cache record has written the page text. From then on parseFlag treats a NULL
	 * caption flag as true. renderPage does not reset it, so it carries over to later pages built
	 * by the same parser.
	 */
	private boolean cacheWritten;
	/**
	 * Result of renderPage's language check on the third token. It becomes the default
	 * right-to-left value for the whole parse.
	 */
	public boolean rightToLeftPage;
	/**
	 * True while a segment's tokens are being parsed, so the registrations in every case go to
	 * segmentControls.
	 */
	public boolean segmentMode;
	public boolean sessionLoaded;
	public String queryString;
	/**
	 * One-shot static flag. While it is true, the next icon, link or call item, or the page
	 * background, gets CommonUtils.imageTag and is registered with CommonUtils. The flag is then
	 * cleared.
	 */
	public static boolean tagPending = false;
	/**
	 * Page name to that page's segmentMap, written by renderPage and removed together with the
	 * page's control map.
	 */
	private static Hashtable pageSegments = new Hashtable();
	public String sessionName;
	private static HashMap pageMeta = new HashMap();
	/**
	 * Menu buttons collected during one render, keyed by label in insertion order. renderPage
	 * creates a new map for each page.
	 */
	private LinkedHashMap pendingActions;
	/**
	 * Keys are control objects, layouts or query fragments; values are AppConstants.INTEGER_ZERO
	 * or INTEGER_ONE. It is replaced on every renderPage call and stored per page in pageControlMaps.
	 */
	public Hashtable controlMap;
	/**
	 * Recreated by each renderPage call and handed to DialogManager as its dialog map.
	 */
	private HashMap pageData;
	/**
	 * Image path set through setBackground. When it is null or empty, renderPage paints a fixed
	 * color instead.
	 */
	private String backgroundImage = null;
	private boolean backgroundStretch = false;
	private UiFactory factory;
	private Object currentControl; // Used to store the current control instance

	/**
	 * Only sets defaults. controlMap, pendingActions and pageData stay null until renderPage runs.
	 */
	public PageParser(UiFactory uiFactory) {
		defaultParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		nextIndex = 0;
		cacheWritten = false;
		rightToLeftPage = false;
		segmentMode = false;
		sessionLoaded = false;
		comboActive = false;
		rawContent = null;
		segmentMap = null;
		queryString = "";
		factory = uiFactory;

	}

	/**
	 * parseElements: Converts elements of the parsed DSL results into
	 * corresponding UI elements in android and sets them into the parent layout
	 * 
	 * @param tokens
	 *            String array of the parsed XML-DSL
	 * @param containerType
	 *            String value containing the name of the parent container
	 *            PageView, ListView, TableView
	 */
	private View parseElements(String[] tokens, String containerType,
			String parentId, boolean rightToLeft, boolean isCache) {

		// counter points at the code token of the current record. Each case moves it past its own
		// record, directly or through nextIndex.
		int counter = 0;
		View result = null;
		boolean controlRightToLeft = false;
		// Style name from the last record read. In a ComboLayout container it picks the margins
		// for the view being added and is then reset to null, so records that set no style
		// (images, empty images) do not reuse an earlier one.
		String layoutStyle = null;
		// Created here rather than by the caller, so each segment's table exists even when the
		// segment holds no controls.
		if (segmentMode) {
			if (segmentControls == null)
				segmentControls = new Hashtable();
		}

		// Stack of open div containers (code 72). While it is not empty, views go into the topmost
		// one instead of parentView, except in TableView and ComboView containers.
		ArrayList layoutQ = new ArrayList();
		HashMap paramOutput;

		try {

			ViewGroup parentView;
			String layType = "NULL";

			// A combo's layout type comes from the "android:LayoutType" attribute of its style.
			// LinearLayout gives a horizontal row, RelativeLayout gives relative placement, and
			// anything else, including a missing or NULL style, gives a WrapLayout.
			if (containerType.equalsIgnoreCase("ComboView")) {

				// Check if a Layout type is indicated in the view properties

				if (!parentId.equalsIgnoreCase("NULL")) {
					// parentId holds the combo's style name here, as passed by the combo case.
					paramOutput = AppConstants.UTILITY_INSTANCE
							.loadAttributes(parentId);
					if (paramOutput.get("android:LayoutType") != null)
						layType = (String) paramOutput
								.get("android:LayoutType");
				}

				// The horizontal row is right-aligned in its parent when right to left is on.
				if (layType.equalsIgnoreCase("LinearLayout")) {

					/* Create response container */
					parentView = new LinearLayout(AppConstants.SHARED_CONTEXT);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					((LinearLayout) parentView)
							.setOrientation(LinearLayout.HORIZONTAL);

					if (rightToLeft)
						params.gravity = Gravity.RIGHT;
					parentView.setLayoutParams(params);

					AppConstants.UTILITY_INSTANCE.applyStyle(parentView,
							parentId, rightToLeft);
				} else if (layType.equalsIgnoreCase("RelativeLayout")) {

					/* Create response container */
					parentView = new RelativeLayout(
							AppConstants.SHARED_CONTEXT);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					parentView.setLayoutParams(params);

					AppConstants.UTILITY_INSTANCE.applyStyle(parentView,
							parentId, rightToLeft);

				} else {

					parentView = new WrapLayout(AppConstants.SHARED_CONTEXT);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					if (rightToLeft) {
						((WrapLayout) parentView).rightToLeft = true;
						params.gravity = Gravity.RIGHT;
					}
					parentView.setLayoutParams(params);

					AppConstants.UTILITY_INSTANCE.applyStyle(parentView,
							parentId, rightToLeft);
					// Renaming layType lets the add step below apply style margins to each child
					// of this WrapLayout.
					layType = "ComboLayout";
				}

			} else {
				/* Create response container */
				parentView = new LinearLayout(AppConstants.SHARED_CONTEXT);
				((LinearLayout) parentView)
						.setOrientation(LinearLayout.VERTICAL);

				if (containerType.equalsIgnoreCase("DivView")) {

					// A div with no id falls back to a fixed default div style.
					if (parentId == null)
						parentId = "mConnect_Div";

					// Because defaultParams is one shared object, this gravity also stays on every
					// later container that uses it.
					if (rightToLeft)
						defaultParams.gravity = Gravity.RIGHT;

				}

				parentView.setLayoutParams(defaultParams);

				// renderPage passes a null id for the page itself, so the page container gets no
				// style.
				if (parentId != null) {
					AppConstants.UTILITY_INSTANCE.applyStyle(parentView,
							parentId, rightToLeft);
				}
			}

			while (counter < tokens.length) {
				// Every record must start with a numeric code. A non-numeric token throws here,
				// the catch below runs, and this whole level returns null.
				int action = Integer.parseInt(tokens[counter]);
				boolean useExisting = false;
				// Reset so that records which build no view add nothing in the add step.
				result = null;

				/* Method to process page additions */
				switch (action) {

				// Header record, 4 tokens long. renderPage reads the third token of the page
				// (index 2) for its right-to-left check.
				case 0:
					// pageName is kept until the next header, so later cache, map and menu storage
					// all use it.
					pageName = tokens[counter + 1];
					// An "UpdatedPages" header changes neither the current page nor pageViews, and
					// renderPage does not file its control map.
					if (!pageName.equalsIgnoreCase("UpdatedPages")) {
						AppConstants.CURRENT_PAGE_NAME = pageName;
						pageViews.put(AppConstants.ACTIVITY_CONTEXT.getIntent()
								.getData().toString(),
								AppConstants.CURRENT_PAGE_NAME);
					}
					counter = counter + 4;
					break;

				case 28:
					// buildTemplate leaves nextIndex on the closing "62" token, so the loop then
					// runs case 62.
					result = buildTemplate(tokens, counter, rightToLeft);
					if (result instanceof TabHost) {
						// A tab page is not wrapped in a ScrollView by renderPage.
						AppConstants.TAB_VIEW_SHOWN = true;
					}
					counter = nextIndex;
					break;

				// Combo record: id at +1, right-to-left flag at +2, style at +3, body from +5 up
				// to the matching COMBO_END.
				case 19:
					String comboId = tokens[counter + 1];
					comboActive = true;

					ArrayList comboBuffer = new ArrayList();
					boolean comboRtl = CommonUtils.parseFlagOr(
							tokens[counter + 2], rightToLeft);

					layoutStyle = tokens[counter + 3];

					int comboPos = counter + 5;
					int comboDepth = 1;

					// Each inner COMBO_START raises the depth and each COMBO_END lowers it. Inner
					// markers stay in the buffer for the recursive call. For example, START ...
					// START ... END END stops on the second END with depth 0.
					while (true) {

						// Check for sequence beginning
						if (tokens[comboPos].equalsIgnoreCase("COMBO_START")) {
							comboDepth++;
						}

						// Check for sequence end
						if (tokens[comboPos].equalsIgnoreCase("COMBO_END")) {
							comboDepth--;
							if (comboDepth <= 0)
								break;
						}
						comboBuffer.add(tokens[comboPos]);
						comboPos++;
					}

					String[] comboArray = new String[comboBuffer.size()];
					comboBuffer.toArray(comboArray);

					// The combo's style is passed as parentId, so the recursive call can read its
					// layout type and style the container.
					result = parseElements(comboArray, "ComboView", layoutStyle,
							comboRtl, false);
					comboActive = false;

					// Right to left horizontal combos are rebuilt with their
					// children in reverse order
					if ((result instanceof LinearLayout)
							&& ((comboRtl) && ((((LinearLayout) result)
									.getOrientation() == LinearLayout.HORIZONTAL)))) {
						result = wrapInRow(result);

						if (layoutStyle != null) {
							AppConstants.UTILITY_INSTANCE.applyStyle(result,
									layoutStyle, comboRtl);
						}
					}

					// If the recursive parse failed and returned null, this call throws and the
					// catch below ends this level as well.
					result.setTag(comboId);
					if (segmentMode) {
						segmentControls.put(result, AppConstants.INTEGER_ZERO);
					} else {
						controlMap.put(result, AppConstants.INTEGER_ZERO);
					}
					comboBuffer.clear(); // Remove processed Buffer contents;
					// comboPos stops on the matching COMBO_END, so +1 resumes on the token after
					// it.
					counter = comboPos + 1;
					break;

				case 24:
					// buildTableControl does not set nextIndex itself. The table builder, which
					// receives this parser, has to store the record's end through setNextIndex.
					result = buildTableControl(tokens, counter, rightToLeft,
							action);
					counter = nextIndex;
					break;

				case 30:

					// Empty image record, 1 token long.
					result = factory.createEmptyImage();
					counter++;
					break;

				case 4:

					// The button record comes in two forms. When the token at +2 is "7", the short
					// form is 12 tokens long; otherwise the long form is 16 tokens long.
					String buttonLabel = tokens[counter + 2];// Label

					if ("7".equalsIgnoreCase(buttonLabel)) {
						layoutStyle = tokens[counter + 7];

						controlRightToLeft = CommonUtils.parseFlagOr(
								tokens[counter + 8], rightToLeft);

						FormButton actionObject = factory.createFormButton(
								tokens[counter + 1], buttonLabel,
								tokens[counter + 3], null, null,
								tokens[counter + 7], controlRightToLeft,
								null, tokens[counter + 5],
								tokens[counter + 6],
								tokens[counter + 9],
								Boolean.parseBoolean(tokens[counter + 10]),
								Boolean.parseBoolean(tokens[counter + 11]),
								false, null);

						counter = counter + 12;

						/* Check if Button is to be added to Buffer */
						if (actionObject.isMenu()) {
							pendingActions.put(actionObject.getLabel(),
									actionObject);
						} else {
							// A button with no view is neither added nor registered.
							if (actionObject.getView() != null) {
								result = actionObject.getView();

								if (segmentMode) {
									segmentControls.put(actionObject,
											AppConstants.INTEGER_ZERO);
								} else {
									controlMap.put(actionObject,
											AppConstants.INTEGER_ZERO);
								}
							}
						}

					} else {

						// Long form: the style moves to +9, the right-to-left flag to +10 and the
						// show-label flag to +14, with an extra token at +15.
						layoutStyle = tokens[counter + 9];

						controlRightToLeft = CommonUtils.parseFlagOr(
								tokens[counter + 10], rightToLeft);

						boolean showLabel = parseFlag(tokens[counter + 14]);

						FormButton actionObject = factory.createFormButton(
								tokens[counter + 1], buttonLabel,
								tokens[counter + 3],
								tokens[counter + 4],
								tokens[counter + 5], tokens[counter + 9],
								controlRightToLeft, tokens[counter + 6],
								tokens[counter + 7],
								tokens[counter + 8],
								tokens[counter + 11],
								Boolean.parseBoolean(tokens[counter + 12]),
								Boolean.parseBoolean(tokens[counter + 13]),
								showLabel, tokens[counter + 15]);

						counter = counter + 16;

						/* Check if Button is to be added to Buffer */
						if (actionObject.isMenu()) {
							pendingActions.put(actionObject.getLabel(),
									actionObject);
						} else {
							if (actionObject.getView() != null) {
								result = actionObject.getView();

								if (segmentMode) {
									segmentControls.put(actionObject,
											AppConstants.INTEGER_ZERO);
								} else {
									controlMap.put(actionObject,
											AppConstants.INTEGER_ZERO);
								}
							}
						}
					}
					break;

				case 32:

					// Date format record, 4 tokens long. It sets the format in AppConstants, which
					// is global for the app.
					String dateFormat = tokens[counter + 1].trim();
					AppConstants.DATE_FORMAT = dateFormat;
					Log.d("MCONNECT",
							"Date Format :" + AppConstants.DATE_FORMAT);
					counter = counter + 4;

					break;

				case 39:
					// Version record: version string at +1, file count at +2, then that many file
					// names. For example, 39, v, 2, a, b deletes a_lang and b_lang and leaves
					// counter five tokens later.
					String deleteCount = tokens[counter + 2];
					int filesToDelete = Integer.parseInt(deleteCount);
					int versionPos = counter + 1;
					try {
						FileOutputStream versionStream = AppConstants.ACTIVITY_CONTEXT
								.openFileOutput("VersionNumber",
										Context.MODE_PRIVATE);
						// getBytes uses the platform default charset.
						versionStream.write(tokens[versionPos].getBytes());
						versionStream.flush();
						versionStream.close();
					} catch (FileNotFoundException ex) {
						ex.printStackTrace();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
					versionPos += 2;
					// The names are built like saveCacheFile's names, so the listed pages lose
					// their cached copy and are written again by their next cache record.
					for (int i = 0; i < filesToDelete; i++) {
						AppConstants.ACTIVITY_CONTEXT.deleteFile(tokens[versionPos + i]
								+ "_" + AppConstants.SHARED_LANGUAGE);
					}
					AppConstants.VERSION_UPDATED = true;
					counter = versionPos + Integer.parseInt(deleteCount);
					break;

				case 17:

					// Code 17 is skipped as a 4-token record that builds no view.
					counter = counter + 4;
					break;

				case 9:
					// Query parameter record, 3 tokens long. queryString is replaced, not appended
					// to, so only the last parameter remains in the field.
					String param = tokens[counter + 1];

					queryString = "&" + CommonUtils.encode(param)
							+ '=' + CommonUtils.encode(tokens[counter + 2]);

					if (param.equalsIgnoreCase("sessionID")
							&& AppConstants.USE_SESSION_COOKIE) {

						String cookie = tokens[counter + 2];
						// Keeps the text after the first ';'. With no ';', indexOf gives -1 and
						// the whole value is kept. For example, "x;abc" becomes "abc" and then
						// "jsessionid=abc".
						cookie = cookie.substring(cookie.indexOf(";") + 1);
						if (!cookie.toLowerCase().contains("jsessionid")) {
							cookie = "jsessionid=" + cookie;
						}
						AppConstants.SESSION_COOKIE = cookie;
					}

					// The encoded fragment itself is the key with value ONE, so two identical
					// fragments collapse into one entry.
					if (segmentMode) {
						segmentControls.put(queryString, AppConstants.INTEGER_ONE);
					} else {
						controlMap.put(queryString, AppConstants.INTEGER_ONE);
					}
					counter = counter + 3;
					break;

				case 26:

					// Marquee record, 5 tokens long.
					String swLabel = tokens[counter + 2];

					layoutStyle = tokens[counter + 3];

					controlRightToLeft = CommonUtils.parseFlagOr(
							tokens[counter + 4], rightToLeft);

					result = factory.createMarquee(swLabel, layoutStyle,
							controlRightToLeft);

					counter = counter + 5;
					break;

				case 13:
				case 27:
				case 41:

					// The token at +3 is the same one buildFieldControl reads as the label. A type
					// 41 record is one token shorter than types 13 and 27.
					layoutStyle = tokens[counter + 3];

					result = buildFieldControl(action, tokens, counter,
							rightToLeft);

					counter = nextIndex;

					break;

				case 14:
				case 15:
					result = buildSelectControl(action, tokens, counter,
							action, rightToLeft, segmentMode);
					counter = nextIndex;
					// After the move, counter - 2 is the caption token (j + 1 in
					// buildSelectControl).
					layoutStyle = nullToOboDefault(tokens[counter - 2]);
					break;

				case 5:
				case 2:
				case 3:
				case 11:

					result = buildNumericField(tokens, counter, action,
							rightToLeft, segmentMode);

					// This is read before counter moves. The token at +7 is the one
					// buildNumericField reads as the maximum.
					layoutStyle = nullToOboDefault(tokens[counter + 7]);

					counter = nextIndex;
					break;

				case 8:

					result = buildDateControl(tokens, counter, rightToLeft,
							segmentMode);

					// The token at +9 is the date style, read before counter moves.
					layoutStyle = tokens[counter + 9];
					counter = nextIndex;
					break;

				case 7:

					result = buildDropdown(tokens, counter, rightToLeft,
							segmentMode);
					counter = nextIndex;
					// After the move, counter - 2 is the onChange token (j + 3 in buildDropdown).
					layoutStyle = tokens[counter - 2];
					break;

				case 6:

					// Link record, 7 tokens long. The control is registered, but the added view is
					// its label.
					String linkLabel = tokens[counter + 2];// Label Text

					String linkUrl = tokens[counter + 3];// Action URL

					layoutStyle = tokens[counter + 4];

					controlRightToLeft = CommonUtils.parseFlagOr(
							tokens[counter + 5], rightToLeft);

					ClickableLabel linkView = (ClickableLabel) factory
							.createLabel(tokens[counter + 1],
									linkLabel, linkUrl, layoutStyle,
									controlRightToLeft, tokens[counter + 6]);

					currentControl = linkView;

					if (segmentMode) {
						segmentControls.put(currentControl,
								AppConstants.INTEGER_ZERO);

					} else {
						controlMap.put(currentControl, AppConstants.INTEGER_ZERO);

					}
					result = linkView.getLabel();
					counter = counter + 7;
					break;

				case 35:

					// Text field record of variable length. buildTextField sets nextIndex.
					result = buildTextField(tokens, counter, action,
							rightToLeft, segmentMode);
					counter = nextIndex;

					break;

				case 100:

					// Session record, 2 tokens long. It marks the session as loaded under the
					// given name.
					sessionName = tokens[counter + 1];
					sessionLoaded = true;
					counter = counter + 2;
					CommonUtils.setSessionState(true, sessionName);
					break;

				case 10:

					// Dropdown filled from a stored list, 5 tokens long.
					layoutStyle = tokens[counter + 3];
					DropdownField dropdown = factory.createStoredListDropdown(
							tokens[counter + 1], tokens[counter + 2],
							layoutStyle,
							CommonUtils.parseFlagOr(tokens[counter + 4],
									rightToLeft));
					currentControl = dropdown;

					// When the factory returns null, nothing is registered and no view is added.
					if (currentControl != null) {
						if (segmentMode) {

							segmentControls.put(currentControl,
									AppConstants.INTEGER_ZERO);
						} else {
							controlMap.put(currentControl, AppConstants.INTEGER_ZERO);
						}
						result = ((DropdownField) currentControl).getLayout();
					}

					counter = counter + 5;
					break;

				case 18:

					// Image record, 2 tokens long.
					result = factory.loadImage(tokens[counter + 1]);
					counter = counter + 2;
					break;

				case 20:
					// Icon item record, 9 tokens long. The show-label flag at +7 and the notice
					// token at +8 are also passed to CommonUtils.registerView when tagPending is
					// set.
					String btnName = tokens[counter + 2];
					String btnLink = tokens[counter + 3];
					layoutStyle = tokens[counter + 4];
					controlRightToLeft = CommonUtils.parseFlagOr(
							tokens[counter + 5], rightToLeft);
					boolean btnShowLabel = parseFlag(tokens[counter + 7]);

					String linkNoti = tokens[counter + 8];
					currentControl = factory.createIconItem(tokens[counter + 1],
							btnName, btnLink, layoutStyle,
							controlRightToLeft,
							Boolean.parseBoolean(tokens[counter + 6]),
							btnShowLabel, linkNoti);

					if (segmentMode) {
						segmentControls.put(currentControl,
								AppConstants.INTEGER_ZERO);

					} else {
						controlMap.put(currentControl, AppConstants.INTEGER_ZERO);

					}

					result = ((ListItemView) currentControl).getView();

					// Only the first item built after tagPending is set gets the image tag,
					// because the flag is cleared right away.
					if (tagPending) {

						result.setTag(CommonUtils.imageTag);
						CommonUtils.registerView(result, btnShowLabel, linkNoti);
						tagPending = false;
					}
					counter = counter + 9;
					break;

				case 21:

					// Link item record, 11 tokens long. The image source is at +4.
					String textLabel = tokens[counter + 2];
					String textUrl = tokens[counter + 3];
					String srcImg = tokens[counter + 4];
					layoutStyle = tokens[counter + 5];
					controlRightToLeft = CommonUtils.parseFlagOr(
							tokens[counter + 6], rightToLeft);
					boolean showLabelFlag = parseFlag(tokens[counter + 9]);

					String linkNotiFy = tokens[counter + 10];

					currentControl = factory.createLinkItem(
							tokens[counter + 1], textLabel, srcImg, textUrl,
							layoutStyle, controlRightToLeft, tokens[counter + 7],
							Boolean.parseBoolean(tokens[counter + 8]),
							showLabelFlag, linkNotiFy);

					if (segmentMode) {
						segmentControls.put(currentControl,
								AppConstants.INTEGER_ZERO);

					} else {
						controlMap.put(currentControl, AppConstants.INTEGER_ZERO);

					}

					result = ((ListItemView) currentControl).getView();

					if (tagPending) {

						result.setTag(CommonUtils.imageTag);
						CommonUtils.registerView(result, showLabelFlag,
								linkNotiFy);
						tagPending = false;
					}
					counter = counter + 11;
					break;

				case 22:
					// Call button record, 10 tokens long. The view is tagged before the control is
					// registered.
					String layLabel = tokens[counter + 2];
					layoutStyle = tokens[counter + 5];
					controlRightToLeft = CommonUtils.parseFlagOr(
							tokens[counter + 6], rightToLeft);
					boolean showLabelFlg = parseFlag(tokens[counter + 8]);

					CallButton callButton = factory.createCallButton(
							tokens[counter + 1], layLabel,
							tokens[counter + 3], tokens[counter + 4],
							layoutStyle, controlRightToLeft,
							Boolean.parseBoolean(tokens[counter + 7]),
							showLabelFlg, tokens[counter + 9]);
					currentControl = callButton;

					result = callButton.getView();

					if (tagPending) {

						result.setTag(CommonUtils.imageTag);
						CommonUtils.registerView(result, showLabelFlg,
								tokens[counter + 9]);
						tagPending = false;

					}

					if (segmentMode) {
						segmentControls.put(currentControl,
								AppConstants.INTEGER_ZERO);

					} else {
						controlMap.put(currentControl, AppConstants.INTEGER_ZERO);

					}
					counter = counter + 10;
					break;

				case 23:
				case 25:
					// Codes 23 and 25 are skipped as 5-token records.
					counter = counter + 5;
					break;

				case 29:
					// Writes the whole raw page text under the current pageName, so a header
					// record must come first. It also makes parseFlag treat NULL as true from now
					// on.
					saveCacheFile(pageName, rawContent);
					cacheWritten = true;
					counter++;
					break;

				case 72:

					// Div open record, 5 tokens long. The div is registered and pushed onto
					// layoutQ but not yet added anywhere.
					String tagNameVal = tokens[counter + 1];
					layoutStyle = tokens[counter + 3];
					controlRightToLeft = CommonUtils.parseFlagOr(
							tokens[counter + 4], rightToLeft);
					counter = counter + 5;

					LinearLayout layoutContainer = new LinearLayout(AppConstants.SHARED_CONTEXT);
					layoutContainer
							.setOrientation(LinearLayout.VERTICAL);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);

					// An empty or "NULL" style falls back to the fixed default div style.
					if (layoutStyle.equals("") || layoutStyle.equals("NULL")) {
						layoutStyle = "mConnect_Div";
					}
					if (controlRightToLeft)
						params.gravity = Gravity.RIGHT;
					layoutContainer.setLayoutParams(params);
					layoutContainer.setTag(tagNameVal);

					if (segmentMode) {
						segmentControls.put(layoutContainer,
								AppConstants.INTEGER_ZERO);
					} else {
						controlMap.put(layoutContainer, AppConstants.INTEGER_ZERO);
					}

					AppConstants.UTILITY_INSTANCE.applyStyle(layoutContainer,
							layoutStyle, controlRightToLeft);

					layoutQ.add(layoutContainer);

					// continue skips the add step. The div is added only when its close record
					// pops it.
					continue;

				case 73:
					// Div close record, 3 tokens long. The popped div becomes result, so the add
					// step puts it into the enclosing div or parentView. For example, 72 A, 72 B,
					// 73, 73 adds B to A and then A to the page. A close with nothing open gives
					// null and adds nothing.
					int stackSize = layoutQ.size();
					if (stackSize > 0) {
						result = ((View) layoutQ.remove(stackSize - 1));

					} else
						result = null;

					counter = counter + 3;
					break;

				case 74:
					// Browser panel record, 5 tokens long.
					String title = tokens[counter + 2];
					String heading = tokens[counter + 3];
					controlRightToLeft = CommonUtils.parseFlagOr(
							tokens[counter + 4], rightToLeft);
					result = factory.createBrowserPanel(title, heading,
							controlRightToLeft);
					counter = counter + 5;
					break;

				case 36:

					// A null result means only a locator was registered. useExisting then skips
					// the add step. The record is 5 tokens long either way.
					result = buildMapLink(tokens, counter, segmentMode);

					if (result == null) {
						useExisting = true;
						result = null;
					}
					counter = counter + 5;

					break;

				case 37:

					result = buildCustomControl(tokens, counter, segmentMode);
					counter = nextIndex;
					break;

				case 90:

					// Segment bar record: id at +1, style at +2, and the first segment starts at
					// +4. Each segment has a 5-token header (heading at +1, integer weight at +2,
					// title at +3, style at +4), then a body up to END_SEGMENT. The list ends at
					// END_SEGMENT_CONTROL.
					segmentMap = new Hashtable();
					layoutStyle = tokens[counter + 2];

					SegmentBar segmentLayout = factory.createSegmentBar(
							tokens[counter + 1], layoutStyle, false);

					result = segmentLayout.getLayout();

					counter = counter + 4;
					int segmentCounter = 0;

					/* Loop through segments */
					while (!("END_SEGMENT_CONTROL").equalsIgnoreCase(tokens[counter])) {

						ArrayList segmentBuffer = new ArrayList();
						String segmentHeading = tokens[counter + 1];
						int weight = Integer.parseInt(tokens[counter + 2]);
						segmentCounter++;
						String segmentTitle = tokens[counter + 3];

						String segmentStyle = tokens[counter + 4];

						counter = counter + 5;
						/* Loop through each segment */
						while (!("END_SEGMENT").equalsIgnoreCase(tokens[counter])) {
							segmentBuffer.add(tokens[counter]);
							counter++;
						}

						String[] segmentTokens = new String[segmentBuffer
								.size()];
						segmentBuffer.toArray(segmentTokens);

						// Set before each recursive call, so that call creates a new
						// segmentControls and sends that segment's registrations to it.
						segmentMode = true;

						// An empty container type builds a vertical LinearLayout. "null" here is a
						// string, not null, so applyStyle is called with it. The segment is always
						// parsed left to right.
						View segmentView = parseElements(
								segmentTokens, "", "null", false, true);

						segmentLayout.addSegment(segmentHeading, weight,
								segmentView, segmentTitle, segmentStyle);
						// The key is the 1-based segment number; the first segment is stored under
						// 1.
						segmentMap.put(segmentCounter, segmentControls);
						segmentControls = null;

						// Steps past END_SEGMENT to the next segment header or
						// END_SEGMENT_CONTROL.
						counter++;
						segmentBuffer.clear();

					}

					segmentLayout.applyStyles();

					// The bar itself goes into the page's controlMap, not into a segment table.
					// Its result view is added by the normal add step.
					controlMap.put(segmentLayout, AppConstants.INTEGER_ZERO);

					segmentMode = false;
					segmentControls = null;
					// Steps past END_SEGMENT_CONTROL.
					counter++;
					break;

				case 71:

					result = buildMapView(tokens, counter);
					// The flag is set even when no view is returned, so renderPage still skips the
					// ScrollView.
					AppConstants.MAP_VIEW_SHOWN = true;
					if (result == null) {
						useExisting = true;
						result = null;

					}
					counter = nextIndex;
					break;

				case 81:

					// Dialog record: id at +1, name at +2, style at +3, body from +5. The token
					// just before the closing marker is the dialog's right-to-left flag.
					ArrayList dialogBuffer = new ArrayList();

					String dialogId = tokens[counter + 1];

					String dialogName = tokens[counter + 2];

					layoutStyle = tokens[counter + 3];
					int dialogPos = counter + 5;

					int dialogCounter = 1;

					// The loop stops on the token whose next token is the end marker, at depth 1.
					// For a nested dialog it lowers the depth and keeps the marker in the buffer
					// instead of the token before it.
					while (true) {

						// Check for sequence beginning
						if (tokens[dialogPos]
								.equalsIgnoreCase(AppConstants.DIALOG_START_MARKER)) {
							dialogCounter++;
						} else if (tokens[dialogPos + 1]
								.equalsIgnoreCase(AppConstants.DIALOG_END_MARKER)) {
							// Check for sequence end
							if (dialogCounter <= 1) {
								break;
							}
							dialogCounter--;
							dialogPos++;
						}
						dialogBuffer.add(tokens[dialogPos]);
						dialogPos++;
					}

					// dialogPos stopped on the flag token, the one just before the end marker.
					controlRightToLeft = CommonUtils.parseFlagOr(
							tokens[dialogPos], rightToLeft);

					String[] dialogTokens = new String[dialogBuffer.size()];
					dialogBuffer.toArray(dialogTokens);

					// "DialogView" builds a vertical LinearLayout styled with the dialog's style.
					// The dialog is shown through DialogManager and is not added to the page.
					result = parseElements(dialogTokens, "DialogView",
							layoutStyle, controlRightToLeft, false);

					// Update the State Manager context
					DialogManager.getInstance().showDialog(
							AppConstants.ACTIVITY_CONTEXT.getParent(), result, dialogId,
							dialogName, layoutStyle);

					// Skips the flag and the end marker. For example, with the flag at p and the
					// marker at p+1, the next record starts at p+2.
					counter = dialogPos + 2;
					// Set flag to indicate view addition to parent is not
					// required
					useExisting = true;
					break;

				case 50:

					// Grid item record, 5 tokens long, built with fixed false flags and a "NULL"
					// notice value.
					String gridLabel = tokens[counter + 2];
					String gridUrl = tokens[counter + 3];
					layoutStyle = tokens[counter + 4];

					result = factory.createItemView(gridLabel,
							gridUrl, layoutStyle, rightToLeft,
							false, false, "NULL");

					counter = counter + 5;
					break;

				case 44:
					// Phone field record, 16 tokens long. A form flag of "0" registers the control
					// with ONE; any other value registers it with ZERO.
					String formFlag = tokens[counter + 10];
					layoutStyle = tokens[counter + 14];
					controlRightToLeft = CommonUtils.parseFlagOr(
							tokens[counter + 15], rightToLeft);

					currentControl = factory.createPhoneField(
							tokens[counter + 1], tokens[counter + 2],
							formFlag, tokens[counter + 11],
							tokens[counter + 12], tokens[counter + 6],
							tokens[counter + 7], tokens[counter + 8],
							tokens[counter + 9], tokens[counter + 3],
							tokens[counter + 4], tokens[counter + 5],
							tokens[counter + 13],
							tokens[counter + 14], controlRightToLeft);
					if (segmentMode) {
						if (formFlag.equalsIgnoreCase("0")) {
							segmentControls.put(currentControl,
									AppConstants.INTEGER_ONE);

						} else {

							segmentControls.put(currentControl,
									AppConstants.INTEGER_ZERO);
						}
					} else {
						if (formFlag.equalsIgnoreCase("0")) {
							controlMap.put(currentControl,
									AppConstants.INTEGER_ONE);
						} else {

							controlMap.put(currentControl, AppConstants.INTEGER_ZERO);
						}

					}
					result = ((PhoneInputField) currentControl).getView();
					counter = counter + 16;

					break;

				case 42:
					// List values record of variable length. registerListValues sets nextIndex. It
					// builds no view.
					registerListValues(tokens, counter);
					counter = nextIndex;
					break;

				case 45:
					// Codes 45 and 60 are skipped as 2-token records.
					counter = counter + 2;
					break;

				case 60:
					counter = counter + 2;
					break;

				case 62:
					// End of template entries. It clears the template type and is 1 token long.
					AppConstants.TEMPLATE_TYPE = "";
					counter++;
					break;

				case 76:
					result = buildList(tokens, counter);
					counter = nextIndex;
					break;

				// An unknown code advances one token, and the next token is then parsed as a code.
				default:
					counter++;
					break;
				}

				// useExisting marks records whose view is shown elsewhere or that have no view.
				if (result != null && useExisting == false) {

					// Table bodies never use layoutQ. Views go straight into the container.
					if (containerType.equalsIgnoreCase("TableView"))
						parentView.addView(result);
					else if (containerType.equalsIgnoreCase("ComboView")) {

						if (layType.equalsIgnoreCase("ComboLayout")) {

							if (layoutStyle != null
									&& !layoutStyle.equalsIgnoreCase("NULL")) {

								paramOutput = AppConstants.UTILITY_INSTANCE
										.loadAttributes(layoutStyle);

								// Margins come from the style's attributes. For example,
								// "android:layout_marginleft" = "12" gives a left margin of 12.
								// They are applied only when the view has no layout params yet.
								double xPos = 0, yPos = 0;

								if (paramOutput.get("android:layout_marginleft") != null) {
									if (paramOutput
											.get("android:layout_marginleft") != null) {
										xPos = Double
												.parseDouble((String) paramOutput
														.get("android:layout_marginleft"));
									}

								}

								if (paramOutput.get("android:layout_margintop") != null) {
									if (paramOutput
											.get("android:layout_margintop") != null) {
										yPos = Double
												.parseDouble((String) paramOutput
														.get("android:layout_margintop"));
									}
								}

								LinearLayout.LayoutParams comboLayoutParams = (LinearLayout.LayoutParams) result
										.getLayoutParams();
								// A view that already has params keeps its own margins.
								if (comboLayoutParams == null) {
									comboLayoutParams = new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.WRAP_CONTENT,
											LinearLayout.LayoutParams.WRAP_CONTENT);
									comboLayoutParams.leftMargin = (int) xPos;
									comboLayoutParams.topMargin = (int) yPos;
								}
								result.setLayoutParams(comboLayoutParams);

								// Cleared so the next record does not reuse this style.
								layoutStyle = null;

							}

						} else if (layType.equalsIgnoreCase("RelativeLayout")) {

							if (layoutStyle != null
									&& !layoutStyle.equalsIgnoreCase("NULL")) {

								// LinearLayout results use the style name plus "_Layout"; for
								// example, "box" becomes "box_Layout".
								if (result instanceof LinearLayout) {
									AppConstants.UTILITY_INSTANCE
											.applyRelativeLayoutRules(result, layoutStyle + "_Layout");

								} else {
									AppConstants.UTILITY_INSTANCE
											.applyRelativeLayoutRules(result, layoutStyle);
								}

							}
						}
						parentView.addView(result);

					} else {

						// Inside an open div, the view goes into the most recently opened one.
						if (layoutQ.size() > 0)

							((LinearLayout) layoutQ.get(layoutQ.size() - 1))
									.addView(result);
						else
							parentView.addView(result);

					}
				}
			}
			return parentView;

		} catch (Exception ex) {
			// Any exception at this level, such as an index past the end of the tokens or a
			// non-numeric number, ends up here. A null from a nested call makes most of the
			// nesting cases above fail in turn.
			AppConstants.PAGE_ERROR_TEXT = CommonUtils
					.getLocalizedString("STR_PAGE_PARSER_ERROR");
			// The empty page of a request that failed is the connection's error, not the parser's.
			AppConstants.PARSER_ERROR = !AppConstants.SERVER_ERROR;
			Log.d("MCONNECT", AppConstants.PAGE_ERROR_TEXT);
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Drops the page's control map, menu buttons and segments. Nothing is removed when the page
	 * has no control map.
	 */
	public static void removePage(String pageName) {

		if (pageControlMaps != null && pageControlMaps.containsKey(pageName)) {
			pageControlMaps.remove(pageName);
			removeMenuButtons(pageName);
			pageSegments.remove(pageName);
		}
	}

	/**
	 * Empties the three per-page tables. pageViews and pageMeta are left as they are.
	 */
	public static void clearPages() {
		pageControlMaps.clear();
		pageMenuButtons.clear();
		pageSegments.clear();
	}

	public static void removeMenuButtons(String pageName) {
		if (pageMenuButtons != null && pageMenuButtons.containsKey(pageName)) {
			pageMenuButtons.remove(pageName);
		}
	}

	/**
	 * True only for "0" after trimming. For example, " 0 " gives true and "1" or "NULL" gives
	 * false. Callers use it for required, read-only and selected flags.
	 */
	private boolean isZeroString(String flagValue) {

		return flagValue.trim().equals("0") ? true : false;
	}

	/**
	 * "NULL" gives true after a cache record on this parser, and SHOW_LABEL_DEFAULT before one.
	 * "1" gives true. Any other value gives false.
	 */
	private boolean parseFlag(String captionFlag) {

		boolean showLabel = false;

		if (captionFlag.equalsIgnoreCase("NULL"))
			showLabel = (cacheWritten) ? true : AppConstants.SHOW_LABEL_DEFAULT;

		else if (captionFlag.equalsIgnoreCase("1"))
			showLabel = true;

		return showLabel;
	}

	/**
	 * "OBO" picks the image-based variants in buildSelectControl.
	 */
	private String nullToOboDefault(String oboToken) {
		return oboToken.equals("NULL") ? "OBO" : oboToken;
	}

	/**
	 * Lets the event token go to Integer.parseInt, which gives -1 for NULL.
	 */
	private String nullToMinusOne(String numString) {
		return numString.equals("NULL") ? "-1" : numString;
	}

	private String nullToEmpty(String emptyString) {
		return emptyString.equals("NULL") ? "" : emptyString;
	}

	/**
	 * "text" gives 2, "number" gives 5 and anything else gives 0, ignoring case.
	 */
	private int parseInputType(String inputType) {
		int fieldType = 0;

		if (inputType.equalsIgnoreCase("text"))
			fieldType = 2;

		else if (inputType.equalsIgnoreCase("number"))
			fieldType = 5;

		return fieldType;
	}

	/**
	 * Text display record: id at +1, name at +2, label at +3, and for types other than 41 a
	 * read-only token at +4. Type 41 is 4 tokens long and the others are 5.
	 */
	private View buildFieldControl(int type, String[] tokens, int index,
			boolean controlRightToLeft) {
		String fieldId = tokens[index + 1];
		String fieldName = tokens[index + 2];
		String fieldLabel = tokens[index + 3];

		boolean readFlag = false;
		View result;
		if (type != 41) {
			String readonly = tokens[index + 4];
			// The caller's right-to-left value goes in as the second argument of parseFlagOr.
			readFlag = CommonUtils.parseFlagOr(readonly, controlRightToLeft);
			nextIndex = index + 5;
		} else
			nextIndex = index + 4;

		currentControl = factory.createTextDisplay(fieldId,
				fieldName, fieldLabel, type, readFlag);
		result = ((TextDisplay) currentControl).getTextView();

		if (segmentMode) {
			segmentControls.put(currentControl, AppConstants.INTEGER_ZERO);
		} else {

			controlMap.put(currentControl, AppConstants.INTEGER_ZERO);

		}
		return result;
	}

	/**
	 * Text field with a suggestion list: id, input type, value, name, event id, required flag,
	 * count, values, type, hint and caption flag. Values, names and hints that are NULL become
	 * empty strings, and a NULL event becomes -1.
	 */
	private View buildTextField(String[] tokens, int index, int type,
			boolean controlRightToLeft, boolean segmentMode) {
		View result = null;

		String fieldId = tokens[index + 1];

		int inputType = parseInputType(tokens[index + 2]);

		String fieldValue = nullToEmpty(tokens[index + 3]);

		String fieldName = nullToEmpty(tokens[index + 4]);
		String eventId = nullToMinusOne(tokens[index + 5]);
		// "0" means required, and a required field is registered with ONE.
		boolean required = isZeroString(tokens[index + 6]);
		Log.d("MCONNECT", "text rqd " + required);
		// The value list follows this count (NULL for none). The field is 11 + numValues tokens
		// long; for example, 2 values make 13 tokens.
		int numValues = tokens[index + 7].equals("NULL") ? 0 : Integer.parseInt(tokens[index + 7]);

		String valArray[] = new String[numValues];
		for (int i = 0; i < numValues; i++)
			valArray[i] = tokens[index + 8 + i];

		String fieldType = nullToOboDefault(tokens[index + 8 + numValues]);
		String hintText = tokens[index + 9 + numValues];
		String captionFlag = tokens[index + 10 + numValues];

		boolean showLabel = CommonUtils.parseFlagOr(captionFlag, controlRightToLeft);

		currentControl = factory.createTextFieldWithSuggestions(fieldId, inputType,
				fieldValue, fieldName, Integer.parseInt(eventId), required,
				fieldType, hintText, valArray, showLabel);

		if (segmentMode) {
			segmentControls.put(currentControl,
					required == false ? AppConstants.INTEGER_ZERO : AppConstants.INTEGER_ONE);
		} else {
			controlMap.put(currentControl, required == false ? AppConstants.INTEGER_ZERO : AppConstants.INTEGER_ONE);
		}

		result = ((FormTextField) currentControl).getContainer();
		nextIndex = index + 11 + numValues;
		return result;
	}

	/**
	 * Selection record: id at +1, action URL at +2, label at +3, type at +4, count at +5, then
	 * three tokens per option, then read-only, caption and selected tokens. For example, 2 options
	 * put j at index + 12 and nextIndex at index + 15.
	 */
	private View buildSelectControl(int type, String[] tokens, int index,
			int action, boolean controlRightToLeft, boolean segmentMode) {
		View result = null;

		String fieldId = tokens[index + 1];
		String fieldType = nullToOboDefault(tokens[index + 4]);
		String fieldLabel = tokens[index + 3];
		String actionURL = tokens[index + 2];
		int mNumValues = Integer.parseInt(tokens[index + 5].trim());
		String val = null;
		String data[] = new String[mNumValues];
		int j = index + 6;

		for (int i = 0; i < mNumValues; i++) {
			val = tokens[j];
			String name = tokens[j + 1];
			String valEvt = tokens[j + 2];
			j += 3;
			// Each option is joined with "$$SEP$$". For example, "v", "Name", "e" gives
			// "v$$SEP$$Name$$SEP$$e".
			data[i] = val + "$$SEP$$" + name + "$$SEP$$" + valEvt;
		}

		// "0" gives true, and that registers the control with ONE.
		boolean mReadOnly = isZeroString(tokens[j]);
		String captionLabel = tokens[j + 1];

		boolean itemSelected = CommonUtils.parseFlagOr(
				tokens[j + 2], controlRightToLeft);

		// A non-NULL action URL picks the filtered variant. Otherwise "OBO" (also the NULL
		// default) picks images, and "C" picks radio buttons (14) or plain check boxes (15).
		if (type == 14) {

			if (!actionURL.equalsIgnoreCase("NULL")) {
				currentControl = factory.createSelectionWithFilter(fieldId,
						fieldLabel, data, fieldType, captionLabel,
						itemSelected);

			} else if (fieldType.equalsIgnoreCase("OBO")) {
				currentControl = factory.createSelectionWithImages(fieldId,
						fieldLabel, data, null, null, mReadOnly,
						captionLabel, itemSelected);

			} else if (fieldType.equalsIgnoreCase("C")) {
				currentControl = factory.createSelectionWithRadio(fieldId,
						fieldLabel, data, mReadOnly, captionLabel,
						itemSelected);

			}
			result = ((SelectionField) currentControl).getLayout();

		} else if (type == 15) {
			if (!actionURL.equalsIgnoreCase("NULL")) {
				currentControl = factory.createFilteredCheckBoxes(fieldId,
						fieldLabel, data, fieldType, captionLabel,
						itemSelected);
			} else if (fieldType.equalsIgnoreCase("OBO")) {

				currentControl = factory.createCheckBoxesWithImages(fieldId,
						fieldLabel, data, null, null, mReadOnly,
						captionLabel, itemSelected);

			} else if (fieldType.equalsIgnoreCase("C")) {
				currentControl = factory.createCheckBoxes(fieldId,
						fieldLabel, data, null, null, mReadOnly,
						captionLabel, itemSelected);

			}
			result = ((CheckBoxField) currentControl).getLayout();
		}
		if (segmentMode) {
			segmentControls.put(currentControl, mReadOnly == false ? AppConstants.INTEGER_ZERO : AppConstants.INTEGER_ONE);
		} else {
			controlMap.put(currentControl, mReadOnly == false ? AppConstants.INTEGER_ZERO : AppConstants.INTEGER_ONE);
		}

		nextIndex = j + 3;
		return result;
	}

	/**
	 * Date record, 12 tokens long: id, label, extra token, day, month and year at +4 to +6,
	 * read-only at +7, format, style, caption and show-label flag.
	 */
	private View buildDateControl(String[] tokens, int index,
			boolean controlRightToLeft, boolean segmentMode) {
		View result;

		// "0" gives true, and that registers the control with ONE.
		boolean readOnly = isZeroString(tokens[index + 7]);
		int day = resolveDatePart(tokens[index + 4], "DAY");
		int month = resolveDatePart(tokens[index + 5], "MONTH");
		int year = resolveDatePart(tokens[index + 6], "YEAR");

		String format = tokens[index + 8];
		String style = tokens[index + 9];

		boolean showLabel = CommonUtils.parseFlagOr(
				tokens[index + 11], controlRightToLeft);

		String captionLabel = tokens[index + 10];
		Log.d("MCONNECT", "DAY :" + day + " : MONTH :"
				+ month + ": Year :" + year);
		Log.d("MCONNECT", "Date required " + readOnly + " Style : "
				+ style);

		currentControl = factory.createDateField(tokens[index + 1],
				tokens[index + 2], day, month, year, tokens[index + 3],
				readOnly, format, style, showLabel, captionLabel);

		if (segmentMode) {
			if (!readOnly)
				segmentControls.put(currentControl, AppConstants.INTEGER_ZERO);
			else
				segmentControls.put(currentControl, AppConstants.INTEGER_ONE);
		} else {
			if (!readOnly) {
				controlMap.put(currentControl, AppConstants.INTEGER_ZERO);

			} else {

				controlMap.put(currentControl, AppConstants.INTEGER_ONE);

			}
		}
		result = ((DateDisplay) currentControl).getView();
		nextIndex = index + 12;
		return result;
	}

	/**
	 * "NULL" means today's value. The month adds 1 because Calendar months start at 0, so March
	 * gives 3. Any other type returns 0.
	 */
	private int resolveDatePart(String datePart, String type) {

		Calendar calendar = Calendar.getInstance();

		int result = 0;

		if (type.equals("DAY"))
			result = datePart.equals("NULL") ? calendar
					.get(Calendar.DAY_OF_MONTH) : Integer
					.parseInt(datePart);
		else if (type.equals("MONTH"))
			result = datePart.equals("NULL") ? calendar.get(Calendar.MONTH) + 1
					: Integer.parseInt(datePart);
		else if (type.equals("YEAR"))
			result = datePart.equals("NULL") ? calendar.get(Calendar.YEAR)
					: Integer.parseInt(datePart);

		return result;
	}

	/**
	 * Dropdown record: id, type, count, three tokens per item, then caption, selected, item count,
	 * onChange and show-label flag. For example, 1 item puts j at index + 7 and nextIndex at index
	 * + 12.
	 */
	private View buildDropdown(String[] tokens, int index,
			boolean controlRightToLeft, boolean segmentMode) {
		View result;

		String fieldType = tokens[index + 2];
		String fieldId = tokens[index + 1];
		int numValues = Integer.parseInt(tokens[index + 3].trim());
		String name = null;
		String[] data = new String[numValues];
		int j = index + 4;

		for (int i = 0; i < numValues; i++) {
			name = tokens[j];
			String value1 = tokens[j + 1];
			String value2 = tokens[j + 2];
			j += 3;
			data[i] = name + "$$SEP$$" + value1 + "$$SEP$$" + value2;
		}

		String captionLabel = tokens[j];
		// "0" gives true, and that registers the control with ONE.
		boolean itemSelected = isZeroString(tokens[j + 1]);

		String itemCount = tokens[j + 2];
		String onChange = tokens[j + 3];

		boolean showLabel = CommonUtils.parseFlagOr(tokens[j + 4], controlRightToLeft);

		currentControl = factory.createDropdown(fieldId,
				fieldType, data, captionLabel, itemSelected, itemCount,
				showLabel, onChange);

		if (segmentMode) {
			segmentControls.put(currentControl, itemSelected == false ? AppConstants.INTEGER_ZERO : AppConstants.INTEGER_ONE);
		} else {
			controlMap.put(currentControl, itemSelected == false ? AppConstants.INTEGER_ZERO : AppConstants.INTEGER_ONE);
		}
		result = ((DropdownField) currentControl).getLayout();
		nextIndex = j + 5;
		return result;
	}

	/**
	 * List record: name at +1, tag id at +2, items from +4 up to LIST_END. Each item runs up to
	 * LIST_ITEM_END and may open with LIST_ITEM_START followed by the item id and its icon.
	 */
	private View buildList(String[] tokens, int index) {

		ArrayList extendedList = new ArrayList();
		Hashtable itemViews = new Hashtable();
		ArrayList itemIds = new ArrayList();
		HashMap iconMapping = new HashMap();

		String lstName = tokens[index + 1];// name;
		String lstTagId = tokens[index + 2];// TagId

		int increment = index + 4;

		// Tells renderPage not to wrap the page in a ScrollView.
		AppConstants.LIST_VIEW_SHOWN = true;

		int numberOfItems = 0;

		while (!tokens[increment].equalsIgnoreCase("LIST_END")) {

			String itemSegmentName = null;

			while (!tokens[increment]
					.equalsIgnoreCase("LIST_ITEM_END")) {
				if (tokens[increment]
						.equalsIgnoreCase("LIST_ITEM_START")) {

					// The item id is recorded with its icon, and the three marker tokens are
					// skipped before the body.
					itemSegmentName = tokens[increment + 1];
					itemIds.add(itemSegmentName);
					iconMapping.put(itemSegmentName,
							tokens[increment + 2]);
					increment += 3;
				}
				extendedList.add(tokens[increment]);
				increment++;
			}

			String[] arrayToList = new String[extendedList.size()];
			extendedList.toArray(arrayToList);

			// Each item body becomes a vertical LinearLayout that shares defaultParams.
			View tempView = parseElements(arrayToList, "ListView",
					null, false, false);

			// The first child gets the style tag id plus "_ListItem"; for example, "news" becomes
			// "news_ListItem".
			if (((ViewGroup) tempView).getChildAt(0) != null) {
				AppConstants.UTILITY_INSTANCE.applyStyle(
						((ViewGroup) tempView).getChildAt(0),
						lstTagId + "_" + "ListItem", false);

			}

			extendedList.clear();
			// Items without a start marker are tagged with null. Items are stored by their 0-based
			// position.
			tempView.setTag(itemSegmentName);
			itemViews.put(numberOfItems, tempView);

			increment++;
			numberOfItems++;
		}

		currentControl = factory.createList(lstName, itemViews,
				itemIds, lstTagId, numberOfItems,
				iconMapping);

		// increment stopped on LIST_END, so this skips LIST_END and one more token.
		nextIndex = increment + 2;

		if (segmentMode) {
			segmentControls.put(currentControl,
					AppConstants.INTEGER_ZERO);

		} else {
			controlMap.put(currentControl, AppConstants.INTEGER_ZERO);

		}

		return ((ListPanel) currentControl).getListView();
	}

	/**
	 * A map link record launches the map activity when the token at +4 is the launch keyword, and
	 * returns the page view from startPage. Any other value registers a locator with ONE and
	 * returns null.
	 */
	private View buildMapLink(String[] tokens, int index, boolean segmentMode) {

		View result = null;
		String type = tokens[index + 1];
		String target = tokens[index + 2];
		int zoomValue = Integer.parseInt(tokens[index + 3]);
		String mapPage = tokens[index + 4];

		Intent mapIntent = null;

		// The NULL and empty checks add nothing to the keyword comparison, so only the keyword
		// decides the branch.
		if (!(mapPage == null || mapPage.equalsIgnoreCase("NULL") || mapPage
				.equals("")) && mapPage.equalsIgnoreCase("LoadMapKit")) {
			try {
				mapIntent = new Intent(AppConstants.ACTIVITY_CONTEXT.getParent(),
						Class.forName(AppConstants.MAP_ACTIVITY_CLASS));
				mapIntent.putExtra("MapService", "MyLocation");
				// Raised before each launch, so every started page gets a new id made from the
				// class name and the counter.
				AppConstants.MAP_PAGE_COUNTER++;

				mapIntent.putExtra("Page Name", pageName);

				/* start the new page */
				result = ((ActivityGroupUtility) AppConstants.ACTIVITY_CONTEXT
						.getParent()).startPage(AppConstants.MAP_ACTIVITY_CLASS
						+ AppConstants.MAP_PAGE_COUNTER, mapIntent);

			} catch (ClassNotFoundException exception) {
			}

		} else {
			LocationTracker locatorView = factory.createLocator(type,
					target, zoomValue, mapPage);
			if (!segmentMode)
				controlMap.put(locatorView, AppConstants.INTEGER_ONE);
			else
				segmentControls.put(locatorView, AppConstants.INTEGER_ONE);

		}

		return result;
	}

	/**
	 * Each entry is a value token, a second token and the list name for the next entry, after a
	 * first list name at +3. With a count of 2, the record covers index through index + 8 and
	 * nextIndex becomes index + 9.
	 */
	private void registerListValues(String[] tokens, int index) {

		HashMap dropDownData = new HashMap();

		String name = tokens[index + 3];
		String val = null;

		int noOfIterations = Integer.parseInt(tokens[index + 2]);
		int pos = index + 4;
		for (int i = 1; i <= noOfIterations; i++) {
			val = tokens[pos];
			int valuePos = pos + 1;
			// A missing, empty or NULL second token is replaced by "0" in the tokens array itself.
			if (tokens[valuePos] == null || tokens[valuePos].equalsIgnoreCase("")
					|| tokens[valuePos].equalsIgnoreCase("NULL"))
				tokens[valuePos] = "0";

			ArrayList arrData = null;
			if (dropDownData.get(name) != null) {
				arrData = (ArrayList) dropDownData.get(name);
			} else {
				arrData = new ArrayList();
			}
			// The value token appears in both the first and second places of the joined entry.
			arrData.add(val + "$$SEP$$" + tokens[pos] + "$$SEP$$"
					+ tokens[valuePos]);
			dropDownData.put(name, arrData);

			pos += 2;
			name = tokens[pos];
			pos++;
		}

		// Entries are grouped by list name, and each list is passed to the factory once with its
		// entries in token order.
		for (String listName : (Set<String>) dropDownData.keySet()) {
			ArrayList data = (ArrayList) dropDownData.get(listName);

			factory.populateList(listName, data);
		}
		nextIndex = pos - 1;

	}

	/**
	 * Numeric field record, 10 tokens long: id, value, hint, event, required at +5, type at +6,
	 * maximum at +7, minimum at +8 and read-only at +9.
	 */
	private View buildNumericField(String[] tokens, int index, int action,
			boolean controlRightToLeft, boolean segmentMode) {
		View result;

		String fieldId = tokens[index + 1];
		String fieldValue = nullToEmpty(tokens[index + 2]);
		String hintText = nullToEmpty(tokens[index + 3]);
		String actionURL = nullToMinusOne(tokens[index + 4]);
		// "0" means required, and a required field is registered with ONE.
		boolean required = isZeroString(tokens[index + 5]);
		String fieldType = nullToOboDefault(tokens[index + 6]);
		String maxText = tokens[index + 7];
		String minText = tokens[index + 8];

		boolean readOnly = CommonUtils.parseFlagOr(tokens[index + 9], controlRightToLeft);

		currentControl = factory.createTextField(fieldId,
				action, fieldValue, hintText,
				Integer.parseInt(actionURL), required, fieldType,
				maxText, readOnly, minText);
		if (segmentMode) {
			segmentControls.put(currentControl,
					required == false ? AppConstants.INTEGER_ZERO
							: AppConstants.INTEGER_ONE);
		} else {

			controlMap.put(currentControl,
					required == false ? AppConstants.INTEGER_ZERO
							: AppConstants.INTEGER_ONE);

		}
		nextIndex = index + 10;
		result = ((FormTextField) currentControl).getContainer();
		return result;
	}

	/**
	 * Returns pageControlMaps, the per-page control maps.
	 */
	public static Hashtable getPageControlMaps() {
		return pageControlMaps;
	}

	public HashMap getPageData() {
		return pageData;
	}

	/**
	 * Returns pageMenuButtons, the per-page menu buttons.
	 */
	public static Hashtable getPageMenuButtons() {
		return pageMenuButtons;
	}

	public static Hashtable getPageSegments() {
		return pageSegments;
	}

	public static HashMap getPageMeta() {
		return pageMeta;
	}

	/**
	 * Moves every child into a new horizontal row in reverse order; for example, A, B, C become C,
	 * B, A. The caller must pass a LinearLayout.
	 */
	public View wrapInRow(View originalView) {

		LinearLayout container = new LinearLayout(AppConstants.SHARED_CONTEXT);

		// Retrieve the Layout Params for the view to be altered

		LinearLayout.LayoutParams origParams = (LinearLayout.LayoutParams) originalView
				.getLayoutParams();

		LinearLayout.LayoutParams newParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// The original params object is changed to right gravity and reused by the new row.
		if (origParams != null) {
			origParams.gravity = Gravity.RIGHT;
			container.setLayoutParams(origParams);
		} else {
			newParams.gravity = Gravity.RIGHT;
			container.setLayoutParams(newParams);
		}

		// Update the view for right to left
		container.setOrientation(LinearLayout.HORIZONTAL);

		// Move elements in the container to the new view
		ViewGroup oldContainer = (LinearLayout) originalView;
		int childCount = oldContainer.getChildCount();

		for (int i = childCount - 1; i >= 0; i--) {
			View childView = oldContainer.getChildAt(i);
			LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams) childView
					.getLayoutParams();
			if (childParams != null) {
				// Right gravity is cleared because the reversed order already puts the items right
				// to left.
				if (childParams.gravity == Gravity.RIGHT) {
					childParams.gravity = -1;
				}
			} else {
				childParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
			}
			// A view can have only one parent, so it must leave the old container before Android's
			// addView accepts it.
			oldContainer.removeViewAt(i);
			container.addView(childView, childParams);
		}
		return container;
	}

	public void setBackgroundRgb(View view, int red, int green, int blue) {
		view.setBackgroundColor(Color.rgb(red, green, blue));
	}

	public void setBackgroundArgb(View view, int alpha, int red, int green,
			int blue) {
		view.setBackgroundColor(Color.argb(alpha, red, green, blue));
	}

	/**
	 * Stores the image and the stretch flag. renderPage applies them, so they must be set before
	 * it runs.
	 */
	public void setBackground(String imgPath, boolean scaleVertical) {
		backgroundImage = imgPath;
		backgroundStretch = scaleVertical;
	}

	public String getBackgroundImage() {
		return backgroundImage;
	}

	public UiFactory getFactory() {
		return factory;
	}

	/**
	 * Lets the table builder report where its record ends, because buildTableControl does not set
	 * nextIndex.
	 */
	public void setNextIndex(int nextIndex) {
		this.nextIndex = nextIndex;
	}

	/**
	 * Passes this parser, the tokens and the position to the factory, so the table can parse its
	 * own body.
	 */
	public View buildTableControl(String[] tokens, int index, boolean rightToLeft,
			int actionCode) {
		View result = null;
		String tableId = tokens[index + 1];
		currentControl = factory.createTable(tableId,
				this, tokens, index, rightToLeft, actionCode);

		if (segmentMode) {
			segmentControls.put(currentControl, AppConstants.INTEGER_ZERO);
		} else {
			controlMap.put(currentControl, AppConstants.INTEGER_ZERO);
		}
		result = ((TableBuilder) currentControl).getRoot();
		return result;
	}

	/**
	 * Resets the per-render state, parses the tokens, and then files the control map, segments and
	 * menu buttons under pageName.
	 */
	public View renderPage(String pageContent) {
		rawContent = pageContent;
		controlMap = new Hashtable();
		segmentMap = null;
		pageData = new HashMap();
		DialogManager.getInstance().setDialogMap(pageData);
		queryString = "";
		pendingActions = new LinkedHashMap();
		// The delimiter is escaped because it is used as a regular expression.
		String[] pageElements = CommonUtils.split(pageContent, "\\$\\$DLIM\\$\\$");

		if (pageElements != null && pageElements.length > 2) {
			rightToLeftPage = CommonUtils.isRightToLeftLanguage(
					AppConstants.RTL_LANGUAGES, pageElements[2]);
		}
		View result = parseElements(pageElements, "PageView", null,
				rightToLeftPage, false);

		Log.d("MCONNECT", "Page Name :" + pageName);

		// The control map is filed only when a header named a page other than "updatedpages".
		if (pageName != null && !pageName.equalsIgnoreCase("updatedpages"))
			pageControlMaps.put(pageName, controlMap);

		if (segmentMap != null) {
			pageSegments.put(pageName, segmentMap);
		}

		// Only pages that collected menu buttons get an entry.
		if (pendingActions.size() > 0)
			pageMenuButtons.put(pageName, pendingActions);

		if (AppConstants.NOTICE_PENDING == true) {
			AppConstants.NOTICE_PENDING = false;
			CommonUtils.showPendingNotice(AppConstants.PENDING_NOTICE, false);
		}
		// Tab, list and map pages get the background on the view itself and are not scrolled. The
		// flags are cleared so the next page starts without them.
		if ((AppConstants.TAB_VIEW_SHOWN == true || AppConstants.LIST_VIEW_SHOWN == true
				|| AppConstants.MAP_VIEW_SHOWN == true) && result != null) {

			if (backgroundImage != null
					&& !backgroundImage.equalsIgnoreCase("")) {
				Drawable background = CommonUtils.loadDrawable(backgroundImage,
						backgroundStretch, null);
				if (background != null)
					result.setBackgroundDrawable(background);
				if (tagPending) {

					result.setTag(CommonUtils.imageTag);
					CommonUtils.registerView(result, false, null);
					tagPending = false;
				}

			} else
				result.setBackgroundColor(Color.parseColor("#9DD35B"));

			AppConstants.TAB_VIEW_SHOWN = false;
			AppConstants.LIST_VIEW_SHOWN = false;
			AppConstants.MAP_VIEW_SHOWN = false;

		} else if (result != null) {

			ScrollView container = new ScrollView(AppConstants.SHARED_CONTEXT);
			container.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT));
			// fillViewport stretches short content to the full height, so the background covers
			// the screen.
			container.setFillViewport(true);

			if (backgroundImage != null
					&& !backgroundImage.equalsIgnoreCase("")) {

				Drawable background = CommonUtils.loadDrawable(backgroundImage,
						backgroundStretch, null);
				if (background != null)
					container.setBackgroundDrawable(background);
				if (tagPending) {

					container.setTag(CommonUtils.imageTag);
					CommonUtils.registerView(container, false, null);
					tagPending = false;

				}

			} else
				container.setBackgroundColor(Color.parseColor("#9DD35B"));

			container.addView(result);
			return container;

		}

		return result;
	}

	/**
	 * Template record: right-to-left flag at +2, page id at +3, type at +4, entries from +5 up to
	 * a "62" token. tTab adds a first-tab token before the entries.
	 */
	private View buildTemplate(String[] tokens, int index,
			boolean controlRightToLeft) {
		View result = null;
		String pageId = tokens[index + 3];
		AppConstants.TEMPLATE_TYPE = tokens[index + 4];
		Log.d("MCONNECT",
				"Template type " + AppConstants.TEMPLATE_TYPE);

		controlRightToLeft = CommonUtils.parseFlagOr(
				tokens[index + 2], controlRightToLeft);
		LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		ArrayList idBuffer = null;
		ArrayList urlBuffer = null;
		ArrayList labelBuffer = null;
		ArrayList layoutBuffer = null;
		ArrayList flagBuffer = null;
		ArrayList appIdBuffer = null;
		ArrayList actionBuffer = null;
		ArrayList dismissibleBuffer = null;

		int counter = index + 5;
		int firstTab = 0;

		ArrayList requiredTabs = null;
		ArrayList tabUrls = null;

		// Template types other than Basic and Links
		if (!AppConstants.TEMPLATE_TYPE.equalsIgnoreCase("tBasic")
				&& !AppConstants.TEMPLATE_TYPE.equalsIgnoreCase("tLinks")) {

			idBuffer = new ArrayList();
			appIdBuffer = new ArrayList();
			labelBuffer = new ArrayList();
			urlBuffer = new ArrayList();
			layoutBuffer = new ArrayList();
			flagBuffer = new ArrayList();
			dismissibleBuffer = new ArrayList();
			actionBuffer = new ArrayList();

			if (AppConstants.TEMPLATE_TYPE.equalsIgnoreCase("tTab")) {
				requiredTabs = new ArrayList();
				tabUrls = new ArrayList();
				firstTab = 0;
				// The first tab is given 1-based and stored 0-based. For example, "3" gives 2,
				// while "0", a negative value or a non-number gives 0.
				try {
					firstTab = Integer.parseInt(tokens[counter]);
				} catch (NumberFormatException nfex) {

				}
				if (firstTab < 0) {
					firstTab = 0;
				}
				if (firstTab > 0) {
					firstTab--;
				}
				counter++;
			}

			// Entries are 11 tokens long, or 13 for tTab, which adds a required flag and a tab
			// URL.
			while (!tokens[counter].equalsIgnoreCase(String.valueOf(62))) {
				idBuffer.add(tokens[counter + 2]);
				appIdBuffer.add(tokens[counter + 6]);
				labelBuffer.add(tokens[counter + 4]);
				urlBuffer.add(tokens[counter + 3]);
				layoutBuffer.add(tokens[counter + 7]);
				flagBuffer.add(tokens[counter + 8]);

				// The dismissible flag is read with parseFlag, so NULL follows the cache and
				// default rules.
				dismissibleBuffer.add(parseFlag(tokens[counter + 9]));
				actionBuffer.add(tokens[counter + 10]);
				if (AppConstants.TEMPLATE_TYPE.equalsIgnoreCase("tTab")) {
					requiredTabs.add(tokens[counter + 11]);
					tabUrls.add(tokens[counter + 12]);
					counter += 13;
				} else
					counter += 11;
			}
		} else {
			// Basic and link entries are 5 tokens long. Their id, app id, dismissible and action
			// lists stay null.
			labelBuffer = new ArrayList();
			urlBuffer = new ArrayList();
			layoutBuffer = new ArrayList();
			flagBuffer = new ArrayList();

			counter = index + 5;

			while (!tokens[counter].equalsIgnoreCase(String.valueOf(62))) {
				labelBuffer.add(tokens[counter + 1]);
				urlBuffer.add(tokens[counter + 2]);
				layoutBuffer.add(tokens[counter + 4]);
				counter += 5;
			}
		}
		// nextIndex is left on the "62" token, so the main loop then runs case 62, which clears
		// TEMPLATE_TYPE and steps past it.
		nextIndex = counter;

		// tLinks also goes to the grid, with the lists left null by the branch above.
		if (AppConstants.TEMPLATE_TYPE.equalsIgnoreCase("tTile")
				|| AppConstants.TEMPLATE_TYPE.equalsIgnoreCase("tLinks")) {
			result = factory.createGridLayout(idBuffer, labelBuffer,
					urlBuffer, pageId, controlRightToLeft, layoutBuffer,
					flagBuffer, dismissibleBuffer, actionBuffer);
		} else if (AppConstants.TEMPLATE_TYPE.equalsIgnoreCase("tTab")) {
			result = factory.createTabs(idBuffer, appIdBuffer, labelBuffer,
					urlBuffer, firstTab, pageId, layoutBuffer,
					flagBuffer, requiredTabs, tabUrls, dismissibleBuffer,
					actionBuffer);
		} else {
			// tBasic and any type not named above become a vertical list in a white box with a
			// black border and rounded corners.
			int noOfParams = labelBuffer.size();
			LinearLayout listLayout = new LinearLayout(AppConstants.SHARED_CONTEXT);
			listLayout.setOrientation(LinearLayout.VERTICAL);
			listLayout.setLayoutParams(defaultParams);

			GradientDrawable grad = new GradientDrawable();

			grad.setColor(android.graphics.Color.WHITE);
			grad.setStroke(1, android.graphics.Color.BLACK);
			grad.setCornerRadius((float) 12.0);
			listLayout.setBackgroundDrawable(grad);

			if (AppConstants.TEMPLATE_TYPE.equalsIgnoreCase("tBasic")) {
				defaultParams.setMargins(5, 10, 5, 10);
				// Without right to left, labelParams becomes the same object as defaultParams, so
				// the margin change after the loop reaches these labels as well.
				if (controlRightToLeft) {

					labelParams.gravity = Gravity.RIGHT;
					labelParams.setMargins(5, 0, 5, 0);

				} else
					labelParams = defaultParams;
				for (int i = 0; i < noOfParams; i++) {
					ClickableLabel templateView = factory.createLabel("Template",
							(String) labelBuffer.get(i),
							(String) urlBuffer.get(i), "NULL", controlRightToLeft,
							(String) layoutBuffer.get(i));

					listLayout.addView(templateView.getLabel(), labelParams);
					// Separators go only between items; for example, 3 items get 2 separators.
					if (i + 1 < noOfParams) {
						View separator = factory.loadImage("");
						listLayout.addView(separator);
					}
				}
			} else {
				// The layout and flag tokens are read as booleans, true only for "true" ignoring
				// case.
				for (int i = 0; i < noOfParams; i++) {
					View scrollPanel = factory
							.createScrollPanel(((String) idBuffer.get(i))
									.toString(),
									(String) labelBuffer.get(i), (String) urlBuffer
											.get(i), "NULL", controlRightToLeft,
											Boolean.parseBoolean(((String) layoutBuffer
													.get(i)).toString()),
													Boolean.parseBoolean(((String) flagBuffer
															.get(i)).toString()),
															((Boolean) dismissibleBuffer.get(i))
															.booleanValue(),
															((String) actionBuffer.get(i)).toString());

					listLayout.addView(scrollPanel);
					if (i + 1 < noOfParams) {
						View separator = factory.loadImage("");
						listLayout.addView(separator);
					}
				}
			}
			// This puts defaultParams back to side margins only, which also affects every view
			// sharing it.
			defaultParams.setMargins(5, 0, 5, 0);
			listLayout.setLayoutParams(defaultParams);
			result = listLayout;
		}
		AppConstants.TEMPLATE_TYPE = "";
		return result;
	}

	/**
	 * Custom control record: label at +1, type at +2, item tokens up to CUSTOM_END. The label is
	 * URL-encoded before it goes to the factory.
	 */
	private View buildCustomControl(String[] tokens, int index,
			boolean segmentMode) {
		View customView = null;
		String ctrlLabel = tokens[index + 1];
		String customType = tokens[index + 2];
		int counter = index + 3;

		ArrayList itemBuffer = new ArrayList();
		int variableNo = 0;
		while (!tokens[counter + variableNo].equalsIgnoreCase("CUSTOM_END")) {
			itemBuffer.add(tokens[counter + variableNo]);
			variableNo++;
		}

		String[] itemArray = (String[]) itemBuffer.toArray(new String[itemBuffer
				.size()]);

		currentControl = factory.createSelector(
				CommonUtils.encode(ctrlLabel), customType,
				itemArray);

		// Skips CUSTOM_END. For example, 2 items put it at index + 5 and nextIndex at index + 6.
		nextIndex = counter + variableNo + 1;

		// Enabled and selected gives ONE, and enabled only gives ZERO. A disabled control is not
		// registered, but its view is still returned.
		if (currentControl != null) {

			if (segmentMode) {
				if (((SelectableOption) currentControl).isEnabled()
						&& ((SelectableOption) currentControl)
						.isSelected())
					segmentControls.put(currentControl, AppConstants.INTEGER_ONE);
				else if (((SelectableOption) currentControl).isEnabled())
					segmentControls.put(currentControl, AppConstants.INTEGER_ZERO);
			} else {

				if (((SelectableOption) currentControl).isEnabled()
						&& ((SelectableOption) currentControl)
						.isSelected())
					controlMap.put(currentControl, AppConstants.INTEGER_ONE);
				else if (((SelectableOption) currentControl).isEnabled()) {
					controlMap.put(currentControl, AppConstants.INTEGER_ZERO);

				}
			}

			customView = ((SelectableOption) currentControl).getView();
		}

		return customView;
	}

	/**
	 * Map record: map key at +2, count at +3, six tokens per location, then a zoom token. Five
	 * location tokens are joined with ":" and the sixth is the image.
	 */
	private View buildMapView(String[] tokens, int index) {
		View result = null;
		String type = tokens[index + 1];
		String mapKey = tokens[index + 2];
		int numberOfLocations = Integer.parseInt(tokens[index + 3]);

		ArrayList locationDetails = new ArrayList();
		ArrayList imageDetails = new ArrayList();
		String locations = "";
		int pos = index + 4;
		for (int i = 0; i < numberOfLocations; i++) {
			// For example, t0 through t4 give "t0:t1:t2:t3:t4".
			locations = new StringBuffer(tokens[pos]).append(":")
					.append(tokens[pos + 1]).append(":")
					.append(tokens[pos + 2]).append(":")
					.append(tokens[pos + 3]).append(":")
					.append(tokens[pos + 4]).toString();
			locationDetails.add(locations);
			imageDetails.add(tokens[pos + 5]);
			pos += 6;
		}

		int zoomFactor = 0;
		String zoomValue = tokens[pos];
		// A NULL zoom falls back to 9.
		if (zoomValue.equalsIgnoreCase("NULL")) {
			zoomFactor = 9;
		} else {
			zoomFactor = Integer.parseInt(zoomValue);
		}

		pos += 1;
		// Set before the launch, so the token position stays right even when the class cannot be
		// found and null is returned.
		nextIndex = pos;

		Intent mapIntent = null;
		try {
			AppConstants.MAP_PAGE_COUNTER++;
			mapIntent = new Intent(AppConstants.ACTIVITY_CONTEXT.getParent(),
					Class.forName(AppConstants.MAP_ACTIVITY_CLASS));
			mapIntent.putExtra("MapService", mapKey);
			mapIntent.putExtra("LocationDetails", locationDetails);
			mapIntent.putExtra("ImageDetails", imageDetails);
			mapIntent.putExtra("Page Name", pageName);
			mapIntent.putExtra("ZoomFactor", zoomFactor);

			/* start the new page */
			result = ((ActivityGroupUtility) AppConstants.ACTIVITY_CONTEXT
					.getParent()).startPage(AppConstants.MAP_ACTIVITY_CLASS
					+ AppConstants.MAP_PAGE_COUNTER, mapIntent);

		} catch (ClassNotFoundException exception) {

		}

		return result;
	}

	/**
	 * Public entry point for parsing a token slice into a container of the given type.
	 */
	public View parseSection(String[] sectionTokens, String type, String id,
			boolean justify) {

		return parseElements(sectionTokens, type, id, justify, false);
	}

	private void saveCacheFile(String fileName, String content) {

		try {
			// The file name adds the language, the same way the version record deletes files.
			fileName = fileName + "_" + AppConstants.SHARED_LANGUAGE;
			// Writes only when the file is missing, so the first copy stays until a version record
			// deletes it.
			if (!AppConstants.SHARED_CONTEXT.getFileStreamPath(fileName).exists()) {
				Log.d("MCONNECT", "Writting new File data ");
				FileOutputStream outStream = AppConstants.SHARED_CONTEXT
						.openFileOutput(fileName, Context.MODE_PRIVATE);
				OutputStreamWriter outputWriter = new OutputStreamWriter(
						outStream, "UTF8");
				outputWriter.write(content);
				outputWriter.close();
			}

		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			Log.d("MCONNECT", "File exception ... " + ex.getMessage());
			ex.printStackTrace();
		}
	}
}
