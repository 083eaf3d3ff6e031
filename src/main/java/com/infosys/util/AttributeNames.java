/*
 * Holds the attribute name strings, each prefixed with android:, used as keys into attribute maps
 * when styling views.
 */
package com.infosys.util;

/**
 * Only static constants; nothing needs an instance.
 */
public class AttributeNames {
	/*
	 * set of constant values related to attribute names
	 */
	public static final String ATTR_BACKGROUND_DRAWABLE = "android:backgroundDrawable";
	public static final String ATTR_CORNER_RADIUS = "android:cornerRadius";
	public static final String ATTR_CORNER_RADII = "android:cornerRadii";
	public static final String ATTR_LAYOUT_WIDTH = "android:layout_width";
	public static final String ATTR_LAYOUT_HEIGHT = "android:layout_height";
	/**
	 * DialogManager.showDialog reads the dialog width under this key: WRAP_CONTENT and FILL_PARENT
	 * both give WRAP_CONTENT, and any other value is parsed as a double and truncated, e.g.
	 * "300.7" gives 300.
	 */
	public static final String ATTR_WIDTH = "android:width";
	public static final String ATTR_HEIGHT = "android:height";
	public static final String ATTR_TABLE_BACKGROUND = "android:tableBackground";
	public static final String ATTR_ROW_BACKGROUND = "android:rowBackground";
	public static final String ATTR_ROW_MARGIN = "android:rowMargin";
	public static final String ATTR_BORDER_SIZE = "android:borderSize";
	public static final String ATTR_CELL_PADDING = "android:cellPadding";
	public static final String ATTR_COLUMN_WIDTH = "android:columnWidth";
	public static final String ATTR_COLUMN_WIDTH_PERCENT = "android:columnWidthPercent";
	public static final String ATTR_SCROLLABLE = "android:scrollable";
	public static final String ATTR_BACKGROUND_IMAGE_DRAWABLE = "android:backgroundImageDrawable";
	public static final String ATTR_BACKGROUND_IMAGE = "android:backgroundImage";
	public static final String ATTR_STATE_SELECTED_IMAGE = "android:state_selectedImage";
	public static final String ATTR_STATE_FOCUSED_IMAGE = "android:state_focusedImage";
	public static final String ATTR_STATE_PRESSED_IMAGE = "android:state_pressedImage";
	public static final String ATTR_IMAGE_POSITION = "android:imagePosition";
	public static final String ATTR_IMAGE_REPEATABILITY = "android:imageRepeatability";

}
