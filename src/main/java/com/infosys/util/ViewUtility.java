/*
 * Loads named styles from per-language XML files in the app's assets and applies a style's
 * attributes to Android views. loadStyles and loadFallbackStyles parse a styles file through
 * parseStyles, which converts sizes to pixel text once at load time and keeps one attribute map
 * per style name. loadAttributes resolves a style name against both tables and leaves the chosen
 * map in the shared attributes field. applyStyle then passes each key to applyAttributeByType,
 * which tries the generic view keys first and falls through to type-specific handling when the
 * handled flag is cleared. Every apply helper reads its value from attributes, so loadAttributes
 * must run for the same style first.
 */
package com.infosys.util;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.PorterDuff.Mode;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils.TruncateAt;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.constants.AppConstants;

import com.infosys.uicomponents.MarqueeTextView;
import com.infosys.uicomponents.RadioOptionRow;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * One instance, reached through getInstance, holds both parsed tables and the current attribute
 * map, so every caller shares the last loaded style; code that loads a style and then calls the
 * apply helpers must not let another load run in between.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class ViewUtility {

	// Attribute map of the most recently loaded style, keyed by names such as
	// android:layout_width, with string values. When a style is found this field points at the
	// very map stored in styleTable or fallbackStyles, not a copy, so writing into it would change
	// the cached style for every later caller.
	private HashMap attributes;

	// Created on the first getInstance call and kept from then on; the private constructor leaves
	// getInstance as the only way to obtain it.
	private static ViewUtility instance = null;

	// Name most recently passed to applyStyle.
	private String currentStyle;

	// Style name to attribute map, parsed from the content-language file by loadStyles; it stays
	// null until a parse succeeds, and loadStyleAttributes calls loadStyles again while it is
	// null.
	private Hashtable styleTable = null;
	// Style name to attribute map for the language from LanguageSettings.getCurrentLanguage.
	// loadFallbackStyles may point this at the same Hashtable as styleTable, either when the two
	// languages match or when its own file cannot be parsed.
	private Hashtable fallbackStyles = null;

	// Hand-off flag between applyAttributeByType and the apply branches: it is set true before
	// each key, and a branch sets it false when it does not recognise the key.
	// applyAttributeByType reads it right after applyViewAttribute, so the type-specific code only
	// sees keys the generic branch left alone.
	boolean handled;
	// Wrap-content template; the TextView height and width branches install a new LayoutParams
	// built from it, never this object, so later edits to a view's params leave the template
	// unchanged.
	private final LayoutParams defaultParams = new LayoutParams(new LayoutParams(
			LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT));
	// Keys whose values parseStyles converts with CommonUtils.toPixels against
	// AppConstants.SCREEN_WIDTH. After conversion the stored value is an int printed by
	// Double.toString, such as 12.0, which is why the apply code parses sizes with
	// Double.parseDouble and casts the result to int.
	private String[] widthAttributes = { "android:minWidth",
			"android:paddingleft", "android:paddingright",
			"android:layout_marginright", "android:layout_marginleft",
			"android:layout_width", "android:width", "android:dropDownWidth", "android:padding", "android:layout_margin",
			"android:tabDividerwidth", "android:maxWidth",

			// -- for combobox node --//
			"android:Combo_HorizontalSpacing",
			// -- for table node --//
			"android:borderSize", "android:columnWidth",
			"android:cellPadding", "android:rowMargin",
			"android:horizontalSpacing" };
	// Keys converted like widthAttributes but against AppConstants.SCREEN_HEIGHT, so vertical
	// sizes scale with screen height.
	private String[] heightAttributes = { "android:minHeight",
			"android:paddingtop", "android:paddingbottom",
			"android:layout_margintop", "android:layout_marginbottom",
			"android:layout_height", "android:height", "android:tabHeight",
			"android:text_margintop", "android:maxHeight",

			// -- for comboBox node --//
			"android:Combo_VerticalSpacing",
			// -- for list xml --//
			"android:dividerHeight",
			// -- for table node --//
			"android:verticalSpacing", "android:columnHeight" };
	// Keys that make parseStyles merge the style's property elements into its attribute map; the
	// key itself is kept with an empty value so applyViewAttribute still meets it and builds the
	// state drawable.
	private String[] backgroundAttributes = { "android:backgroundDrawable" };
	// Gates the table background, row margin and border size handling in applyTableAttribute; it
	// is read at the moment each key is applied, so setTableBordered must be called before
	// applying a table style.
	private boolean tableBordered;

	private ViewUtility() {

	}

	public static ViewUtility getInstance() {
		if (instance == null) {

			instance = new ViewUtility();
		}
		return instance;

	}

	// Returns the view's LinearLayout params, or new wrap-content params when it has none. The
	// returned object is not attached to the view, so callers must pass it to setLayoutParams;
	// params that are not a LinearLayout.LayoutParams make the cast throw ClassCastException.
	private LayoutParams getOrCreateLayoutParams(View view) {
		LayoutParams params = (LayoutParams) view.getLayoutParams();
		return params == null ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) : params;
	}

	// Reads a size for key from attributes, replacing dip with a space and trimming before the
	// numeric check: 12dip gives 12, 8.0 gives 8, and text that CommonUtils.isNumeric rejects
	// gives 0. The key must be present, since a missing value would throw NullPointerException on
	// replaceAll.
	private int parseDipValue(View view, String key) {
		String value = ((String) attributes.get(key)).replaceAll("dip", " ").trim();
		return CommonUtils.isNumeric(value) ? (int) Double.parseDouble(value) : 0;
	}

	// Builds a table from style name to attribute map, one map per style element, reading each
	// item's name attribute and its text. Size values are converted here once, so what the apply
	// methods read is already in pixels, or sp for text size, and converted text is also written
	// back into the DOM node. A later style with the same name replaces an earlier one in the
	// table.
	private Hashtable parseStyles(Document doc) {

		NodeList styles = doc.getElementsByTagName("style");
		List widthNames = Arrays.asList(widthAttributes);
		List heightNames = Arrays.asList(heightAttributes);
		List backgroundNames = Arrays.asList(backgroundAttributes);
		Hashtable styleTb = new Hashtable();
		HashMap hm = new HashMap();
		for (int i = 0; i < styles.getLength(); i++) {

			Node nNode = styles.item(i);
			Element e = (Element) nNode;
			String name = e.getAttribute("name");
			int size = nNode.getAttributes().getLength();
			// getElementsByTagName searches all descendants, so item elements nested at any depth
			// inside the style are collected.
			NodeList attr = ((Element) nNode).getElementsByTagName("item");
			int position = 0;
			hm = new HashMap();
			while (position < attr.getLength()) {

				String attrName = attr.item(position)
						.getAttributes().getNamedItem("name")
						.getNodeValue().trim();

				// The value is the item's first child node, which after the normalize call in the
				// loaders holds the whole text; an item with no text has no first child, item(0)
				// returns null, and this line throws.
				String value = attr.item(position)
						.getChildNodes().item(0).getNodeValue()
						.trim();

				if (widthNames.contains(attrName)) {

					int pixels = CommonUtils.toPixels(
							value, AppConstants.SCREEN_WIDTH);
					// A result of -1 keeps the original text, both in the map and in the DOM.
					if (pixels != -1) {

						// Double.toString of the int result gives text such as 24.0, so a width
						// converted to 24 pixels is stored as 24.0.
						value = Double.toString(pixels);
						attr.item(position)
								.getChildNodes()
								.item(0)
								.setNodeValue(value);
					}
				} else if (heightNames
						.contains(attrName)) {

					int pixels = CommonUtils.toPixels(
							value, AppConstants.SCREEN_HEIGHT);
					if (pixels != -1) {

						value = Double.toString(pixels);
						attr.item(position)
								.getChildNodes()
								.item(0)
								.setNodeValue(value);
					}
				}

				else if (attrName
						.equalsIgnoreCase("android:textSize")) {
					// Plain numbers and sp values are kept as sp numbers: 14 stays 14 and 14sp
					// becomes 14, which TextView.setTextSize later reads as sp.
					if (CommonUtils
							.isNumeric(value)
							|| value
									.endsWith("sp")) {
						if (value
								.endsWith("sp")) {
							value = value
									.replaceAll(
											"sp",
											"");
						}
					} else {

						int pixels = CommonUtils.toPixels(
								value, AppConstants.SCREEN_HEIGHT);
						if (pixels != -1) {
							// Other units are converted to pixels and then divided by
							// scaledDensity to get sp, so setTextSize reproduces the pixel size:
							// 42 pixels with a scaledDensity of 3 becomes 14.0.
							value = Float.toString((float) pixels
									/ (AppConstants.SHARED_CONTEXT
											.getResources()
											.getDisplayMetrics().scaledDensity));
							attr.item(position)
									.getChildNodes()
									.item(0)
									.setNodeValue(value);
						}
					}

				}

				else if (backgroundNames
						.contains(attrName)) {
					// For the backgroundDrawable item every property element of the style is
					// merged into the map and the key is stored with an empty value; the continue
					// skips the generic put below, which would otherwise replace that empty marker
					// with the item's text.
					readProperties(e, hm);
					hm.put(attrName, "");
					position++;
					continue;
				}

				hm.put(attrName, value);

				position++;
			}

			styleTb.put(name, hm);

		}

		return styleTb;
	}

	// Copies each property element under element into hm as name to text, so a repeated name keeps
	// the last value. As in parseStyles, each property needs a text child or item(0) is null.
	private void readProperties(Element element, HashMap hm) {

		NodeList pProperties = element
				.getElementsByTagName("property");

		for (int i = 0; i < pProperties.getLength(); i++) {
			hm.put(pProperties.item(i)
					.getAttributes()
					.getNamedItem("name")
					.getNodeValue(), pProperties
					.item(i).getChildNodes()
					.item(0).getNodeValue());

		}
	}

	// Handles table-level keys for a TableLayout whose rows are already added, because the row and
	// cell loops only touch existing children; each child must be a TableRow or the cast throws
	// ClassCastException. Background, row margin and border size do nothing unless tableBordered
	// is true, while the column width keys are applied either way.
	private void applyTableAttribute(TableLayout tableLayout, String key,
			boolean applyNonDpAttribute) {

		TableStyleAttribute tableStyleAttribute = toTableKey(key);
		if (tableStyleAttribute == null) {
			return;
		}
		switch (tableStyleAttribute) {
		case ANDROID_TABLE_BACKGROUND:
			if (tableBordered) {
				// Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
				// IllegalArgumentException for text it cannot read.
				int color = Color.parseColor((String) attributes
						.get("android:tableBackground"));
				tableLayout.setBackgroundColor(color);
			}

			break;
		case ANDROID_TABLE_ROW_BACKGROUND:
			break;
		case ANDROID_TABLE_ROW_MARGIN:
			if (tableBordered) {

				String rowMargin = (String) attributes
						.get("android:rowMargin");
				// The row margin is a comma list of pixel values in the left, top, right, bottom
				// order that setMargins takes, for example 4,2,4,2; margins has four slots, so the
				// list must not have more than four entries.
				String[] marginValues = rowMargin.split(",");
				int margins[] = new int[4];
				if (marginValues.length > 1) {
					for (int i = 0; i < marginValues.length; i++)
						margins[i] = (int) Double.parseDouble(marginValues[i]);

				} else if (marginValues.length == 1) {
					for (int i = 0; i < marginValues.length; i++) {
						margins[i] = (int) Double.parseDouble(marginValues[0]);
					}

				}
				if (tableLayout.getChildCount() > 0) {
					for (int rows = 0; rows < tableLayout.getChildCount(); rows++) {
						TableRow tableRow = (TableRow) tableLayout
								.getChildAt(rows);
						// Each row's existing params object is edited in place rather than
						// replaced, so the row keeps its other layout settings.
						LayoutParams params = (LayoutParams) tableRow
								.getLayoutParams();
						params.setMargins(margins[0], margins[1], margins[2],
								margins[3]);
					}
				}
			}

			break;
		case LAYOUT_WIDTH:
			applyWidth("android:layout_width", tableLayout);
			break;
		case ANDROID_TABLE_BORDERSIZE:
			if (tableBordered) {

				// Every cell gets a margin of borderSize on all four sides, leaving gaps in which
				// the table's own background, if any, shows as a border; for example 2 gives 2
				// pixels at each cell edge, so neighbouring cells sit 4 pixels apart.
				int padding = (int) Double.parseDouble((String) attributes
						.get("android:borderSize"));
				if (tableLayout.getChildCount() > 0) {
					for (int rows = 0; rows < tableLayout.getChildCount(); rows++) {
						TableRow tableRow = (TableRow) tableLayout
								.getChildAt(rows);
						if (tableRow.getChildCount() > 0) {
							for (int col = 0; col < tableRow.getChildCount(); col++) {
								View v = (tableRow.getChildAt(col));
								LayoutParams params = (LayoutParams) v
										.getLayoutParams();
								params.setMargins(padding, padding, padding,
										padding);
								v.setLayoutParams(params);
							}
						}
					}
				}
			}

			break;
		case ANDROID_TABLE_COLUMNWIDTH:
			// Each cell of each row gets the same width through applyWidth, so columnWidth sets
			// one uniform width for every column.
			if (tableLayout.getChildCount() > 0) {
				for (int rows = 0; rows < tableLayout.getChildCount(); rows++) {
					TableRow tableRow = (TableRow) tableLayout
							.getChildAt(rows);
					if (tableRow.getChildCount() > 0) {
						for (int col = 0; col < tableRow.getChildCount(); col++) {
							applyWidth("android:columnWidth",
									tableRow.getChildAt(col));

						}
					}
				}
			}

			break;
		case ANDROID_TABLE_COLUMNWIDTH_PERCENTAGE:
			// Each cell's width comes from CommonUtils.percentToWidth applied to the percentage
			// number; text that is not numeric keeps the old width, although the params are still
			// reattached.
			if (tableLayout.getChildCount() > 0) {
				for (int rows = 0; rows < tableLayout.getChildCount(); rows++) {
					TableRow tableRow = (TableRow) tableLayout
							.getChildAt(rows);
					if (tableRow.getChildCount() > 0) {
						for (int col = 0; col < tableRow.getChildCount(); col++) {
							applyFloatWidth("android:columnWidthPercent",
									tableRow.getChildAt(col));

						}
					}
				}
			}

			break;

		case ANDROID_TABLE_SCROLLABLE:
			break;

		default:
			break;

		}

	}

	// Handles row-level keys for a TableRow whose cells are already added; table-wide keys such as
	// tableBackground and borderSize are matched here but have no effect on a row.
	private void applyTableRowAttribute(TableRow tableRow, String key,
			boolean applyNonDpAttribute) {
		TableStyleAttribute tableStyleAttribute = toTableKey(key);
		if (tableStyleAttribute == null) {
			return;
		}
		switch (tableStyleAttribute) {
		case ANDROID_TABLE_BACKGROUND:

			break;
		case ANDROID_TABLE_ROW_BACKGROUND:
			// Cell colors are skipped when the style also has a backgroundDrawable, so solid cell
			// colors do not cover that drawable.
			if (attributes.get("android:backgroundDrawable") == null) {
				int color = Color.parseColor((String) attributes
						.get("android:rowBackground"));
				if (tableRow.getChildCount() > 0) {
					for (int i = 0; i < tableRow.getChildCount(); i++) {
						tableRow.getChildAt(i).setBackgroundColor(color);
					}
				}

			}

			break;
		case LAYOUT_WIDTH:

			break;
		case LAYOUT_HEIGHT:
			applyHeight("android:layout_height", tableRow);
			break;

		case ANDROID_TABLE_ROW_MARGIN:

			break;
		case ANDROID_TABLE_BORDERSIZE:

			break;
		case ANDROID_TABLE_CELLPADDING:

			// cellPadding sets equal padding inside every cell and, unlike the bordered table
			// keys, does not depend on tableBordered; for example 6.0 gives 6 pixels on each side
			// of each cell.
			int iPadding = (int) Double.parseDouble((String) attributes
					.get("android:cellPadding"));
			if (tableRow.getChildCount() > 0) {
				for (int i = 0; i < tableRow.getChildCount(); i++)
					tableRow.getChildAt(i).setPadding(iPadding, iPadding,
							iPadding, iPadding);
			}

			break;

		default:
			break;

		}

	}

	// FrameLayout styles honour only layout_width, through toLayoutKey; the frame's params must be
	// LinearLayout params or absent, since applyWidth casts them.
	private void applyFrameLayoutAttribute(FrameLayout frameLayout, String key) {
		TableStyleAttribute tableStyleAttribute = toLayoutKey(key);
		if (tableStyleAttribute == null) {
			return;
		}
		switch (tableStyleAttribute) {

		case LAYOUT_WIDTH:
			applyWidth("android:layout_width", frameLayout);
			break;

		case LAYOUT_HEIGHT:
			break;

		default:
			break;

		}

	}

	// Parses the style file for the content language into styleTable. The file is picked by API
	// level: 21 to 25 read styles_l.xml, 26 and above read styles_o.xml, and lower levels read
	// styles.xml, each under styles/ followed by the language folder. Read and parse errors are
	// only logged, which leaves styleTable as it was.
	public void loadStyles() {

		org.w3c.dom.Document doc = null;

		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder dBuilder = null;
		try {
			dBuilder = dbFactory.newDocumentBuilder();
		} catch (Exception e) {
			Log.d("MCONNECT", "Error occured : " + e.getMessage());
		}

		AssetManager assets = AppConstants.SHARED_CONTEXT.getResources()
				.getAssets();
		String currentLanguage = LanguageSettings.getCurrentContentLanguage();
		try {
			if ((Build.VERSION.SDK_INT >= 21)
					&& (Build.VERSION.SDK_INT <= 25)) {
				InputStream open = assets.open("styles/" + currentLanguage
						+ "/styles_l.xml");
				Log.d("MCONNECT", "styles_l.xml");
				doc = dBuilder.parse(open);
			} else if (Build.VERSION.SDK_INT >= 26) {
				InputStream open = assets.open("styles/" + currentLanguage
						+ "/styles_o.xml");
				Log.d("MCONNECT", "styles_o.xml");
				doc = dBuilder.parse(open);
			} else {
				InputStream open = assets.open("styles/" + currentLanguage
						+ "/styles.xml");
				Log.d("MCONNECT", "styles.xml");

				doc = dBuilder.parse(open);

			}
		} catch (SAXException | IOException e) {
			Log.d("MCONNECT", "parser style.xml " + e);
		}

		if (doc != null) {
			// normalize merges adjacent text nodes, so parseStyles can take each item's value from
			// a single first child.
			doc.getDocumentElement().normalize();
			styleTable = new Hashtable();
			styleTable = parseStyles(doc);

		}
	}

	// Looks up style in one table and, when found, points attributes at the stored map;
	// defaultStyle true reads styleTable and false reads fallbackStyles. When the name is missing
	// attributes is left untouched, so loadAttributes detects a miss by checking that its fresh
	// map is still empty. Both tables are loaded on first use.
	private HashMap loadStyleAttributes(String style, boolean defaultStyle) {

		if (attributes == null) {
			attributes = new HashMap();
		}
		if (styleTable == null) {
			loadStyles();
		}
		if (fallbackStyles == null) {
			loadFallbackStyles();
		}
		if (defaultStyle) {
			if (styleTable != null && styleTable.containsKey(style)) {
				attributes = (HashMap) styleTable.get(style);
			}
		} else {
			if (fallbackStyles != null && fallbackStyles.containsKey(style)) {
				attributes = (HashMap) fallbackStyles.get(style);
			}
		}

		return attributes;

	}

	// Builds a solid-color drawable with per-corner radii; radii holds eight floats as x,y pairs
	// for top-left, top-right, bottom-right and bottom-left, the order
	// GradientDrawable.setCornerRadii expects.
	private GradientDrawable createCornerDrawable(float[] radii, int color) {

		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(color);

		gradientDrawable.setCornerRadii(radii);
		return gradientDrawable;
	}

	// Gives each cell of a TableLayout its own colored drawable so that only cells on the table's
	// outer corners are rounded, using the eight values from getCornerRadii: indices 0-1 top-left,
	// 2-3 top-right, 4-5 bottom-right, 6-7 bottom-left. android:rowBackground must be present, and
	// android:tableBackground too when the row color is zero; a cornerRadii list shorter than
	// eight values makes the indexing throw.
	private void applyTableBackgrounds(TableLayout tableLayout) {

		float[] cornerRadii = getCornerRadii();

		int argb = Color.parseColor((String) attributes
				.get("android:rowBackground"));

		// A row color of 0, which is what #00000000 parses to, counts as unset, and the table
		// background color is used instead.
		if (argb == 0x0) {

			argb = Color.parseColor((String) attributes
					.get("android:tableBackground"));

		}
		GradientDrawable d = null;
		if (tableLayout.getChildCount() > 0) {
			for (int i = 0; i < tableLayout.getChildCount(); i++) {

				TableRow tableRow = (TableRow) tableLayout.getChildAt(i);

				if (i == 0) {
					if (tableRow.getChildCount() > 0) {
						// A table of one row with one cell gets all four corners rounded on that
						// single cell.
						if (tableLayout.getChildCount() == 1
								&& tableRow.getChildCount() == 1) {

							d = createCornerDrawable(new float[] {
									cornerRadii[0], cornerRadii[1],
									cornerRadii[2], cornerRadii[3],
									cornerRadii[4], cornerRadii[5],
									cornerRadii[6], cornerRadii[7] }, argb);
							tableRow.getChildAt(0).setBackgroundDrawable(
									d);

						} else {
							// In the first row of a larger table the first cell takes the top-left
							// radius, the last cell the top-right radius, and cells in between
							// stay square; a first row with one cell gets both top corners.
							if (tableRow.getChildCount() != 1) {
								for (int j = 0; j < tableRow.getChildCount(); j++) {

									if (j == 0) {

										d = createCornerDrawable(new float[] {
												cornerRadii[0],
												cornerRadii[1], 0, 0, 0, 0, 0,
												0 }, argb);

									} else if (j == tableRow.getChildCount() - 1) {

										d = createCornerDrawable(new float[] {
												0, 0, cornerRadii[2],
												cornerRadii[3], 0, 0, 0, 0 },
												argb);

									} else {
										d = createCornerDrawable(new float[] {
												0, 0, 0, 0, 0, 0, 0, 0 }, argb);

									}

									tableRow.getChildAt(j).setBackgroundDrawable(
											d);

								}
							} else {
								d = createCornerDrawable(new float[] {
										cornerRadii[0], cornerRadii[1],
										cornerRadii[2], cornerRadii[3], 0, 0,
										0, 0 }, argb);

								tableRow.getChildAt(0).setBackgroundDrawable(
										d);
							}

						}
					}
				} else if ((i == tableLayout.getChildCount() - 1)) {
					if (tableRow.getChildCount() > 0) {
						// In the last row the first cell takes the bottom-left radius from indices
						// 6-7 and the last cell the bottom-right radius from indices 4-5, each
						// placed at its own position in the eight-value array; a last row with one
						// cell gets both bottom corners.
						if (tableRow.getChildCount() != 1) {
							for (int j = 0; j < tableRow.getChildCount(); j++) {

								if (j == 0) {

									d = createCornerDrawable(new float[] { 0, 0,
											0, 0, 0, 0, cornerRadii[6],
											cornerRadii[7] }, argb);

									tableRow.getChildAt(j).setBackgroundDrawable(
											d);

								} else if (j == tableRow.getChildCount() - 1) {

									d = createCornerDrawable(new float[] { 0, 0,
											0, 0, cornerRadii[4],
											cornerRadii[5], 0, 0 }, argb);

									tableRow.getChildAt(j).setBackgroundDrawable(
											d);

								} else {
									d = createCornerDrawable(new float[] { 0, 0,
											0, 0, 0, 0, 0, 0 }, argb);

									tableRow.getChildAt(j).setBackgroundDrawable(
											d);

								}

							}
						} else {
							d = createCornerDrawable(new float[] { 0, 0, 0, 0,
									cornerRadii[4], cornerRadii[5],
									cornerRadii[6], cornerRadii[7] }, argb);

							tableRow.getChildAt(0).setBackgroundDrawable(
									d);
						}

					}

				} else {
					// Rows between the first and last keep square corners on every cell but still
					// receive the shared color.
					if (tableRow.getChildCount() > 0) {
						for (int j = 0; j < tableRow.getChildCount(); j++) {

							d = createCornerDrawable(new float[] { 0, 0, 0, 0,
									0, 0, 0, 0 }, argb);

							tableRow.getChildAt(j).setBackgroundDrawable(
									d);

						}

					}

				}

			}
		}

	}

	// Applies one key of the current attributes to view. applyViewAttribute tries the keys any
	// view accepts and clears handled when key is not one of them; only then is the view's class
	// checked. TableLayout and TableRow are LinearLayout subclasses, and ListView and Spinner are
	// ViewGroups, so they are tested before the broader branches that would otherwise catch them.
	// A view matching none of the listed types is cast to TextView, so it must be one or the cast
	// throws ClassCastException.
	private void applyAttributeByType(View view, String key, boolean isStyleID) {
		handled = true;

		applyViewAttribute(view, key, isStyleID);
		if (handled) {
			return;
		}

		if (view instanceof TableLayout) {
			applyTableAttribute((TableLayout) view, key, isStyleID);
		} else if (view instanceof TableRow) {
			applyTableRowAttribute((TableRow) view, key, isStyleID);
		} else if (view instanceof FrameLayout) {
			applyFrameLayoutAttribute((FrameLayout) view, key);
		} else if (view instanceof LinearLayout) {

			LinearLayout layout = (LinearLayout) view;
			// A LinearLayout's own params come from its parent, so the parent must use
			// LinearLayout params or none; when absent, a wrap-content set is created here and
			// attached at the end of the branch.
			LayoutParams paramsLayout = (LayoutParams) layout.getLayoutParams();

			if (paramsLayout == null) {
				paramsLayout = new LayoutParams(new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

			}
			if (key.equalsIgnoreCase("android:gravity")) {
				String value = (String) attributes.get(key);

				// The gravity word is matched ignoring case; empty, missing or Left gives
				// Gravity.LEFT, and an unrecognised word such as start returns without changing
				// the layout.
				int gravity = Gravity.LEFT;
				if (value != null && !value.equals("")
						&& !value.equalsIgnoreCase("Left")) {

					if (value.equalsIgnoreCase("Bottom")) {
						gravity = Gravity.BOTTOM;
					} else if (value.equalsIgnoreCase("Center")) {
						gravity = Gravity.CENTER;
					} else if (value.equalsIgnoreCase("CENTER_HORIZONTAL")) {
						gravity = Gravity.CENTER_HORIZONTAL;
					} else if (value.equalsIgnoreCase("CENTER_VERTICAL")) {
						gravity = Gravity.CENTER_VERTICAL;
					} else if (value.equalsIgnoreCase("FILL")) {
						gravity = Gravity.FILL;
					} else if (value.equalsIgnoreCase("FILL_HORIZONTAL")) {
						gravity = Gravity.FILL_HORIZONTAL;
					} else if (value.equalsIgnoreCase("FILL_VERTICAL")) {
						gravity = Gravity.FILL_VERTICAL;
					} else if (value.equalsIgnoreCase("Right")) {
						gravity = Gravity.RIGHT;
					} else if (value.equalsIgnoreCase("top")) {
						gravity = Gravity.TOP;
					} else {
						return;
					}
				}

				layout.setGravity(gravity);
				return;

			}

			else if (key.equalsIgnoreCase("android:layout_width")) {
				// FILL_PARENT maps to MATCH_PARENT and WRAP_CONTENT stays WRAP_CONTENT; any other
				// value is used only if numeric, so 300.0 gives 300 pixels while match_parent
				// leaves the width as it was.
				if (((String) attributes.get(key))
						.equalsIgnoreCase("FILL_PARENT")) {
					paramsLayout.width = LayoutParams.MATCH_PARENT;
				} else if (((String) attributes.get(key))
						.equalsIgnoreCase("WRAP_CONTENT")) {
					paramsLayout.width = LayoutParams.WRAP_CONTENT;
				} else {
					String val = ((String) attributes.get(key)).trim();
					if (CommonUtils.isNumeric(val)) {
						paramsLayout.width = (int) Double.parseDouble(val);
					}
				}
			} else if (key.equalsIgnoreCase("android:layout_height")) {

				if (((String) attributes.get(key))
						.equalsIgnoreCase("FILL_PARENT")) {
					paramsLayout.height = LayoutParams.MATCH_PARENT;
				} else if (((String) attributes.get(key))
						.equalsIgnoreCase("WRAP_CONTENT")) {
					paramsLayout.height = LayoutParams.WRAP_CONTENT;
				} else {
					String val = ((String) attributes.get(key)).trim();
					if (CommonUtils.isNumeric(val)) {
						paramsLayout.height = (int) Double.parseDouble(val);
					}
				}
			} else if (key.equalsIgnoreCase("android:orientation")) {
				// Any value other than horizontal, including vertical or an unknown word, gives a
				// vertical layout.
				int orientation = android.widget.LinearLayout.VERTICAL;
				if (((String) attributes.get(key))
						.equalsIgnoreCase("horizontal")) {

					orientation = android.widget.LinearLayout.HORIZONTAL;
				}

				layout.setOrientation(orientation);
				return;
			} else if (key.equalsIgnoreCase("android:baselineAligned")) {

				// Only false is applied; true leaves the layout at its own setting, which for a
				// new LinearLayout is already baseline-aligned.
				boolean value = Boolean.parseBoolean((String) attributes
						.get(key));
				if (!value) {
					layout.setBaselineAligned(value);

				}
				return;

			} else if (key.equalsIgnoreCase("android:layout_gravity")) {
				String value = (String) attributes.get(key);
				// layout_gravity goes into the layout's own params, so it positions this layout
				// inside its parent, not its children; an unknown word keeps the gravity the
				// params already had.
				int gravity = Gravity.LEFT;
				if (value != null && !value.equals("")
						&& !value.equalsIgnoreCase("Left")) {

					if (value.equalsIgnoreCase("Bottom")) {
						gravity = Gravity.BOTTOM;
					} else if (value.equalsIgnoreCase("Center")) {
						gravity = Gravity.CENTER;
					} else if (value.equalsIgnoreCase("CENTER_HORIZONTAL")) {
						gravity = Gravity.CENTER_HORIZONTAL;
					} else if (value.equalsIgnoreCase("CENTER_VERTICAL")) {
						gravity = Gravity.CENTER_VERTICAL;
					} else if (value.equalsIgnoreCase("FILL")) {
						gravity = Gravity.FILL;
					} else if (value.equalsIgnoreCase("FILL_HORIZONTAL")) {
						gravity = Gravity.FILL_HORIZONTAL;
					} else if (value.equalsIgnoreCase("FILL_VERTICAL")) {
						gravity = Gravity.FILL_VERTICAL;
					} else if (value.equalsIgnoreCase("Right")) {
						gravity = Gravity.RIGHT;
					} else if (value.equalsIgnoreCase("top")) {
						gravity = Gravity.TOP;
					} else {
						// unknown values keep the current gravity
						gravity = paramsLayout.gravity;
					}
				}

				paramsLayout.gravity = gravity;

			} else {
				// Keys this branch does not know are reported back as unhandled and return before
				// setLayoutParams, so the params are not reattached.
				handled = false;
				return;
			}

			layout.setLayoutParams(paramsLayout);

		} else if (view instanceof RelativeLayout) {
			RelativeLayout relativeLayout = (RelativeLayout) view;
			// A RelativeLayout's own params are cast to RelativeLayout.LayoutParams, so its parent
			// must use that type or none.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativeLayout
					.getLayoutParams();

			if (params == null) {
				params = new RelativeLayout.LayoutParams(
						new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT));

			}
			if (key.equalsIgnoreCase("android:gravity")) {
				String value = (String) attributes.get(key);

				int gravity = Gravity.LEFT;
				if (value != null && !value.equals("")
						&& !value.equalsIgnoreCase("Left")) {

					if (value.equalsIgnoreCase("Bottom")) {
						gravity = Gravity.BOTTOM;
					} else if (value.equalsIgnoreCase("Center")) {
						gravity = Gravity.CENTER;
					} else if (value.equalsIgnoreCase("CENTER_HORIZONTAL")) {
						gravity = Gravity.CENTER_HORIZONTAL;
					} else if (value.equalsIgnoreCase("CENTER_VERTICAL")) {
						gravity = Gravity.CENTER_VERTICAL;
					} else if (value.equalsIgnoreCase("FILL")) {
						gravity = Gravity.FILL;
					} else if (value.equalsIgnoreCase("FILL_HORIZONTAL")) {
						gravity = Gravity.FILL_HORIZONTAL;
					} else if (value.equalsIgnoreCase("FILL_VERTICAL")) {
						gravity = Gravity.FILL_VERTICAL;
					} else if (value.equalsIgnoreCase("Right")) {
						gravity = Gravity.RIGHT;
					} else if (value.equalsIgnoreCase("top")) {
						gravity = Gravity.TOP;
					} else {
						return;
					}
				}

				relativeLayout.setGravity(gravity);
				return;

			}

			else if (key.equalsIgnoreCase("android:layout_width")) {
				if (((String) attributes.get(key))
						.equalsIgnoreCase("FILL_PARENT")) {
					params.width = LayoutParams.MATCH_PARENT;
				} else if (((String) attributes.get(key))
						.equalsIgnoreCase("WRAP_CONTENT")) {
					params.width = LayoutParams.WRAP_CONTENT;
				} else {
					String val = ((String) attributes.get(key)).trim();
					if (CommonUtils.isNumeric(val)) {
						params.width = (int) Double.parseDouble(val);
					}
				}
			} else if (key.equalsIgnoreCase("android:layout_height")) {

				if (((String) attributes.get(key))
						.equalsIgnoreCase("FILL_PARENT")) {
					params.height = LayoutParams.MATCH_PARENT;
				} else if (((String) attributes.get(key))
						.equalsIgnoreCase("WRAP_CONTENT")) {
					params.height = LayoutParams.WRAP_CONTENT;
				} else {
					String val = ((String) attributes.get(key)).trim();
					if (CommonUtils.isNumeric(val)) {
						params.height = (int) Double.parseDouble(val);
					}
				}
			} else {
				handled = false;
				return;
			}
			relativeLayout.setLayoutParams(params);

		} else if (view instanceof ImageView) {

			ImageView imageView = (ImageView) view;

			LayoutParams params = getOrCreateLayoutParams(imageView);

			// Scale type names are matched ignoring case; an unknown name returns without changing
			// the image's scale type.
			if (key.equalsIgnoreCase("android:scaleType")) {
				String value = (String) attributes.get(key);
				ScaleType scaleType = ScaleType.FIT_CENTER;
				if (value.equalsIgnoreCase("center")) {
					scaleType = ScaleType.CENTER;
				} else if (value.equalsIgnoreCase("centerCrop")) {
					scaleType = ScaleType.CENTER_CROP;
				} else if (value.equalsIgnoreCase("centerInside")) {
					scaleType = ScaleType.CENTER_INSIDE;
				} else if (value.equalsIgnoreCase("fitCenter")) {
					scaleType = ScaleType.FIT_CENTER;
				} else if (value.equalsIgnoreCase("fitEnd")) {
					scaleType = ScaleType.FIT_END;
				} else if (value.equalsIgnoreCase("fitStart")) {
					scaleType = ScaleType.FIT_START;
				} else if (value.equalsIgnoreCase("fitXY")) {
					scaleType = ScaleType.FIT_XY;
				} else if (value.equalsIgnoreCase("matrix")) {
					scaleType = ScaleType.MATRIX;
				} else {
					return;
				}
				imageView.setScaleType(scaleType);
				return;
			} else if (key.equalsIgnoreCase("android:maxWidth")) {
				// maxWidth is set directly on the ImageView with any dip suffix removed, so 120dip
				// gives 120; text that is not numeric is ignored.
				String val = ((String) attributes.get(key)).replaceAll("dip",
						" ").trim();

				if (CommonUtils.isNumeric(val)) {
					imageView.setMaxWidth((int) Double.parseDouble(val));
				}
				return;
			} else if (key.equalsIgnoreCase("android:maxHeight")) {
				String val = ((String) attributes.get(key)).replaceAll("dip",
						" ").trim();

				if (CommonUtils.isNumeric(val)) {
					imageView.setMaxHeight((int) Double.parseDouble(val));
				}
				return;
			} else if (key.equalsIgnoreCase("android:layout_width")
					|| key.equalsIgnoreCase("android:width")) {
				if (((String) attributes.get(key))
						.equalsIgnoreCase("FILL_PARENT")) {
					params.width = LayoutParams.MATCH_PARENT;
				} else if (((String) attributes.get(key))
						.equalsIgnoreCase("WRAP_CONTENT")) {
					params.width = LayoutParams.WRAP_CONTENT;
				} else {
					String val = ((String) attributes.get(key)).trim();
					if (CommonUtils.isNumeric(val)) {
						params.width = (int) Double.parseDouble(val);
					}
				}
			} else if (key.equalsIgnoreCase("android:layout_height")
					|| key.equalsIgnoreCase("android:height")) {

				if (((String) attributes.get(key))
						.equalsIgnoreCase("FILL_PARENT")) {
					params.height = LayoutParams.MATCH_PARENT;
				} else if (((String) attributes.get(key))
						.equalsIgnoreCase("WRAP_CONTENT")) {
					params.height = LayoutParams.WRAP_CONTENT;
				} else {
					String val = ((String) attributes.get(key)).trim();
					if (CommonUtils.isNumeric(val)) {
						params.height = (int) Double.parseDouble(val);
					}
				}
			} else if (key.equalsIgnoreCase("android:tint")) {
				// The tint is drawn with SRC_ATOP, so the color replaces the image's colors
				// wherever the image is opaque and keeps its transparent areas.
				imageView.setColorFilter(
						Color.parseColor((String) attributes.get(key)),
						Mode.SRC_ATOP);
				return;
			} else if (key.equalsIgnoreCase("android:adjustViewBounds")) {
				// Only the words true and false, in any case, change adjustViewBounds; other text
				// is ignored.
				String value = (String) attributes.get(key);
				if (value.equalsIgnoreCase("true")) {
					imageView.setAdjustViewBounds(true);
				} else if (value.equalsIgnoreCase("false")) {

					imageView.setAdjustViewBounds(false);
				}
				return;
			} else if (key.equalsIgnoreCase("android:layout_gravity")) {
				String value = (String) attributes.get(key);
				int gravity = Gravity.LEFT;
				if (value != null && !value.equals("")
						&& !value.equalsIgnoreCase("Left")) {

					if (value.equalsIgnoreCase("Bottom")) {
						gravity = Gravity.BOTTOM;
					} else if (value.equalsIgnoreCase("Center")) {
						gravity = Gravity.CENTER;
					} else if (value.equalsIgnoreCase("CENTER_HORIZONTAL")) {
						gravity = Gravity.CENTER_HORIZONTAL;
					} else if (value.equalsIgnoreCase("CENTER_VERTICAL")) {
						gravity = Gravity.CENTER_VERTICAL;
					} else if (value.equalsIgnoreCase("FILL")) {
						gravity = Gravity.FILL;
					} else if (value.equalsIgnoreCase("FILL_HORIZONTAL")) {
						gravity = Gravity.FILL_HORIZONTAL;
					} else if (value.equalsIgnoreCase("FILL_VERTICAL")) {
						gravity = Gravity.FILL_VERTICAL;
					} else if (value.equalsIgnoreCase("Right")) {
						gravity = Gravity.RIGHT;
					} else if (value.equalsIgnoreCase("top")) {
						gravity = Gravity.TOP;
					} else {
						// unknown values keep the current gravity
						gravity = params.gravity;
					}
				}

				params.gravity = gravity;

			} else {
				// Other keys return without touching the params or the handled flag.
				return;
			}

			imageView.setLayoutParams(params);

		} else if (view instanceof ListView) {
			String[] divider;
			ListView listView = (ListView) view;
			if (key.equalsIgnoreCase("android:divider")) {
				// divider is a comma list of #RRGGBB colors, each given alpha 0x99 (153 of 255);
				// one color becomes a solid divider and several become a gradient from top-left to
				// bottom-right, so #FF0000,#0000FF fades red into blue.
				divider = ((String) attributes.get(key)).split(",");
				int[] colors = new int[divider.length];
				for (int i = 0; i < divider.length; i++) {
					final int rgb[] = parseHexColor(divider[i]);
					final int col = Color.argb(0x99,
							rgb[0],
							rgb[1],
							rgb[2]);
					colors[i] = col;
				}
				Drawable dividerDrawable = new ColorDrawable(colors[0]);
				if (colors.length == 1) {
					dividerDrawable = new ColorDrawable(colors[0]);

				} else {

					dividerDrawable = new GradientDrawable(
							GradientDrawable.Orientation.TL_BR, colors);
				}

				listView.setDivider(dividerDrawable);
			} else if (key.equalsIgnoreCase("android:layout_width")
					|| key.equalsIgnoreCase("android:width")) {
				applyWidth(key, listView);
			} else if (key.equalsIgnoreCase("android:layout_height")
					|| key.equalsIgnoreCase("android:height")) {
				applyHeight(key, listView);
			} else {
				handled = false;
			}
		} else if (view instanceof Spinner) {
			// Only android:width and android:height change a spinner; other keys, including
			// layout_width, leave it unchanged and leave handled set.
			Spinner spinner = (Spinner) view;
			LayoutParams params = (LayoutParams) spinner.getLayoutParams();
			if (params == null) {
				params = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
			}
			if (key.equalsIgnoreCase("android:width")) {
				applyWidth(key, spinner);
			} else if (key.equalsIgnoreCase("android:height")) {
				applyHeight(key, spinner);
			} else if (key.equalsIgnoreCase("android:gravity")) {
				// gravity is not applied to spinners
			}

		} else if (view instanceof com.infosys.uicomponents.WrapLayout) {
			com.infosys.uicomponents.WrapLayout wrapLayout = (com.infosys.uicomponents.WrapLayout) view;

			// Here gravity sets how the WrapLayout places its children, through setContentGravity,
			// with the same word mapping as the other gravity branches.
			if (key.equalsIgnoreCase("android:gravity")) {
				String value = (String) attributes.get(key);

				int gravity = Gravity.LEFT;
				if (value != null && !value.equals("")
						&& !value.equalsIgnoreCase("Left")) {

					if (value.equalsIgnoreCase("Bottom")) {
						gravity = Gravity.BOTTOM;
					} else if (value.equalsIgnoreCase("Center")) {
						gravity = Gravity.CENTER;
					} else if (value.equalsIgnoreCase("CENTER_HORIZONTAL")) {
						gravity = Gravity.CENTER_HORIZONTAL;
					} else if (value.equalsIgnoreCase("CENTER_VERTICAL")) {
						gravity = Gravity.CENTER_VERTICAL;
					} else if (value.equalsIgnoreCase("FILL")) {
						gravity = Gravity.FILL;
					} else if (value.equalsIgnoreCase("FILL_HORIZONTAL")) {
						gravity = Gravity.FILL_HORIZONTAL;
					} else if (value.equalsIgnoreCase("FILL_VERTICAL")) {
						gravity = Gravity.FILL_VERTICAL;
					} else if (value.equalsIgnoreCase("Right")) {
						gravity = Gravity.RIGHT;
					} else if (value.equalsIgnoreCase("top")) {
						gravity = Gravity.TOP;
					} else {
						return;
					}
				}

				wrapLayout.setContentGravity(gravity);

			} else if (key.equalsIgnoreCase("android:layout_gravity")) {
				String value = (String) attributes.get(key);
				LayoutParams params = (LayoutParams) wrapLayout.getLayoutParams();

				if (params == null) {
					params = new LayoutParams(new LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				}

				int gravity = Gravity.LEFT;
				if (value != null && !value.equals("")
						&& !value.equalsIgnoreCase("Left")) {

					if (value.equalsIgnoreCase("Bottom")) {
						gravity = Gravity.BOTTOM;
					} else if (value.equalsIgnoreCase("Center")) {
						// Center layout gravity also raises the layout's minimum width to the full
						// screen width from AppConstants.SCREEN_WIDTH.
						wrapLayout.setMinimumWidth(AppConstants.SCREEN_WIDTH);
						gravity = Gravity.CENTER;
					} else if (value.equalsIgnoreCase("CENTER_HORIZONTAL")) {
						gravity = Gravity.CENTER_HORIZONTAL;
					} else if (value.equalsIgnoreCase("CENTER_VERTICAL")) {
						gravity = Gravity.CENTER_VERTICAL;
					} else if (value.equalsIgnoreCase("FILL")) {
						gravity = Gravity.FILL;
					} else if (value.equalsIgnoreCase("FILL_HORIZONTAL")) {
						gravity = Gravity.FILL_HORIZONTAL;
					} else if (value.equalsIgnoreCase("FILL_VERTICAL")) {
						gravity = Gravity.FILL_VERTICAL;
					} else if (value.equalsIgnoreCase("Right")) {
						gravity = Gravity.RIGHT;
					} else if (value.equalsIgnoreCase("top")) {
						gravity = Gravity.TOP;
					} else {
						// unknown values keep the current gravity
						gravity = params.gravity;
					}
				}

				params.gravity = gravity;
				wrapLayout.setLayoutParams(params);

			} else if (key.equalsIgnoreCase("android:layout_width")
					|| key.equalsIgnoreCase("android:width")) {
				applyWidth(key, wrapLayout);
			} else if (key.equalsIgnoreCase("android:Combo_ChildAlignment")) {
				// top, bottom and none are passed on in lower case; any other word is passed as
				// center.
				String alignment = (String) attributes.get(key);
				if (alignment.equalsIgnoreCase("top")) {
					wrapLayout.setChildAlignment("top");
				} else if (alignment.equalsIgnoreCase("bottom")) {
					wrapLayout.setChildAlignment("bottom");
				} else if (alignment.equalsIgnoreCase("none")) {
					wrapLayout.setChildAlignment("none");
				} else {
					wrapLayout.setChildAlignment("center");
				}
			} else {
				handled = false;
			}

		} else if (view instanceof ViewGroup) {
			// Other ViewGroups accept only width and height; remaining keys return with handled
			// still true.
			if (key.equalsIgnoreCase("android:layout_width")
					|| key.equalsIgnoreCase("android:width")) {
				applyWidth(key, view);
			} else if (key.equalsIgnoreCase("android:layout_height")
					|| key.equalsIgnoreCase("android:height")) {
				applyHeight(key, view);
			}

		} else {

			// Views reaching this branch are treated as TextViews, which covers EditText, Button,
			// CheckBox and the other TextView subclasses.
			TextView textView = (TextView) view;
			LayoutParams params = null;

			if (key.equalsIgnoreCase("android:textSize")) {

				// textSize is passed to setTextSize as sp, matching parseStyles, which stores
				// plain and sp values as sp numbers and converts other units to sp.
				textView.setTextSize(Float
						.parseFloat(((String) attributes.get(key)).trim()));
			} else if (key.equalsIgnoreCase("android:textColor")) {
				textView.setTextColor(Color
						.parseColor((String) attributes.get(key)));
			}

			else if (key.equalsIgnoreCase("android:gravity")) {
				String value = (String) attributes.get(key);

				int gravity = Gravity.LEFT;
				// EditText ignores Center gravity and is left-aligned instead.
				if (textView instanceof EditText
						&& value.equalsIgnoreCase("Center")) {
					value = "Left";
				}
				if (value != null && !value.equals("")
						&& !value.equalsIgnoreCase("Left")) {

					if (value.equalsIgnoreCase("Bottom")) {
						gravity = Gravity.BOTTOM;
					} else if (value.equalsIgnoreCase("Center")) {
						gravity = Gravity.CENTER;
					} else if (value.equalsIgnoreCase("CENTER_HORIZONTAL")) {
						gravity = Gravity.CENTER_HORIZONTAL;
					} else if (value.equalsIgnoreCase("CENTER_VERTICAL")) {
						gravity = Gravity.CENTER_VERTICAL;
					} else if (value.equalsIgnoreCase("FILL")) {
						gravity = Gravity.FILL;
					} else if (value.equalsIgnoreCase("FILL_HORIZONTAL")) {
						gravity = Gravity.FILL_HORIZONTAL;
					} else if (value.equalsIgnoreCase("FILL_VERTICAL")) {
						gravity = Gravity.FILL_VERTICAL;
					} else if (value.equalsIgnoreCase("Right")) {
						gravity = Gravity.RIGHT;
					} else if (value.equalsIgnoreCase("top")) {
						gravity = Gravity.TOP;
					} else {
						return;
					}
				}

				textView.setGravity(gravity);

			}

			else if (key.equalsIgnoreCase("android:layout_gravity")) {

				// MarqueeTextView keeps its own layout gravity; the key is consumed without
				// effect.
				if (!(view instanceof MarqueeTextView)) {

					String gravity = (String) attributes.get(key);
					LayoutParams gravityParams = (LayoutParams) textView
							.getLayoutParams();

					if (gravityParams == null) {
						gravityParams = new LayoutParams(new LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT));

					}

					int gravityInt = Gravity.LEFT;
					if (gravity != null && !gravity.equals("")
							&& !gravity.equalsIgnoreCase("Left")) {
						if (gravity.equalsIgnoreCase("Bottom")) {
							gravityInt = Gravity.BOTTOM;
						} else if (gravity.equalsIgnoreCase("Center")) {
							gravityInt = Gravity.CENTER;
						} else if (gravity.equalsIgnoreCase("CENTER_HORIZONTAL")) {
							gravityInt = Gravity.CENTER_HORIZONTAL;
						} else if (gravity.equalsIgnoreCase("CENTER_VERTICAL")) {
							gravityInt = Gravity.CENTER_VERTICAL;
						} else if (gravity.equalsIgnoreCase("FILL")) {
							gravityInt = Gravity.FILL;
						} else if (gravity.equalsIgnoreCase("FILL_HORIZONTAL")) {
							gravityInt = Gravity.FILL_HORIZONTAL;
						} else if (gravity.equalsIgnoreCase("FILL_VERTICAL")) {
							gravityInt = Gravity.FILL_VERTICAL;
						} else if (gravity.equalsIgnoreCase("Right")) {
							gravityInt = Gravity.RIGHT;
						} else if (gravity.equalsIgnoreCase("top")) {
							gravityInt = Gravity.TOP;
						} else {
							// unknown values keep the current gravity
							gravityInt = gravityParams.gravity;
						}
					}

					gravityParams.gravity = gravityInt;
					textView.setLayoutParams(gravityParams);
				}

			}

			else if (key.equalsIgnoreCase("android:height")
					|| key.equalsIgnoreCase("android:layout_height")) {

				params = getOrCreateLayoutParams(textView);

				// Named sizes go through the layout params, while a numeric height is applied with
				// setHeight, which fixes the TextView's own height in pixels, so 40.0 gives
				// exactly 40. Installing the copy of defaultParams drops any margins, weight or
				// gravity already on the view, so the outcome depends on which key the HashMap
				// walk in applyStyle reaches first.
				if (((String) attributes.get(key))
						.equalsIgnoreCase("FILL_PARENT")) {
					params.height = LayoutParams.MATCH_PARENT;
				} else if (((String) attributes.get(key))
						.equalsIgnoreCase("WRAP_CONTENT")) {
					params.height = LayoutParams.WRAP_CONTENT;
				} else {
					// A numeric height resets the params to a copy of defaultParams unless the
					// current height is already WRAP_CONTENT.
					if (textView.getLayoutParams() != null
							&& textView.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
					} else {

						textView.setLayoutParams(new LayoutParams(defaultParams));
					}
					textView.setHeight((int) Double
							.parseDouble(((String) attributes.get(key))
									.replaceAll("dip", " ").trim()));

					return;

				}
				textView.setLayoutParams(params);

			} else if (key.equalsIgnoreCase("android:width")
					|| key.equalsIgnoreCase("android:layout_width")) {

				params = getOrCreateLayoutParams(textView);

				// Width mirrors the height branch: named sizes change the params, while a numeric
				// width is applied with setWidth after the same possible reset to wrap-content
				// params.
				if (((String) attributes.get(key))
						.equalsIgnoreCase("FILL_PARENT")) {
					params.width = LayoutParams.MATCH_PARENT;
				} else if (((String) attributes.get(key))
						.equalsIgnoreCase("WRAP_CONTENT")) {
					params.width = LayoutParams.WRAP_CONTENT;
				} else {
					if (textView.getLayoutParams() != null
							&& textView.getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
					} else {

						textView.setLayoutParams(new LayoutParams(defaultParams));
					}
					textView.setWidth((int) Double
							.parseDouble(((String) attributes.get(key))
									.replaceAll("dip", " ").trim()));

					return;

				}
				textView.setLayoutParams(params);

			}

			else if (key.equalsIgnoreCase("android:imeOptions")) {

				String imeOptions = (String) attributes.get(key);
				int options = 0;

				// Only actionDone and actionNext are mapped; any other value returns and keeps the
				// current IME options.
				if (imeOptions.equalsIgnoreCase("actionDone")) {
					options = EditorInfo.IME_ACTION_DONE;
				} else if (imeOptions.equalsIgnoreCase("actionNext")) {
					options = EditorInfo.IME_ACTION_NEXT;

				} else {

					return;
				}
				textView.setImeOptions(options);
			}

			else if (key.equalsIgnoreCase("android:typeface")) {

				// The typeface name is resolved by CommonUtils.loadTypeface with the shared
				// application context.
				textView.setTypeface(CommonUtils.loadTypeface(
						(String) attributes.get(key),
						AppConstants.SHARED_CONTEXT));

			} else if (key.equalsIgnoreCase("android:autoLink")) {

				String value = ((String) attributes.get(key)).replaceAll("dip",
						" ").trim();

				// autoLink must be the numeric Linkify mask, such as 1 for web URLs or 15 for all
				// kinds; Linkify works on the text present now, so text set afterwards is not
				// linked.
				if (CommonUtils.isNumeric(value)) {

					Linkify.addLinks(textView, (int) Double.parseDouble(value));
				}
			} else if (key.equalsIgnoreCase("android:textStyle")) {

				String value = (String) attributes.get(key);

				Typeface tf = null;

				// BOLD sets a bold typeface. ITALIC and BOLD_ITALIC wrap the current text in a
				// StyleSpan instead, so they only style text already set and are lost when the
				// text is replaced. Any other value sets Typeface.NORMAL on the default bold
				// family.
				if (value.equalsIgnoreCase("BOLD")) {

					tf = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD);

				} else if (value.equalsIgnoreCase("ITALIC")) {
					Spannable text = new SpannableString(
							textView.getText().toString());
					StyleSpan span = new StyleSpan(android.graphics.Typeface.ITALIC);
					text.setSpan(span, 0, text.length(), 0);
					textView.setText(text);

					return;
				} else if (value.equalsIgnoreCase("BOLD_ITALIC")) {
					Spannable text = new SpannableString(
							textView.getText().toString());
					StyleSpan span = new StyleSpan(android.graphics.Typeface.BOLD_ITALIC);
					text.setSpan(span, 0, text.length(), 0);
					textView.setText(text);

					return;
				} else {
					tf = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.NORMAL);

				}

				textView.setTypeface(tf);
			} else if (key.equalsIgnoreCase("android:singleLine")) {
				// Only true, in any case, makes the view single-line; every other value turns
				// single-line off.
				if (((String) attributes.get(key)).equalsIgnoreCase("true")) {

					textView.setSingleLine();

				} else {
					textView.setSingleLine(false);

				}
			} else if (key.equalsIgnoreCase("android:scrollHorizontally")) {
				boolean scrollHorizontally = ((String) attributes.get(key))
						.equalsIgnoreCase("true");
				textView.setHorizontallyScrolling(scrollHorizontally);
			} else if (key.equalsIgnoreCase("android:ellipsize")) {
				String value = (String) attributes.get(key);
				TruncateAt truncateAt = null;
				// start, middle, end and marquee map to TruncateAt values; other words return and
				// leave ellipsizing as it was.
				if (value.equalsIgnoreCase("start")) {
					truncateAt = TruncateAt.START;
				} else if (value.equalsIgnoreCase("middle")) {
					truncateAt = TruncateAt.MIDDLE;
				} else if (value.equalsIgnoreCase("end")) {
					truncateAt = TruncateAt.END;
				} else if (value.equalsIgnoreCase("marquee")) {
					truncateAt = TruncateAt.MARQUEE;
				} else {
					return;
				}

				textView.setEllipsize(truncateAt);
			} else if (key.equalsIgnoreCase("android:marqueeRepeatLimit")) {
				String value = ((String) attributes.get(key)).replaceAll("dip",
						" ").trim();

				if (CommonUtils.isNumeric(value)) {
					textView.setMarqueeRepeatLimit((int) Double
							.parseDouble(value));
				}

			} else if (key.equalsIgnoreCase("android:ShadowColor")) {

				// The shadow is applied when the ShadowColor key comes up, reading its companion
				// keys directly: radius defaults to 1 and both offsets to 2 pixels, so a style
				// with only ShadowColor #000000 gets setShadowLayer(1, 2, 2, black). shadowRadius,
				// shadowDx and shadowDy on their own apply nothing.
				float radius = 1;
				if (attributes.get("android:shadowRadius") != null) {
					radius = Float.parseFloat((String) attributes
							.get("android:shadowRadius"));
				}
				float dx = 2;
				if (attributes.get("android:shadowDx") != null) {
					dx = Float.parseFloat((String) attributes
							.get("android:shadowDx"));
				}
				float dy = 2;
				if (attributes.get("android:shadowDy") != null) {
					dy = Float.parseFloat((String) attributes
							.get("android:shadowDy"));
				}

				textView.setShadowLayer(radius, dx, dy,
						Color.parseColor((String) attributes.get(key)));

			} else if (key.equalsIgnoreCase("android:lines")) {
				String value = ((String) attributes.get(key)).replaceAll("dip",
						" ").trim();

				if (CommonUtils.isNumeric(value)) {
					textView.setLines((int) Double.parseDouble(value));
				}

			} else if (key.equalsIgnoreCase("android:lineSpacingExtra")) {
				String value = ((String) attributes.get(key)).replaceAll("dip",
						" ").trim();

				if (CommonUtils.isNumeric(value)) {
					// The extra spacing is added in pixels with a multiplier of 1, so each line
					// grows by exactly that amount.
					textView.setLineSpacing(
							(float) Double.parseDouble(value), 1);
				}

			} else if (key.equalsIgnoreCase("android:minLines")) {
				String value = ((String) attributes.get(key)).replaceAll("dip",
						" ").trim();

				if (CommonUtils.isNumeric(value)) {
					textView.setMinLines((int) Double.parseDouble(value));
				}

			} else if (key.equalsIgnoreCase("android:maxLines")) {
				String value = ((String) attributes.get(key)).replaceAll("dip",
						" ").trim();

				if (CommonUtils.isNumeric(value)) {
					textView.setMaxLines((int) Double.parseDouble(value));
				}

			} else if (key.equalsIgnoreCase("android:maxHeight")) {
				String value = ((String) attributes.get(key)).replaceAll("dip",
						" ").trim();

				if (CommonUtils.isNumeric(value)) {
					textView.setMaxHeight((int) Double.parseDouble(value));
				}

			} else if (key.equalsIgnoreCase("android:maxWidth")) {
				String value = ((String) attributes.get(key)).replaceAll("dip",
						" ").trim();

				if (CommonUtils.isNumeric(value)) {
					textView.setMaxWidth((int) Double.parseDouble(value));
				}

			} else if (key.equalsIgnoreCase("android:textColorHighlight")) {

				textView.setHighlightColor(Color.parseColor((String) attributes
						.get(key)));

			}

			else if (key.equalsIgnoreCase("android:completionThreshold")) {
				// completionThreshold, popupBackground and dropDownWidth only mean something for
				// AutoCompleteTextView; other views return at once.
				if (!(view instanceof AutoCompleteTextView)) {
					return;
				}
				String value = ((String) attributes.get(key)).replaceAll("dip",
						" ").trim();

				if (CommonUtils.isNumeric(value)) {
					((AutoCompleteTextView) view).setThreshold((int) Double
							.parseDouble(value));
				}

			}

			else if (key.equalsIgnoreCase("android:popupBackground")) {
				// the popup background is accepted but not applied
				if (!(view instanceof AutoCompleteTextView)) {
					return;
				}

			}

			else if (key.equalsIgnoreCase("android:dropDownWidth")) {
				if (!(view instanceof AutoCompleteTextView)) {
					return;
				}
				AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) view;

				String value = ((String) attributes.get(key));

				// fill_parent, match_parent and wrap_content are matched before the numeric parse;
				// a dropDownWidth converted by parseStyles arrives as pixel text such as 250.0.
				if (value.equalsIgnoreCase("fill_parent")
						|| value.equalsIgnoreCase("match_parent")) {

					autoCompleteTextView
							.setDropDownWidth(LayoutParams.MATCH_PARENT);

					return;
				} else if (value.equalsIgnoreCase("wrap_content")) {
					autoCompleteTextView
							.setDropDownWidth(LayoutParams.WRAP_CONTENT);

					return;

				}

				value = ((String) attributes.get(key)).replaceAll("dip", " ")
						.trim();

				if (CommonUtils.isNumeric(value)) {

					autoCompleteTextView
							.setDropDownWidth((int) Double.parseDouble(value));
				}

			} else {
				handled = false;
			}

		}

	}

	// Handles keys any view accepts: background, minimum sizes, weight, padding, visibility,
	// backgroundDrawable and margins. The margin and weight keys cast the view's params to
	// LinearLayout.LayoutParams, so the view's parent must use that type or none. Keys it does not
	// know clear handled so that applyAttributeByType tries the view's type next.
	private void applyViewAttribute(View view, String key,
			boolean applyNonDpAttribute) {

		if (key.equalsIgnoreCase("android:background")) {

			String color = ((String) attributes.get(key));
			// The word bordered selects the platform alert_dark_frame drawable instead of a color.
			if (color.equalsIgnoreCase("bordered")) {
				view.setBackgroundResource(android.R.drawable.alert_dark_frame);
			} else {
				// Leaf views and the listed ViewGroup kinds get the color unless they are
				// EditText, Spinner or Button; RadioButton and CheckBox are Button subclasses, so
				// the first check skips them and the second gives the color back. Any other
				// ViewGroup always gets the color.
				if (!(view instanceof ViewGroup)
						|| (view instanceof Spinner)
						|| (view instanceof com.infosys.uicomponents.WrapLayout)
						|| (view instanceof RadioOptionRow)
						|| (view instanceof com.infosys.uicomponents.OptionRowView)) {

					if (!(view instanceof EditText)
							&& !(view instanceof Spinner)
							&& !(view instanceof Button)) {
						view.setBackgroundColor(Color
								.parseColor((String) attributes.get(key)));
					}

					if ((view instanceof RadioButton)
							|| (view instanceof CheckBox)) {
						view.setBackgroundColor(Color
								.parseColor((String) attributes.get(key)));
					}
				} else {
					view.setBackgroundColor(Color
							.parseColor((String) attributes.get(key)));
				}
			}

		} else if (key.equalsIgnoreCase("android:minHeight")) {

			String val = ((String) attributes.get(key)).replaceAll("dip", " ")
					.trim();

			if (CommonUtils.isNumeric(val)) {
				view.setMinimumHeight((int) Double.parseDouble(val));
			}
		} else if (key.equalsIgnoreCase("android:minWidth")) {

			// Property requires minWidth and it's work only proper work when
			// view width will wrap_content.
			LayoutParams params = (LayoutParams) view.getLayoutParams();
			// Setting a minimum width forces the layout width to WRAP_CONTENT, overriding any
			// width applied earlier in the same style.
			if (params == null) {
				params = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				view.setLayoutParams(params);
			} else if (params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
				params.width = LayoutParams.WRAP_CONTENT;
				view.setLayoutParams(params);
			}

			String val = ((String) attributes.get(key)).replaceAll("dip", " ")
					.trim();
			if (CommonUtils.isNumeric(val)) {
				view.setMinimumWidth((int) Double.parseDouble(val));
			}

		} else if (key.toLowerCase().startsWith("android:weight")) {

			// The weight is stored on the view's LinearLayout params; text that is not numeric
			// keeps the current weight, which is still logged and reattached.
			LayoutParams params = (LayoutParams) view.getLayoutParams();
			if (params == null)
				params = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
			String value = ((String) attributes.get(key)).trim();
			if (CommonUtils.isNumeric(value))
				params.weight = (float) Double.parseDouble(value);
			Log.d("MCONNECT",
					"Layout weight -> " + params.weight);

			view.setLayoutParams(params);
		} else if (key.toLowerCase().equalsIgnoreCase("android:padding")) {

			String val = ((String) attributes.get(key)).replaceAll("dip", " ")
					.trim();
			int padding;
			if (CommonUtils.isNumeric(val)) {
				padding = (int) Double.parseDouble(val);

				// CheckBox and RadioButton add the padding to their existing left padding, so an
				// existing 40 with padding 8 gives 48 on the left and 8 on the other sides.
				if (view instanceof CheckBox || view instanceof RadioButton) {
					view.setPadding(padding + view.getPaddingLeft(), padding,
							padding, padding);
				} else {
					view.setPadding(padding, padding, padding, padding);

				}

			}

		} else if (key.toLowerCase()
				.equalsIgnoreCase("android:paddingleft")) {
			int padding = parseDipValue(view, key);
			int right = view.getPaddingRight();
			int top = view.getPaddingTop();
			int bottom = view.getPaddingBottom();
			// For CheckBox and RadioButton, paddingleft is added to the existing left padding and
			// the other three sides are set to 0; other views keep their top, right and bottom
			// padding.
			if (view instanceof CheckBox || view instanceof RadioButton) {
				view.setPadding(padding + view.getPaddingLeft(), 0, 0, 0);
			} else {
				view.setPadding(padding, top, right, bottom);
			}

		} else if (key.toLowerCase()
				.equalsIgnoreCase("android:paddingtop")) {
			// paddingtop, paddingright and paddingbottom each replace one side and keep the other
			// three.
			int padding = parseDipValue(view, key);

			int right = view.getPaddingRight();
			view.setPadding(view.getPaddingLeft(), padding, right,
					view.getPaddingBottom());

		} else if (key
				.toLowerCase().equalsIgnoreCase("android:paddingright")) {
			int padding = parseDipValue(view, key);
			int top = view.getPaddingTop();
			view.setPadding(view.getPaddingLeft(), top, padding,
					view.getPaddingBottom());

		}

		else if (key.toLowerCase().equalsIgnoreCase(
				"android:paddingbottom")) {
			int padding = parseDipValue(view, key);
			int top = view.getPaddingTop();
			view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(),
					padding);

		} else if (key.equalsIgnoreCase("android:visibility")) {

			// Only INVISIBLE and GONE hide the view; any other value makes it visible.
			if (((String) attributes.get(key)).equalsIgnoreCase("INVISIBLE")) {

				view.setVisibility(View.INVISIBLE);
			} else if (((String) attributes.get(key))
					.equalsIgnoreCase("GONE")) {
				view.setVisibility(View.GONE);

			} else {
				view.setVisibility(View.VISIBLE);
			}
		}

		else if (key
				.equalsIgnoreCase("android:backgroundDrawable")) {
			// parseStyles stores backgroundDrawable with an empty value; what matters are the
			// property values merged into the same map, which createGradientDrawable reads.
			RoundedStateDrawable drawable = createGradientDrawable();
			view.setBackgroundDrawable(drawable);
		} else if (key.equalsIgnoreCase("android:layout_marginleft")) {
			String val = (String) attributes.get(key);
			LayoutParams params = (LayoutParams) view.getLayoutParams();
			if (params == null) {
				params = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
			}
			// Margin values must be numeric; parseStyles stores converted margins as text such as
			// 10.0, and Double.parseDouble throws NumberFormatException for anything else.
			params.leftMargin = (int) Double.parseDouble(val);
			view.setLayoutParams(params);

		} else if (key.equalsIgnoreCase("android:layout_marginright")) {
			String val = (String) attributes.get(key);
			LayoutParams params = (LayoutParams) view.getLayoutParams();
			if (params == null) {
				params = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
			}
			params.rightMargin = (int) Double.parseDouble(val);
			view.setLayoutParams(params);

		} else if (key
				.equalsIgnoreCase("android:layout_marginbottom")) {
			String val = (String) attributes.get(key);
			LayoutParams params = (LayoutParams) view.getLayoutParams();
			if (params == null) {
				params = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
			}
			params.bottomMargin = (int) Double.parseDouble(val);
			view.setLayoutParams(params);

		} else if (key
				.equalsIgnoreCase("android:layout_margintop")) {
			String val = (String) attributes.get(key);
			LayoutParams params = (LayoutParams) view.getLayoutParams();
			if (params == null) {
				params = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
			}
			params.topMargin = (int) Double.parseDouble(val);
			view.setLayoutParams(params);

		} else if (key.equalsIgnoreCase("android:layout_margin")) {

			// layout_margin sets all four margins to the same pixel value.
			int val = (int) Double.parseDouble((String) attributes.get(key));

			LayoutParams params = (LayoutParams) view.getLayoutParams();
			if (params == null) {
				params = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
			}
			params.setMargins(val, val, val, val);

			view.setLayoutParams(params);

		} else {
			handled = false;
		}

	}

	// Turns a comma list of #RRGGBB colors into ARGB ints with alpha 0x99, so #000000 gives
	// 0x99000000. It parses through AppConstants.UTILITY_INSTANCE, so that instance must be set
	// before this static method is used.
	public static int[] parseTranslucentColors(String colorList) {
		String[] values = colorList.split(",");
		int[] colors = new int[values.length];

		for (int i = 0; i < values.length; i++) {
			final int rgb[] = AppConstants.UTILITY_INSTANCE.parseHexColor(values[i]);
			colors[i] = Color.argb(0x99, rgb[0], rgb[1], rgb[2]);
		}
		return colors;
	}

	// Loads style into attributes and applies each key in turn. HashMap key order is not fixed, so
	// a style cannot rely on one key running before another; keys that replace layout params, such
	// as minWidth or a numeric TextView width, can undo margins applied earlier. An unknown style
	// leaves attributes empty and nothing is applied.
	public void applyStyle(View view, String style, boolean isStyleID) {
		currentStyle = style;

		loadAttributes(style);

		if (attributes != null) {

			Set<String> keys = attributes.keySet();
			for (String key : keys) {

				applyAttributeByType(view, key, isStyleID);
			}

		}
	}

	// Applies gravity and padding from a map the caller passes in, not from the loaded attributes
	// field, so it works with any map, such as one returned by getAttributes.
	public void applyContainerStyle(RelativeLayout view, HashMap attributes) {

		String value = (String) attributes.get("android:gravity");
		// Empty, missing or Left gives LEFT; an unknown word clears knownGravity and leaves the
		// layout's gravity untouched.
		int gravity = Gravity.LEFT;
		boolean knownGravity = true;
		if (value != null && !value.equals("")
				&& !value.equalsIgnoreCase("Left")) {

			if (value.equalsIgnoreCase("Bottom")) {
				gravity = Gravity.BOTTOM;
			} else if (value.equalsIgnoreCase("Center")) {
				gravity = Gravity.CENTER;
			} else if (value.equalsIgnoreCase("CENTER_HORIZONTAL")) {
				gravity = Gravity.CENTER_HORIZONTAL;
			} else if (value.equalsIgnoreCase("CENTER_VERTICAL")) {
				gravity = Gravity.CENTER_VERTICAL;
			} else if (value.equalsIgnoreCase("FILL")) {
				gravity = Gravity.FILL;
			} else if (value.equalsIgnoreCase("FILL_HORIZONTAL")) {
				gravity = Gravity.FILL_HORIZONTAL;
			} else if (value.equalsIgnoreCase("FILL_VERTICAL")) {
				gravity = Gravity.FILL_VERTICAL;
			} else if (value.equalsIgnoreCase("Right")) {
				gravity = Gravity.RIGHT;
			} else if (value.equalsIgnoreCase("top")) {
				gravity = Gravity.TOP;
			} else {
				knownGravity = false;
			}
		}

		if (knownGravity) {
			view.setGravity(gravity);
		}

		value = (String) attributes.get("android:paddingleft");

		if (value != null) {

			// Each side key replaces all padding and zeroes the other three sides, so only the
			// last one present takes effect, and android:padding, if present, overrides them all.
			// Values may be decimal text such as "8.0" from parseStyles.
			view.setPadding((int) Double.parseDouble(value), 0, 0, 0);
		}

		value = (String) attributes.get("android:paddingtop");
		if (value != null) {

			view.setPadding(0, (int) Double.parseDouble(value), 0, 0);
		}

		value = (String) attributes.get("android:paddingright");
		if (value != null) {

			view.setPadding(0, 0, (int) Double.parseDouble(value), 0);
		}
		value = (String) attributes.get("android:paddingbottom");
		if (value != null) {

			view.setPadding(0, 0, 0, (int) Double.parseDouble(value));
		}

		value = (String) attributes.get("android:padding");
		if (value != null) {
			int padding = (int) Double.parseDouble(value);
			view.setPadding(padding, padding, padding, padding);
		}

	}

	public void setTableBordered(boolean tableBordered) {
		this.tableBordered = tableBordered;
	}

	// Replaces the view's layout params with new wrap-content RelativeLayout params carrying the
	// alignment rules of style, so any size or margins set before are dropped. Each flag applies
	// only when its trimmed value is true in any case. The style is loaded through
	// AppConstants.UTILITY_INSTANCE; when that is this instance, the shared attributes field
	// changes too.
	public void applyRelativeLayoutRules(View view, String style) {
		HashMap styleAttributes = AppConstants.UTILITY_INSTANCE.loadAttributes(style);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		if (styleAttributes.get("android:layout_alignParentLeft") != null
				&& ((String) styleAttributes.get("android:layout_alignParentLeft")).trim()
						.equalsIgnoreCase("true")) {
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		}
		if (styleAttributes.get("android:layout_alignParentRight") != null
				&& ((String) styleAttributes.get("android:layout_alignParentRight")).trim()
						.equalsIgnoreCase("true")) {
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}

		// only the first centering attribute present is considered
		if (styleAttributes.get("android:layout_centerInParent") != null) {
			if (((String) styleAttributes.get("android:layout_centerInParent")).trim()
					.equalsIgnoreCase("true")) {
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
			}
		} else if (styleAttributes.get("android:layout_centerHorizontal") != null) {
			if (((String) styleAttributes.get("android:layout_centerHorizontal")).trim()
					.equalsIgnoreCase("true")) {
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			}
		} else if (styleAttributes.get("android:layout_centerVertical") != null
				&& ((String) styleAttributes.get("android:layout_centerVertical")).trim()
						.equalsIgnoreCase("true")) {
			params.addRule(RelativeLayout.CENTER_VERTICAL);
		}

		view.setLayoutParams(params);
	}

	// Returns the shared map itself, which may be the cached map inside one of the style tables.
	public HashMap getAttributes() {
		return attributes;
	}

	// Reads from the map of the last loaded style; before any loadAttributes call attributes is
	// null and this throws NullPointerException.
	public String getAttribute(String key) {

		return (String) attributes.get(key);

	}

	// Returns null when key is absent, which createGradientDrawable uses to fall back to the
	// normal colors; otherwise each #RRGGBB entry of the comma list gets the given alpha, so
	// #FF0000 with alpha 128 gives 0x80FF0000.
	public int[] parseColors(String key, int alpha) {
		String attrColors = (String) attributes.get(key);
		int[] colors = null;

		if (attrColors != null) {

			String[] colorValues = attrColors.split(",");
			colors = new int[colorValues.length];

			for (int i = 0; i < colorValues.length; i++) {
				final int rgb[] = parseHexColor(colorValues[i]);
				final int col = Color.argb(alpha,
						rgb[0],
						rgb[1],
						rgb[2]);
				colors[i] = col;

			}

		}
		return colors;

	}

	// Only layout_width maps to a value for frame layouts; every other key gives null and
	// applyFrameLayoutAttribute returns.
	private TableStyleAttribute toLayoutKey(String attr) {
		if (attr.equalsIgnoreCase("android:layout_width")) {
			return TableStyleAttribute.LAYOUT_WIDTH;

		} else {
			return null;

		}
	}

	// Maps table style keys to TableStyleAttribute values, ignoring case; any other key gives null
	// and the table handlers return without change.
	private TableStyleAttribute toTableKey(String attr) {
		if (attr.equalsIgnoreCase("android:tableBackground")) {
			return TableStyleAttribute.ANDROID_TABLE_BACKGROUND;

		} else if (attr.equalsIgnoreCase("android:rowBackground")) {
			return TableStyleAttribute.ANDROID_TABLE_ROW_BACKGROUND;

		} else if (attr.equalsIgnoreCase("android:rowMargin")) {
			return TableStyleAttribute.ANDROID_TABLE_ROW_MARGIN;

		} else if (attr.equalsIgnoreCase("android:layout_width")) {
			return TableStyleAttribute.LAYOUT_WIDTH;

		} else if (attr.equalsIgnoreCase("android:columnWidth")) {
			return TableStyleAttribute.ANDROID_TABLE_COLUMNWIDTH;

		} else if (attr.equalsIgnoreCase("android:columnWidthPercent")) {
			return TableStyleAttribute.ANDROID_TABLE_COLUMNWIDTH_PERCENTAGE;

		} else if (attr.equalsIgnoreCase("android:borderSize")) {
			return TableStyleAttribute.ANDROID_TABLE_BORDERSIZE;

		} else if (attr.equalsIgnoreCase("android:cellPadding")) {
			return TableStyleAttribute.ANDROID_TABLE_CELLPADDING;

		} else if (attr.equalsIgnoreCase("android:scrollable")) {
			return TableStyleAttribute.ANDROID_TABLE_SCROLLABLE;

		} else {

			return null;

		}

	}

	// Resolves style to an attribute map, trying candidates until one gives a non-empty map: the
	// fallback table under style_SUFFIX when AppConstants.STYLE_SUFFIX is set, then the fallback
	// table under style, then, only when the content language differs from the shared language,
	// the main table under style_SUFFIX and style. For style header and suffix x the names tried
	// are header_x, then header. A style found with no items counts as missing, and an empty style
	// name yields an empty map.
	public HashMap loadAttributes(String style) {
		// Starting from a fresh empty map lets the isEmpty checks below detect misses, because
		// loadStyleAttributes leaves attributes unchanged when a name is absent.
		attributes = new HashMap();
		if (!CommonUtils.isEmpty(style)) {

			if (!CommonUtils.isEmpty(AppConstants.STYLE_SUFFIX)) {
				attributes = loadStyleAttributes(
						style + "_"
								+ AppConstants.STYLE_SUFFIX,
						false);
			}
			if (attributes.isEmpty()) {
				loadStyleAttributes(style, false);// fallback language.
			}

			if (!AppConstants.CONTENT_LANGUAGE
					.equalsIgnoreCase(AppConstants.SHARED_LANGUAGE)) {
				// to show from default style sheet.
				if (attributes.isEmpty()
						&& !CommonUtils.isEmpty(AppConstants.STYLE_SUFFIX)) {
					loadStyleAttributes(style
							+ "_"
							+ AppConstants.STYLE_SUFFIX, true);
				}
				if (attributes.isEmpty()) {
					loadStyleAttributes(style, true);
				}
			}

		}

		return attributes;
	}

	// Reads a #RRGGBB string into red, green and blue from the hex digit pairs at positions 1-2,
	// 3-4 and 5-6, so #1E90FF gives 30, 144, 255. The string must have at least seven characters
	// or substring throws StringIndexOutOfBoundsException.
	public int[] parseHexColor(String hex) {
		int colors[] = new int[3];
		colors[0] = Integer.valueOf(hex.substring(1, 3), 16);
		colors[1] = Integer.valueOf(hex.substring(3, 5), 16);
		colors[2] = Integer.valueOf(hex.substring(5, 7), 16);

		return colors;
	}

	// Fills fallbackStyles from the file for LanguageSettings.getCurrentLanguage, chosen by API
	// level as in loadStyles. When that language equals the content language and styleTable is
	// already loaded, the same table is shared instead of parsed again. When no document can be
	// parsed, fallbackStyles takes styleTable.
	public void loadFallbackStyles() {

		org.w3c.dom.Document doc = null;

		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder dBuilder = null;
		try {
			dBuilder = dbFactory.newDocumentBuilder();
		} catch (Exception e) {
			Log.d("MCONNECT", "Error occured : " + e.getMessage());
		}

		AssetManager assets = AppConstants.SHARED_CONTEXT.getResources()
				.getAssets();
		String currentLanguage = LanguageSettings.getCurrentLanguage();
		String currentContentLanguage = LanguageSettings
				.getCurrentContentLanguage();

		if (currentContentLanguage.equalsIgnoreCase(currentLanguage)) {
			if (styleTable != null) {

				fallbackStyles = styleTable;
				return;
			}
		}
		try {
			if ((Build.VERSION.SDK_INT >= 21)
					&& (Build.VERSION.SDK_INT <= 25)) {
				InputStream open = assets.open("styles/" + currentLanguage
						+ "/styles_l.xml");
				Log.d("MCONNECT", "styles_l.xml");

				doc = dBuilder.parse(open);
			} else if (Build.VERSION.SDK_INT >= 26) {
				InputStream open = assets.open("styles/" + currentLanguage
						+ "/styles_o.xml");
				Log.d("MCONNECT 2 ", "styles_o.xml");

				doc = dBuilder.parse(open);
			} else {
				InputStream open = assets.open("styles/" + currentLanguage
						+ "/styles.xml");
				Log.d("MCONNECT", "styles.xml");

				doc = dBuilder.parse(open);

			}
		} catch (SAXException | IOException e) {
			Log.d("MCONNECT", "parser style.xml " + e);
		}

		if (doc != null) {
			doc.getDocumentElement().normalize();
			fallbackStyles = new Hashtable();
			fallbackStyles = parseStyles(doc);
		} else {
			fallbackStyles = styleTable;
		}
	}

	// Combines a comma-separated list of gravity words with bitwise OR, ignoring case and unknown
	// words; Left,Top gives Gravity.LEFT | Gravity.TOP, which is 3 | 48 = 51, and a list with no
	// known word gives 0.
	public static int parseGravity(String gravityAttr) {

		String[] keys = CommonUtils.split(gravityAttr, ",");
		int gravity = 0;
		for (int j = 0; j < keys.length; j++) {
			if (keys[j].equalsIgnoreCase("Left")) {
				gravity = gravity | Gravity.LEFT;

			} else if (keys[j].equalsIgnoreCase("Bottom")) {
				gravity = gravity | Gravity.BOTTOM;

			} else if (keys[j].equalsIgnoreCase("Center")) {
				gravity = gravity | Gravity.CENTER;

			} else if (keys[j].equalsIgnoreCase("CENTER_HORIZONTAL")) {
				gravity = gravity | Gravity.CENTER_HORIZONTAL;

			} else if (keys[j].equalsIgnoreCase("CENTER_VERTICAL")) {
				gravity = gravity | Gravity.CENTER_VERTICAL;

			} else if (keys[j].equalsIgnoreCase("FILL")) {
				gravity = gravity | Gravity.FILL;

			} else if (keys[j].equalsIgnoreCase("FILL_HORIZONTAL")) {
				gravity = gravity | Gravity.FILL_HORIZONTAL;

			} else if (keys[j].equalsIgnoreCase("FILL_VERTICAL")) {
				gravity = gravity | Gravity.FILL_VERTICAL;

			} else if (keys[j].equalsIgnoreCase("Right")) {
				gravity = gravity | Gravity.RIGHT;

			} else if (keys[j].equalsIgnoreCase("Top")) {
				gravity = gravity | Gravity.TOP;

			}

		}
		return gravity;
	}

	// Shared width logic for several branches: FILL_PARENT becomes MATCH_PARENT, WRAP_CONTENT
	// stays, numeric pixel text such as 150.0 gives 150, and anything else keeps the old width.
	// The params are always reattached, so a view without params gains wrap-content ones.
	private void applyWidth(final String key, final View view) {
		LayoutParams params = getOrCreateLayoutParams(view);

		if (((String) attributes.get(key)).equalsIgnoreCase("FILL_PARENT")) {
			params.width = LayoutParams.MATCH_PARENT;
		} else if (((String) attributes.get(key))
				.equalsIgnoreCase("WRAP_CONTENT")) {
			params.width = LayoutParams.WRAP_CONTENT;
		} else {
			String val = ((String) attributes.get(key)).trim();
			if (CommonUtils.isNumeric(val)) {
				params.width = (int) Double.parseDouble(val);
			}
		}

		view.setLayoutParams(params);

	}

	// Sets width from a percentage through CommonUtils.percentToWidth; text that is not numeric
	// keeps the old width.
	private void applyFloatWidth(final String key, final View view) {
		LayoutParams params = getOrCreateLayoutParams(view);

		String val = ((String) attributes.get(key)).trim();
		if (CommonUtils.isNumeric(val)) {
			params.width = CommonUtils.percentToWidth(Float.parseFloat(val));
		}

		view.setLayoutParams(params);

	}

	// Height counterpart of applyWidth, with the same accepted values and the same reattaching of
	// params.
	private void applyHeight(final String key, final View view) {
		LayoutParams params = getOrCreateLayoutParams(view);

		if (((String) attributes.get(key)).equalsIgnoreCase("FILL_PARENT")) {
			params.height = LayoutParams.MATCH_PARENT;
		} else if (((String) attributes.get(key))
				.equalsIgnoreCase("WRAP_CONTENT")) {
			params.height = LayoutParams.WRAP_CONTENT;
		} else {
			String val = ((String) attributes.get(key)).trim();
			if (CommonUtils.isNumeric(val)) {
				params.height = (int) Double.parseDouble(val);
			}
		}

		view.setLayoutParams(params);

	}

	// Returns corner radii as x,y pairs. android:cornerRadii is a comma list used as given,
	// without pixel conversion, and the array has as many entries as the list; otherwise
	// android:cornerRadius is converted with CommonUtils.toPixels against the screen width and
	// used for all eight entries, and with neither key every radius is 0.
	private float[] getCornerRadii() {
		String allCornerRadius = (String) attributes.get("android:cornerRadii");
		float[] cornerRadii = new float[8];
		if (allCornerRadius != null) {
			String values[] = allCornerRadius.split(",");
			cornerRadii = new float[values.length];
			for (int i = 0; i < values.length; i++) {
				cornerRadii[i] = Float.parseFloat(values[i]);
			}
			return cornerRadii;
		}

		String val = (String) attributes.get("android:cornerRadius");

		if (val == null) {
			return new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
		}

		float cR_top_left = CommonUtils.toPixels(val, AppConstants.SCREEN_WIDTH);
		float cR_top_right = cR_top_left;

		float cR_bottom_left = cR_top_left;

		float cR_bottom_right = cR_top_left;

		return new float[] { cR_top_left, cR_top_left, cR_top_right,
				cR_top_right, cR_bottom_left, cR_bottom_left, cR_bottom_right,
				cR_bottom_right };
	}

	// Builds the state drawable for backgroundDrawable from the colors parseStyles merged into the
	// map. gradientTransparency is the alpha for every color, 255 when absent; pressed, selected
	// and focused fall back to the normal colors when missing, and strokeColor is an opaque
	// #RRGGBB color, or 0 when absent.
	private RoundedStateDrawable createGradientDrawable() {
		String value = (String) attributes.get("android:gradientTransparency");
		int gradientTransparency = 255;
		if (value != null) {
			gradientTransparency = Integer.parseInt(value);
		}

		int[] gradientColorsNormal = parseColors("android:normalColor",
				gradientTransparency);

		int[] gradientColorsPressed = parseColors("android:pressedColor",
				gradientTransparency);
		int[] gradientColorsSelected = parseColors("android:selectedColor",
				gradientTransparency);
		int[] gradientColorsFocused = parseColors("android:focusedColor",
				gradientTransparency);

		if (gradientColorsPressed == null) {
			gradientColorsPressed = gradientColorsNormal;
		}

		if (gradientColorsSelected == null) {
			gradientColorsSelected = gradientColorsNormal;
		}
		if (gradientColorsFocused == null) {
			gradientColorsFocused = gradientColorsNormal;
		}
		float[] cornerRadii = getCornerRadii();

		int strokeColor = 0;
		String stroke = (String) attributes.get("android:strokeColor");
		if (stroke != null) {
			final int rgb[] = parseHexColor(stroke);
			strokeColor = Color.rgb(rgb[0],
					rgb[1],
					rgb[2]);
		}

		return new RoundedStateDrawable(gradientColorsNormal,
				gradientColorsPressed, gradientColorsSelected,
				gradientColorsFocused, cornerRadii, strokeColor);
	}
}
