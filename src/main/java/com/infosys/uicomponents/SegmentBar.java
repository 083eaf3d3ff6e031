/*
 * Builds a segmented bar: a vertical layout whose first child is a horizontal strip of equally
 * wide buttons and whose second child, when present, is the selected segment's content view.
 * initialize must run first to create the lists, the map and the layouts. Each addSegment call
 * then appends one button and records its label, state and content under its position. applyStyles
 * follows once all segments exist, because corner rounding and dividers depend on the final count.
 * onClick reads the clicked button's tag as its index; a segment labeled "NULL" switches in place
 * through resetButtons.
 */
package com.infosys.uicomponents;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.infosys.util.ActivityGroupUtility;
import com.infosys.util.CommonUtils;
import com.infosys.util.RoundedStateDrawable;
import com.infosys.util.ViewUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import app.constants.AppConstants;

/**
 * 
 * <p>
 * This is Segmented bar UI component of container application
 * </p>
 * 
 * <p>
 * This UI component is used for developing a Segmented bar. Each segment is
 * associated with a content view which is shown when the segment is selected.
 * </p>
 * <p>
 * This UI class exposes APIs to add segments and initialization of the
 * Segmented bar components.
 * </p>
 */
public class SegmentBar implements View.OnClickListener {
	/**
	 * Outer vertical container; child 0 is the button strip and child 1, if any, is the content
	 * currently shown.
	 */
	private LinearLayout segmentLayout;
	private ViewUtility styleManager;
	/**
	 * Loaded once in initialize and read only for the divider color; applyButtonStyle loads its
	 * own copy.
	 */
	private HashMap attributes;
	/**
	 * Starts at 11 and is replaced whenever a styled button has android:textSize, so the divider
	 * created right after that button takes the same size.
	 */
	private float textSize;
	private int selectedIndex;
	private String barName;
	/**
	 * Maps a segment position, boxed as Integer, to its content view; labels and states use the
	 * same positions.
	 */
	private HashMap viewsByIndex;
	private ArrayList labels;
	private ArrayList states;

	public SegmentBar() {
		textSize = 11f;
		// Integer.MAX_VALUE means nothing is selected; every index is below it, so configureButton
		// then enables every segment whatever its state.
		selectedIndex = 0x7fffffff;
	}

	/**
	 * Expects a disabled button. The selected segment is marked and its content shown but stays
	 * disabled, so clicking it does nothing. A "Disabled" state only blocks segments after the
	 * selected one: with selectedIndex 1, a Disabled segment 0 is enabled, while a Disabled
	 * segment 2 stays off.
	 */
	private void configureButton(int i, Button button) {
		if (i == selectedIndex) {
			button.setSelected(true);
			showContent(i);
		} else if (i < selectedIndex
				|| !"Disabled".equalsIgnoreCase((String) states.get(i))) {
			button.setEnabled(true);
			button.setTag(Integer.valueOf(i));
			button.setFocusable(true);
			button.setOnClickListener(this);
		}
	}

	/**
	 * The attribute map is read in hash order, so the gradient transparency and the normal color,
	 * which the other colors rest on, are read before it.
	 */
	private void applyButtonStyle(int index, int count, Button button) {
		ViewUtility stylemanager = ViewUtility.getInstance();
		HashMap attributes = stylemanager.loadAttributes(barName);
		int[] normalColor = null;
		String radius = "5";
		int[] focusedColor = null;
		int[] selectedColor = null;
		int[] pressedColor = null;
		String transparency = (String) attributes.get("android:gradientTransparency");
		// Defaults to 255 when the attribute is absent and feeds every gradient color parse.
		int gradTrans = transparency != null ? Integer.parseInt(transparency) : 255;
		normalColor = stylemanager.parseColors("android:normalColor", gradTrans);
		int stroke = 0;
		for (Iterator keys = attributes.keySet().iterator(); keys.hasNext();) {
			String key = (String) keys.next();
			if ("android:strokeColor".equalsIgnoreCase(key)) {
				String strokeColor = (String) attributes
						.get("android:strokeColor");
				if (strokeColor != null) {
					int strokeR[] = stylemanager.parseHexColor(strokeColor);
					stroke = Color.rgb(strokeR[0], strokeR[1], strokeR[2]);
				}
			} else if ("android:focusedColor".equalsIgnoreCase(key)) {
				focusedColor = stylemanager.parseColors("android:focusedColor",
						gradTrans);
				// The fallback only covers a key that is present but parses to null; a missing key
				// leaves the color null.
				if (focusedColor == null)
					focusedColor = normalColor;
			} else if ("android:selectedColor".equalsIgnoreCase(key)) {
				selectedColor = stylemanager.parseColors(
						"android:selectedColor", gradTrans);
				if (selectedColor == null)
					selectedColor = normalColor;
			} else if ("android:pressedColor".equalsIgnoreCase(key)) {
				pressedColor = stylemanager.parseColors("android:pressedColor",
						gradTrans);
				if (pressedColor == null)
					pressedColor = normalColor;
			} else if ("android:textColor".equalsIgnoreCase(key)) {
				String textColor = (String) attributes.get("android:textColor");
				if (textColor != null)
					button.setTextColor(android.graphics.Color
							.parseColor(textColor));
			} else if ("android:typeface".equalsIgnoreCase(key)) {
				button.setTypeface(CommonUtils.loadTypeface(
						(String) attributes.get("android:typeface"),
						AppConstants.SHARED_CONTEXT));
			} else if ("android:textSize".equalsIgnoreCase(key)) {
				// Example: "14dip" becomes "14" and is parsed to 14.0.
				String text = ((String) attributes.get("android:textSize"))
						.replaceAll("dip", " ").trim();
				textSize = Float.parseFloat(text);
				button.setTextSize(textSize);
			} else if ("android:textStyle".equalsIgnoreCase(key)) {
				String textStyle = (String) attributes.get("android:textStyle");
				if (textStyle.equalsIgnoreCase("BOLD"))
					button.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD,
							Typeface.BOLD));
				else if (textStyle.equalsIgnoreCase("ITALIC")) {
					// The span wraps the text addSegment already set, so a later setText would
					// drop the italics.
					SpannableString str = new SpannableString(button.getText()
							.toString());
					str.setSpan(new StyleSpan(Typeface.ITALIC), 0, str.length(), 0);
					button.setText(str);
				} else if (textStyle.equalsIgnoreCase("BOLD_ITALIC")) {
					SpannableString str = new SpannableString(button.getText()
							.toString());
					str.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, str.length(), 0);
					button.setText(str);
				} else
					button.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD,
							Typeface.NORMAL));
			} else if ("android:cornerRadius".equalsIgnoreCase(key))
				radius = (String) attributes.get("android:cornerRadius");
		}

		Float radiusf = Float.parseFloat(radius);
		float cornerRadius[] = { 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
				0.0F };
		// Example with radius 5 and three segments: index 0 gets {5,5,0,0,0,0,5,5}, index 1 keeps
		// all zeros, and index 2 gets {0,0,5,5,5,5,0,0}. A lone segment gets 5 in all eight
		// entries.
		if (count == 1)
			cornerRadius = (new float[] { radiusf, radiusf, radiusf, radiusf,
					radiusf, radiusf, radiusf, radiusf });
		else if (index == 0)
			cornerRadius = (new float[] { radiusf, radiusf, 0.0F, 0.0F, 0.0F,
					0.0F, radiusf, radiusf });
		else if (index + 1 == count)
			cornerRadius = (new float[] { 0.0F, 0.0F, radiusf, radiusf,
					radiusf, radiusf, 0.0F, 0.0F });
		button.setBackgroundDrawable(createBackground(normalColor,
				pressedColor, selectedColor, focusedColor, stroke,
				cornerRadius));
	}

	private StateListDrawable createBackground(int defaultColors[],
			int pressedColor[], int selectedColor[], int focusedColor[],
			int strokeColor, float roundedCorners[]) {
		return new RoundedStateDrawable(defaultColors, pressedColor,
				selectedColor, focusedColor, roundedCorners, strokeColor);
	}

	private View createDivider() {
		Button table = new Button(AppConstants.SHARED_CONTEXT);
		// One pixel wide and as tall as its parent, so it draws a vertical line between segments.
		LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
		table.setLayoutParams(lparam);
		table.setTextSize(textSize);
		String divider = (String) attributes.get("android:divider");
		if (divider == null)
			divider = "gray";
		table.setBackgroundColor(Color.parseColor(divider));
		return table;
	}

	/**
	 * Clears every button and then reapplies configureButton with the current selectedIndex, so
	 * the old selection loses its marking and the new one shows its content.
	 */
	private void resetButtons() {
		ViewGroup horizontalLayout = (ViewGroup) segmentLayout.getChildAt(0);
		int count = horizontalLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			ViewGroup layout2 = (ViewGroup) horizontalLayout.getChildAt(i);
			View button = layout2.getChildAt(0);
			if (button instanceof Button) {
				button.setEnabled(false);
				button.setSelected(false);
				button.setFocusable(false);
				configureButton(i, (Button) button);
			}
		}
	}

	private void showContent(int i) {
		// Keeps a single content view: the one at position 1 is removed before the new one is
		// appended.
		if (segmentLayout.getChildCount() > 1)
			segmentLayout.removeViewAt(1);
		View contentView = (View) viewsByIndex.get(i);
		segmentLayout.addView(contentView);
	}

	public void addSegment(String id, int isSelected, View content,
			String label, String state) {
		labels.add(label);
		states.add(state);
		LinearLayout horizontalLayout = (LinearLayout) segmentLayout
				.getChildAt(0);
		// The new index equals the number of segments already in the strip, which keeps labels,
		// states and viewsByIndex aligned with the buttons.
		int index = horizontalLayout.getChildCount();
		LinearLayout layout1 = new LinearLayout(AppConstants.SHARED_CONTEXT);
		// Width 0 with weight 1 gives each segment an equal share of the strip.
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
				0, -1, 1.0F);
		layout1.setLayoutParams(layoutParam);
		layout1.setOrientation(LinearLayout.HORIZONTAL);
		Button button = new Button(AppConstants.SHARED_CONTEXT);
		LinearLayout.LayoutParams btnlayout = new LinearLayout.LayoutParams(0,
				-1, 1.0F);
		button.setPadding(0, 2, 0, 2);
		button.setLayoutParams(btnlayout);
		button.setGravity(Gravity.CENTER);
		// An id of "NULL", in any case, leaves the button without text.
		if (!"NULL".equalsIgnoreCase(id))
			button.setText(id);
		button.setEnabled(false);
		button.setFocusable(false);
		layout1.addView(button);
		horizontalLayout.addView(layout1);
		if (segmentLayout.getChildCount() > 0)
			viewsByIndex.put(index, content);
		// A later segment flagged 1 replaces the selection, but the earlier button stays marked
		// selected until resetButtons runs.
		if (isSelected == 1)
			selectedIndex = index;
		configureButton(index, button);
	}

	/**
	 * Call this once, after all segments are added. Corner rounding uses the final count, and each
	 * call adds another divider to every segment except the last.
	 */
	public void applyStyles() {
		LinearLayout horizontalLayout = (LinearLayout) segmentLayout
				.getChildAt(0);
		int count = horizontalLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			LinearLayout layout2 = (LinearLayout) horizontalLayout.getChildAt(i);
			Button button = (Button) layout2.getChildAt(0);
			applyButtonStyle(i, count, button);
			if (i < count - 1)
				layout2.addView(createDivider());
		}
	}

	/**
	 * Must run before any other method, because it creates the lists, the map and the layouts they
	 * use. The strip is styled under PrefixName plus "_SegmentBar", and the instance is returned
	 * for chaining.
	 */
	public SegmentBar initialize(String id, String PrefixName,
			boolean andApplyStyle) {
		labels = new ArrayList();
		states = new ArrayList();
		styleManager = ViewUtility.getInstance();
		attributes = styleManager.loadAttributes(PrefixName);
		barName = PrefixName;
		segmentLayout = new LinearLayout(AppConstants.SHARED_CONTEXT);
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		segmentLayout.setLayoutParams(layoutParam);
		segmentLayout.setOrientation(LinearLayout.VERTICAL);
		segmentLayout.setGravity(Gravity.CENTER);
		LinearLayout horizontalLayout = new LinearLayout(
				AppConstants.SHARED_CONTEXT);
		LinearLayout.LayoutParams horizontalLayoutParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		horizontalLayout.setLayoutParams(horizontalLayoutParam);
		horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
		segmentLayout.addView(horizontalLayout);
		viewsByIndex = new HashMap();
		styleManager.applyStyle(horizontalLayout, (new StringBuilder(String
				.valueOf(PrefixName))).append("_SegmentBar").toString(), false);
		return this;
	}

	public LinearLayout getLayout() {
		return segmentLayout;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public void onClick(View view) {
		// The tag is the index set by configureButton; only buttons enabled there receive clicks.
		int index = ((Integer) view.getTag()).intValue();
		// For any label other than "NULL", the label goes to
		// ActivityGroupUtility.removePageFromGroups and only the index is stored; no buttons are
		// reconfigured here.
		if (!"NULL".equalsIgnoreCase((String) labels.get(index))) {
			ActivityGroupUtility activityManager = ((ActivityGroupUtility) AppConstants.ACTIVITY_CONTEXT
					.getParent());
			ActivityGroupUtility.removePageFromGroups((String) labels.get(index),
					false);
			selectedIndex = index;
		} else {
			// For a "NULL" label, resetButtons moves the selection and swaps the content shown.
			selectedIndex = index;
			resetButtons();
		}
	}
}
