/*
 * Builds a multi-select check-box widget in one of three forms and reads the chosen values back as
 * text. Each item string carries a label, a value and a checked flag separated by $$SEP$$. build
 * places editable boxes or read-only labeled rows in one wrapping group. buildWithImages stacks
 * them straight into the container, with optional dividers. buildFiltered shows the selected
 * labels as comma-joined text in a clickable view. The values array, the grouped, noLabel and
 * filtered flags, and the container's child order are set by a builder, and getParamString,
 * getSelectedValues, check and uncheck rely on them, so a builder must run first.
 * showMultiChoiceDialog offers a searchable multiple-choice list whose ticks collectSelection
 * copies into the selected list.
 */
package com.infosys.uicomponents;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.constants.AppConstants;
import com.infosys.util.CommonUtils;
import com.infosys.util.ViewUtility;

public class CheckBoxField implements View.OnClickListener {
	/**
	 * Divider height in dp, kept as the style's text; null means the divider is 0.5dp high.
	 */
	private String dividerHeight;
	/**
	 * Set by loadDividers and left null until a style names a divider colour or height; check and
	 * uncheck treat a non-null value as meaning dividers sit between the boxes.
	 */
	private int[] dividerColors;
	private LinearLayout container = null;
	private TextView label = null;
	/**
	 * Clickable text view of the filtered form; its comma-joined text is the selection that
	 * getParamString and getSelectedValues parse.
	 */
	TextView selectionView = null;
	/**
	 * Reassigned for each item built, so after building it refers only to the last box.
	 */
	protected CheckBox checkBox = null;
	/**
	 * True only after buildWithImages, whose boxes sit directly in the container rather than
	 * inside a wrapping group; the value readers and check/uncheck branch on it.
	 */
	private boolean grouped = false;
	/**
	 * True when the title is "NULL"; otherwise the label is container child 0 and the readers
	 * start counting children at 1.
	 */
	private boolean noLabel = false;
	private String groupName = null;
	String checkedImage = null;
	String uncheckedImage = null;
	/**
	 * Item values in input order, one slot per item, so slot i belongs to the i-th box or row.
	 */
	private String[] values = null;
	/**
	 * Item labels, filled only by buildFiltered and matched against the comma-split selection
	 * text.
	 */
	String[] labels = null;
	private int itemCount = 0;
	protected String title = null;
	EditText searchBox = null;
	StringArrayAdapter adapter = null;
	ListView listView = null;
	/**
	 * Set by buildFiltered; it turns check and uncheck into no-ops and makes the readers parse
	 * selectionView text instead of boxes.
	 */
	private boolean filtered = false;
	/**
	 * Labels ticked in the dialog list, kept free of duplicates by collectSelection.
	 */
	ArrayList selected = new ArrayList();
	private final LinearLayout.LayoutParams matchWidthParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

	private boolean readOnly = false;

	/**
	 * The wrapping group made by addCheckBoxes; check and uncheck index into it when grouped is
	 * false.
	 */
	private WrapLayout checkGroup = null;

	/**
	 * Attached to every search box that showMultiChoiceDialog creates.
	 */
	private TextWatcher textWatcher = new SearchTextWatcher(this);

	/**
	 * Shows a dialog with a single-line search box above a multiple-choice list, pre-ticking each
	 * item whose text appears in the comma-split selectionText. Done gets a
	 * SelectionConfirmListener carrying reversed, and Cancel gets a CheckBoxCancelListener. The
	 * container, searchBox, adapter and listView fields are all replaced on each call, so
	 * getLayout afterwards returns the dialog's layout rather than the built widget's.
	 */
	final void showMultiChoiceDialog(String title, String[] items, String selectionText, boolean reversed)
	  {
	    this.container = new LinearLayout(AppConstants.SHARED_CONTEXT);
	    this.container.setOrientation(LinearLayout.VERTICAL);
	    this.searchBox = new EditText(AppConstants.SHARED_CONTEXT);
	    this.searchBox.setSingleLine(true);
	    this.searchBox.addTextChangedListener(this.textWatcher);
	    this.container.addView(this.searchBox);
	    this.listView = new ListView(AppConstants.SHARED_CONTEXT);
	    this.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
	    this.adapter = new StringArrayAdapter(android.R.layout.simple_list_item_multiple_choice, items);
	    this.listView.setAdapter(this.adapter);
	    // selectionText must be non-null; each part is matched exactly, so "A, C" ticks A but not
	    // C because of the space before C.
	    List selectedLabels = Arrays.asList(selectionText.split(","));
	    int i = this.listView.getAdapter().getCount();
	    int j = 0;
	    while (j < i)
	    {
	      if (selectedLabels.contains(this.listView.getAdapter().getItem(j).toString())) {
	        this.listView.setItemChecked(j, true);
	      }
	      j++;
	    }
	    this.container.addView(this.listView);
	    // The dialog is built on the parent of the shared activity context, not on the activity
	    // itself.
	    AlertDialog.Builder builder = new AlertDialog.Builder(AppConstants.ACTIVITY_CONTEXT.getParent());
	    // A title of "NULL" in any letter case leaves the dialog without a title.
	    if (!"NULL".equalsIgnoreCase(title)) {
	      builder.setTitle(title);
	    }
	    builder.setView(this.container);
	    builder.setPositiveButton("Done", new SelectionConfirmListener(this, reversed));
	    builder.setNegativeButton("Cancel", new CheckBoxCancelListener(this));
	    builder.create().show();
	    // The keyboard is requested for the search box only after the dialog is shown.
	    CommonUtils.showKeyboard(this.searchBox);
	  }

	/**
	 * Brings the selected list in line with the list view's ticks. Each item the adapter currently
	 * reports is added if ticked and not yet present, and removed if unticked, so no label appears
	 * twice. Entries for items the adapter does not report are left unchanged.
	 */
	final void collectSelection()
	{
		for (int i = 0; i < this.listView.getAdapter().getCount(); i++)
	    {
			String str = this.listView.getAdapter().getItem(i).toString();
			if (this.listView.isItemChecked(i))
			{
				if (!this.selected.contains(str)) {
					this.selected.add(str);
				}
			}
			else if (this.selected.contains(str)) {
				this.selected.remove(str);
			}
		}
	}

	/**
	 * Turns each item into a check box inside a new wrapping group, stores its value, and adds the
	 * group as a single container child after any label; the readers depend on that one-child
	 * shape. Boxes start with the unchecked image when both images are set, switch to the checked
	 * image when the trimmed flag is "1", and send clicks to onClick.
	 */
	private void addCheckBoxes(String[] items, String style, boolean readOnly)
	  {
	    this.checkGroup = new WrapLayout(AppConstants.SHARED_CONTEXT);
	    this.checkGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	    int i = 0;
	    while (i < this.itemCount)
	    {
	      // each item is label$$SEP$$value$$SEP$$checked flag
	      String[] fields = CommonUtils.split(items[i], "\\$\\$SEP\\$\\$");
	      // values must already have itemCount slots; each item needs all three fields, or
	      // indexing fields throws.
	      this.values[i] = fields[1];
	      this.checkBox = new CheckBox(AppConstants.SHARED_CONTEXT);
	      this.checkBox.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	      this.checkBox.setTextColor(Color.BLACK);
	      // A "NULL" label gives a box with no text and an empty tag.
	      if (!fields[0].equals("NULL"))
	      {
	        this.checkBox.setText(fields[0]);
	        this.checkBox.setTag(fields[0]);
	      }
	      else
	      {
	        this.checkBox.setTag("");
	      }
	      if ((this.uncheckedImage != null) && (this.checkedImage != null)) {
	        this.checkBox.setButtonDrawable(CommonUtils.loadDrawable(this.uncheckedImage, false, null));
	      }
	      if (fields[2].trim().equalsIgnoreCase("1"))
	      {
	        this.checkBox.setChecked(true);
	        if ((this.checkedImage != null) && (this.uncheckedImage != null)) {
	          this.checkBox.setButtonDrawable(CommonUtils.loadDrawable(this.checkedImage, false, null));
	        }
	      }
	      this.checkBox.setOnClickListener(this);
	      AppConstants.UTILITY_INSTANCE.applyStyle(this.checkBox, style, readOnly);
	      this.checkGroup.addView(this.checkBox);
	      i++;
	    }
	    this.container.addView(this.checkGroup);
	  }

	/**
	 * Read-only form of addCheckBoxes: each item becomes an OptionRowView built from its label and
	 * flag, set right-aligned in a wrapping group marked rightToLeft, and that group is added as
	 * one container child.
	 */
	private void addLabeledRowsToGroup(String[] items, String style, boolean readOnly)
	  {
	    WrapLayout rowGroup = new WrapLayout(AppConstants.SHARED_CONTEXT);
	    rowGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	    rowGroup.rightToLeft = true;
	    int i = 0;
	    while (i < this.itemCount)
	    {
	      String[] fields = CommonUtils.split(items[i], "\\$\\$SEP\\$\\$");
	      this.values[i] = fields[1];
	      OptionRowView row = new OptionRowView(this, AppConstants.SHARED_CONTEXT, fields[0], fields[2]);
	      row.setGravity(Gravity.RIGHT);
	      row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	      AppConstants.UTILITY_INSTANCE.applyStyle(row, style, readOnly);
	      rowGroup.addView(row);
	      i++;
	    }
	    this.container.addView(rowGroup);
	  }

	/**
	 * Adds one check box per item straight into the container, with a divider after every box
	 * except the last when the style defines one. For three items the children run box, divider,
	 * box, divider, box. Unlike addCheckBoxes, the flag is compared without trimming, so " 1"
	 * leaves a box unchecked.
	 */
	private void addCheckBoxesInline(String[] items, String style, boolean readOnly)
	  {
	    ImageView divider = null;
	    for (int k = 0; k < items.length; k++)
	    {
	      String[] fields = CommonUtils.split(items[k], "\\$\\$SEP\\$\\$");
	      this.values[k] = fields[1];
	      this.checkBox = new CheckBox(AppConstants.SHARED_CONTEXT);
	      this.checkBox.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	      if (!fields[0].equals("NULL"))
	      {
	        this.checkBox.setText(fields[0]);
	        this.checkBox.setTag(fields[0]);
	      }
	      else
	      {
	        this.checkBox.setTag("");
	      }
	      this.checkBox.setTextColor(Color.BLACK);
	      if ((this.uncheckedImage != null) && (this.checkedImage != null)) {
	        this.checkBox.setButtonDrawable(CommonUtils.loadDrawable(this.uncheckedImage, false, null));
	      }
	      if (fields[2].equalsIgnoreCase("1"))
	      {
	        this.checkBox.setChecked(true);
	        if ((this.checkedImage != null) && (this.uncheckedImage != null)) {
	          this.checkBox.setButtonDrawable(CommonUtils.loadDrawable(this.checkedImage, false, null));
	        }
	      }
	      this.checkBox.setOnClickListener(this);
	      AppConstants.UTILITY_INSTANCE.applyStyle(this.checkBox, style, readOnly);
	      this.container.addView(this.checkBox);
	      // a divider image goes between consecutive check boxes when the style defines one
	      if ((loadDividers(style)) && (k < items.length - 1))
	      {
	        // loadDividers has just rerun for this item and refreshed dividerHeight and
	        // dividerColors. A width of -1 is MATCH_PARENT, and a height that is not a number
	        // makes Float.parseFloat throw NumberFormatException.
	        LinearLayout.LayoutParams dividerParams;
	        if (this.dividerHeight == null) {
	          dividerParams = new LinearLayout.LayoutParams(-1, CommonUtils.dpToPx(0.5F));
	        } else {
	          dividerParams = new LinearLayout.LayoutParams(-1, CommonUtils.dpToPx(Float.parseFloat(this.dividerHeight)));
	        }
	        divider = new ImageView(AppConstants.SHARED_CONTEXT);
	        divider.setLayoutParams(dividerParams);
	        divider.setFocusable(false);
	        // One colour gives a solid fill and several give a gradient from top left to bottom
	        // right. With no android:divider entry the array is empty and the divider falls back
	        // to black.
	        if (this.dividerColors.length == 1) {
	          divider.setBackgroundColor(this.dividerColors[0]);
	        } else if (this.dividerColors.length != 0) {
	          divider.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.TL_BR, this.dividerColors));
	        } else {
	          divider.setBackgroundColor(Color.BLACK);
	        }
	        this.container.addView(divider);
	      }
	    }
	  }

	/**
	 * Read-only form of addCheckBoxesInline: rows go into one vertical, right-aligned column that
	 * becomes a single container child, and all rows share one LayoutParams object. The readers
	 * then fetch row i as child i of that column.
	 */
	private void addLabeledRowsInline(String[] items, String style, boolean readOnly)
	  {
	    LinearLayout rowColumn = new LinearLayout(AppConstants.SHARED_CONTEXT);
	    LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    columnParams.gravity = Gravity.RIGHT;
	    rowColumn.setLayoutParams(columnParams);
	    rowColumn.setOrientation(LinearLayout.VERTICAL);
	    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    rowParams.gravity = Gravity.RIGHT;
	    int i = 0;
	    while (i < items.length)
	    {
	      String[] fields = CommonUtils.split(items[i], "\\$\\$SEP\\$\\$");
	      this.values[i] = fields[1];
	      OptionRowView row = new OptionRowView(this, AppConstants.SHARED_CONTEXT, fields[0], fields[2]);
	      row.setGravity(Gravity.RIGHT);
	      row.setLayoutParams(rowParams);
	      AppConstants.UTILITY_INSTANCE.applyStyle(row, style, readOnly);
	      rowColumn.addView(row);
	      i++;
	    }
	    this.container.addView(rowColumn);
	  }

	/**
	 * Returns a new array in reverse order, so [a, b, c] gives [c, b, a]. The input is left as it
	 * is, and an empty array gives an empty array.
	 */
	private String[] reverse(String[] items)
	  {
	    String[] arrayOfString = new String[items.length];
	    int j = items.length - 1;
	    int i = 0;
	    while (j >= 0)
	    {
	      arrayOfString[i] = items[j];
	      j--;
	      i++;
	    }
	    return arrayOfString;
	  }

	/**
	 * Returns true when the style names a divider colour or height, and stores both of them;
	 * either one may be absent, which stores no colours (a black divider) or a null height.
	 */
	private boolean loadDividers(String style)
	  {
	    HashMap attributes = AppConstants.UTILITY_INSTANCE.loadAttributes(style);
	    if ((!attributes.containsKey("android:divider")) && (!attributes.containsKey("android:dividerHeight"))) {
	      return false;
	    }
	    String str = (String)attributes.get("android:divider");
	    this.dividerColors = str == null ? new int[0] : ViewUtility.parseTranslucentColors(str);
	    this.dividerHeight = ((String)attributes.get("android:dividerHeight"));
	    return true;
	  }

	/**
	 * Builds the grouped widget. The container gets an optional label, then one wrapping group
	 * holding editable boxes, or right-aligned rows when readOnly, and then the style's "_Layout"
	 * variant is applied. It sizes values to items.length and sets noLabel, so it must run before
	 * the readers or check/uncheck.
	 */
	public CheckBoxField build(String groupName, String title, String[] items, String checkedImage, String uncheckedImage, boolean mandatory, String style, boolean readOnly)
	  {
	    this.groupName = groupName;
	    this.title = title;
	    this.checkedImage = checkedImage;
	    this.uncheckedImage = uncheckedImage;

	    this.itemCount = items.length;
	    this.values = new String[this.itemCount];
	    this.readOnly = readOnly;
	    // An empty or "NULL" style falls back to mConnect_CheckBox.
	    if ((style.equalsIgnoreCase("NULL")) || (style.equalsIgnoreCase(""))) {
	      style = "mConnect_CheckBox";
	    }
	    HashMap attributes = AppConstants.UTILITY_INSTANCE.loadAttributes(style);
	    // Image names found in the style take precedence over the image arguments.
	    if (attributes.containsKey("android:checkedImg")) {
	      this.checkedImage = ((String)attributes.get("android:checkedImg"));
	    }
	    if (attributes.containsKey("android:uncheckedImg")) {
	      this.uncheckedImage = ((String)attributes.get("android:uncheckedImg"));
	    }
	    this.container = new LinearLayout(AppConstants.SHARED_CONTEXT);
	    this.container.setOrientation(LinearLayout.VERTICAL);
	    LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    this.container.setLayoutParams(containerParams);
	    LinearLayout.LayoutParams labelParams = null;
	    // The title test is case-sensitive, unlike the style test above.
	    if (title.equals("NULL"))
	    {
	      this.noLabel = true;
	    }
	    else
	    {
	      labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	      this.label = new TextView(AppConstants.SHARED_CONTEXT);
	      this.label.setTextColor(Color.BLACK);
	      this.label.setLayoutParams(labelParams);
	      this.label.setText(this.title);
	      this.label.setSingleLine();
	      this.label.setEllipsize(TextUtils.TruncateAt.END);
	      // A mandatory field gets an asterisk after its title.
	      if (mandatory) {
	        this.label.append("*");
	      }
	      AppConstants.UTILITY_INSTANCE.applyStyle(this.label, style + "_Label", readOnly);
	    }
	    if (this.label != null) {
	      this.container.addView(this.label);
	    }
	    if (readOnly)
	    {
	      addLabeledRowsToGroup(items, style, readOnly);
	      // containerParams and labelParams are already attached to their views and are changed in
	      // place here.
	      containerParams.gravity = Gravity.RIGHT;
	      if (this.label != null)
	      {
	        labelParams.gravity = Gravity.RIGHT;
	        this.label.setGravity(Gravity.RIGHT);
	      }
	    }
	    else
	    {
	      addCheckBoxes(items, style, readOnly);
	    }
	    AppConstants.UTILITY_INSTANCE.applyStyle(this.container, style + "_Layout", readOnly);
	    return this;
	  }

	  /**
	   * Keeps the custom image in step with the box's state. A CompoundButton toggles before its
	   * click listener runs, so isChecked already gives the new state. Without both images the
	   * platform's default button is left in place.
	   */
	  @Override
	  public void onClick(View view)
	  {
	    Log.d("MCONNECT", "inside CHeckBox onClick");
	    if ((this.checkedImage == null) || (this.uncheckedImage == null)) {
	      return;
	    }
	    CheckBox clicked = (CheckBox)view;
	    clicked.setButtonDrawable(CommonUtils.loadDrawable(clicked.isChecked() ? this.checkedImage : this.uncheckedImage, false, null));
	  }

	  /**
	   * Builds the filtered form. No boxes are made: the selection shows as comma-joined labels in
	   * selectionView, while labels and values keep every item for later lookups. With orientation
	   * "C" the label and the selection sit side by side, otherwise they are stacked. reversed
	   * right-aligns everything and is passed to applyStyle where the other builders pass
	   * readOnly.
	   */
	  public CheckBoxField buildFiltered(String groupName, String title, String[] items, String orientation, String style, boolean reversed)
	  {
	    this.groupName = groupName;
	    this.filtered = true;
	    this.title = title;

	    this.itemCount = items.length;
	    this.values = new String[this.itemCount];
	    this.labels = new String[this.itemCount];

	    // An empty or "NULL" style falls back to mConnect_FilteredCheckBox.
	    if ((style.equalsIgnoreCase("NULL")) || (style.equalsIgnoreCase(""))) {
	      style = "mConnect_FilteredCheckBox";
	    }

	    this.container = new LinearLayout(AppConstants.SHARED_CONTEXT);
	    LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    this.container.setLayoutParams(containerParams);
	    LinearLayout.LayoutParams labelParams = null;
	    if (!title.equals("NULL"))
	    {
	      this.label = new TextView(AppConstants.SHARED_CONTEXT);
	      this.label.setText(title);
	      this.label.setTextColor(Color.BLACK);
	      this.label.setSingleLine();
	      this.label.setEllipsize(TextUtils.TruncateAt.END);
	      labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	      this.label.setLayoutParams(labelParams);
	    }
	    this.selectionView = new TextView(AppConstants.SHARED_CONTEXT);
	    this.selectionView.setBackgroundResource(android.R.drawable.edit_text);
	    this.selectionView.setGravity(Gravity.CENTER_VERTICAL);
	    this.selectionView.setFocusable(true);
	    this.selectionView.setClickable(true);
	    LinearLayout.LayoutParams selectionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    this.selectionView.setLayoutParams(selectionParams);
	    for (int i = 0; i < this.itemCount; i++)
	    {
	      String[] fields = CommonUtils.split(items[i], "\\$\\$SEP\\$\\$");
	      this.labels[i] = fields[0];
	      this.values[i] = fields[1];
	      if (fields[2].equalsIgnoreCase("1"))
	      {
	        // Labels flagged "1" are joined with commas in item order, or prepended so the order
	        // is reversed. Flags 1,0,1 on labels A,B,C give "A,C", or "C,A" when reversed.
	        String str = this.selectionView.getText().toString().trim();
	        if (!reversed) {
	          str = new StringBuilder(String.valueOf(str)).append((str != null) && (str.length() > 0) ? "," : "").append(this.labels[i]).toString();
	        } else if (reversed) {
	          str = new StringBuilder(String.valueOf(this.labels[i])).append((str != null) && (str.length() > 0) ? "," : "").append(str).toString();
	        }
	        this.selectionView.setText(str);
	      }
	    }

	    this.selectionView.setOnClickListener(new FieldClickListener(this, title, reversed));
	    if (orientation.equalsIgnoreCase("C"))
	    {
	      this.container.setOrientation(LinearLayout.HORIZONTAL);
	      if (!title.equals("NULL")) {
	        // In the side-by-side layout the label is held to a fixed width of 30dp.
	        this.label.setWidth(CommonUtils.dpToPx(30.0F));
	      }
	    }
	    else
	    {
	      this.container.setOrientation(LinearLayout.VERTICAL);
	    }
	    if (reversed)
	    {
	      if (!title.equals("NULL")) {
	        this.label.setGravity(Gravity.RIGHT);
	      }
	      containerParams.gravity = Gravity.RIGHT;
	      this.selectionView.setGravity(Gravity.RIGHT);
	      // The reversed side-by-side layout adds the selection view before the label, putting the
	      // label on the right, and returns early because both views are already placed.
	      if (orientation.equalsIgnoreCase("C"))
	      {
	        AppConstants.UTILITY_INSTANCE.applyStyle(this.selectionView, style, reversed);
	        this.container.addView(this.selectionView);
	        if (this.label != null)
	        {
	          AppConstants.UTILITY_INSTANCE.applyStyle(this.label, style + "_Label", reversed);
	          this.container.addView(this.label);
	        }
	        return this;
	      }
	      // A "NULL" title leaves labelParams null, so this guard is needed.
	      if (!title.equals("NULL")) {
	        labelParams.gravity = Gravity.RIGHT;
	      }
	      selectionParams.gravity = Gravity.RIGHT;
	    }
	    // All other layouts put the label first and then the selection view.
	    if (!title.equals("NULL"))
	    {
	      AppConstants.UTILITY_INSTANCE.applyStyle(this.label, style + "_Label", reversed);
	      this.container.addView(this.label);
	    }
	    AppConstants.UTILITY_INSTANCE.applyStyle(this.selectionView, style, reversed);
	    this.container.addView(this.selectionView);
	    return this;
	  }

	  /**
	   * Like build, but it sets grouped and puts items straight into the container. Editable boxes
	   * go in one by one with optional dividers, while read-only rows go into a single vertical
	   * column. The children therefore run label (if any) then boxes and dividers, or label then
	   * column, and the readers and check/uncheck walk that order.
	   */
	  public CheckBoxField buildWithImages(String groupName, String title, String[] items, String checkedImage, String uncheckedImage, boolean mandatory, String style, boolean readOnly)
	  {
	    this.grouped = true;
	    this.groupName = groupName;
	    this.title = title;
	    this.checkedImage = checkedImage;
	    this.uncheckedImage = uncheckedImage;

	    this.itemCount = items.length;
	    this.values = new String[this.itemCount];
	    this.readOnly = readOnly;
	    if ((style.equalsIgnoreCase("NULL")) || (style.equalsIgnoreCase(""))) {
	      style = "mConnect_CheckBox";
	    }
	    HashMap attributes = AppConstants.UTILITY_INSTANCE.loadAttributes(style);
	    if (attributes.containsKey("android:checkedImg")) {
	      this.checkedImage = ((String)attributes.get("android:checkedImg"));
	    }
	    if (attributes.containsKey("android:uncheckedImg")) {
	      this.uncheckedImage = ((String)attributes.get("android:uncheckedImg"));
	    }
	    this.container = new LinearLayout(AppConstants.SHARED_CONTEXT);
	    this.container.setOrientation(LinearLayout.VERTICAL);
	    LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    this.container.setLayoutParams(containerParams);
	    LinearLayout.LayoutParams labelParams = null;
	    if (title.equals("NULL"))
	    {
	      this.noLabel = true;
	    }
	    else
	    {
	      labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	      this.label = new TextView(AppConstants.SHARED_CONTEXT);
	      this.label.setText(this.title);
	      this.label.setTextColor(Color.BLACK);
	      this.label.setSingleLine();
	      this.label.setEllipsize(TextUtils.TruncateAt.END);
	      this.label.setLayoutParams(labelParams);
	      if (mandatory) {
	        this.label.append("*");
	      }
	      AppConstants.UTILITY_INSTANCE.applyStyle(this.label, style + "_Label", readOnly);
	    }
	    if (this.label != null) {
	      this.container.addView(this.label);
	    }
	    if (readOnly)
	    {
	      addLabeledRowsInline(items, style, readOnly);
	      containerParams.gravity = Gravity.RIGHT;
	      if (this.label != null)
	      {
	        labelParams.gravity = Gravity.RIGHT;
	        this.label.setGravity(Gravity.RIGHT);
	      }
	    }
	    else
	    {
	      addCheckBoxesInline(items, style, readOnly);
	    }
	    AppConstants.UTILITY_INSTANCE.applyStyle(this.container, style + "_Layout", readOnly);
	    return this;
	  }

	  public String getTitle() {
	    return this.title;
	  }

	  /**
	   * Returns "&", the encoded group name, "=", and then the encoded values of the selected
	   * items joined by "-". For example, it gives "&colors=r-b" when the first and third of the
	   * values r, g, b are selected. With nothing selected the result ends at "=".
	   */
	  public String getParamString() {
	    StringBuffer result = new StringBuffer();
	    result.append('&');
	    result.append(CommonUtils.encode(this.groupName));
	    result.append('=');
	    if (!this.filtered) {
	      int i = 0;int m = 0;
	      // j is the container child index; when a label is present it takes child 0.
	      int j = !this.noLabel ? 1 : 0;
	      if (this.grouped)
	      {
	        CompoundButton box = null;
	        View child = null;
	        // Grouped walk: i counts children past the label and m counts dividers, so i - m is
	        // the item index. For A, divider, B with no label, i=0 reads box A as values[0], i=1
	        // is the divider and sets m=1, and i=2 reads box B as values[1]. The bound itemCount +
	        // m grows with each divider, so the last box is still reached.
	        while (i < this.itemCount + m)
	        {
	          box = null;
	          child = this.container.getChildAt(j);
	          if ((child instanceof CheckBox))
	          {
	            box = (CheckBox)child;
	            j++;
	          }
	          else if ((child instanceof LinearLayout))
	          {
	            // Read-only column: j stays on the column and row i is taken from it; the column
	            // holds no dividers, so m stays 0.
	            box = ((OptionRowView)((LinearLayout)child).getChildAt(i)).getCheckBox();
	          }
	          else if ((child instanceof ImageView))
	          {
	            // divider images have no value of their own
	            m++;
	            j++;
	            i++;
	            continue;
	          }
	          if (box.isChecked())
	          {
	            result.append(CommonUtils.encode(this.values[(i - m)]));
	            result.append("-");
	          }
	          i++;
	        }
	      }
	      else
	      {
	        // Wrapping-group form: the one group after any label holds box or row i for item i.
	        for (i = 0; i < this.itemCount; i++)
	        {
	          Object child = ((WrapLayout)this.container.getChildAt(j)).getChildAt(i);
	          if ((child instanceof CheckBox))
	          {
	            if (((CheckBox)child).isChecked())
	            {
	              result.append(CommonUtils.encode(this.values[i]));
	              result.append("-");
	            }
	          }
	          else if (((child instanceof OptionRowView)) && (((OptionRowView)child).getCheckBox().isChecked()))
	          {
	            result.append(CommonUtils.encode(this.values[i]));
	            result.append("-");
	          }
	        }
	      }
	    }
	    else
	    {
	      // Filtered form: a value is included when its label is one of the comma-split selection
	      // parts, in item order rather than text order, so the text "C,A" still yields A's value
	      // before C's.
	      List selectedLabels = Arrays.asList(this.selectionView.getText().toString().trim().split(","));
	      for (int i = 0; i < this.itemCount; i++) {
	        if (selectedLabels.contains(this.labels[i]))
	        {
	          result.append(CommonUtils.encode(this.values[i]));
	          result.append("-");
	        }
	      }
	    }
	    String str = result.toString();
	    // Only the final separator is removed.
	    if (str.endsWith("-")) {
	      return str.substring(0, str.length() - 1);
	    }
	    return str;
	  }

	  public String getGroupName() {
	    return this.groupName;
	  }

	  /**
	   * Walks the widget the same way as getParamString but returns only the encoded selected
	   * values joined by "-", such as "r-b", or an empty string when nothing is selected.
	   */
	  public String getSelectedValues() {
	    StringBuffer result = new StringBuffer();
	    if (!this.filtered) {
	      int i = 0;int m = 0;
	      int j = !this.noLabel ? 1 : 0;
	      if (this.grouped)
	      {
	        while (i < this.itemCount + m)
	        {
	          CompoundButton box = null;
	          View child = this.container.getChildAt(j);
	          if ((child instanceof CheckBox))
	          {
	            box = (CheckBox)child;
	            j++;
	          }
	          else if ((child instanceof LinearLayout))
	          {
	            box = ((OptionRowView)((LinearLayout)child).getChildAt(i)).getCheckBox();
	          }
	          else if ((child instanceof ImageView))
	          {
	            // divider images have no value of their own
	            m++;
	            j++;
	            i++;
	            continue;
	          }
	          if (box.isChecked())
	          {
	            result.append(CommonUtils.encode(this.values[(i - m)]));
	            result.append("-");
	          }
	          i++;
	        }
	      }
	      else
	      {
	        for (i = 0; i < this.itemCount; i++)
	        {
	          Object child = ((WrapLayout)this.container.getChildAt(j)).getChildAt(i);
	          if ((child instanceof CheckBox))
	          {
	            if (((CheckBox)child).isChecked())
	            {
	              result.append(CommonUtils.encode(this.values[i]));
	              result.append("-");
	            }
	          }
	          else if (((child instanceof OptionRowView)) && (((OptionRowView)child).getCheckBox().isChecked()))
	          {
	            result.append(CommonUtils.encode(this.values[i]));
	            result.append("-");
	          }
	        }
	      }
	    }
	    else
	    {
	      List selectedLabels = Arrays.asList(this.selectionView.getText().toString().trim().split(","));
	      for (int i = 0; i < this.itemCount; i++) {
	        if (selectedLabels.contains(this.labels[i]))
	        {
	          result.append(CommonUtils.encode(this.values[i]));
	          result.append("-");
	        }
	      }
	    }
	    String str = result.toString();
	    if (str.endsWith("-")) {
	      return str.substring(0, str.length() - 1);
	    }
	    return str;
	  }

	  public LinearLayout getLayout() {
	    return this.container;
	  }

	  /**
	   * Ticks item index and, when both images are set, shows the checked image. Read-only and
	   * filtered widgets are ignored, as are indexes at or past itemCount. Grouped widgets address
	   * container children and the others address the group from addCheckBoxes. With a label and
	   * dividers, index 2 maps to child 5 in label, A, divider, B, divider, C.
	   */
	  public void check(int index) {
	    if ((this.readOnly) || (this.filtered) || (index >= this.itemCount)) {
	      return;
	    }
	    if (this.grouped) {
	      // A divider sits between neighbouring boxes when the style defines one, so item k is then
	      // child 2k.
	      if (this.dividerColors != null) {
	        index *= 2;
	      }
	      if (!this.noLabel) {
	        // The label is child 0, so item indexes shift by one.
	        index++;
	      }
	      ((CheckBox)this.container.getChildAt(index)).setChecked(true);
		    // Without both images the default button already shows the new state.
		    if ((this.uncheckedImage == null) || (this.checkedImage == null)) {
		    	return;
		    }
	      ((CheckBox)this.container.getChildAt(index)).setButtonDrawable(CommonUtils.loadDrawable(this.checkedImage, false, null));
	    } else {
	      ((CheckBox)this.checkGroup.getChildAt(index)).setChecked(true);
	      if ((this.uncheckedImage == null) || (this.checkedImage == null)) {
	        return;
	      }
	      ((CheckBox)this.checkGroup.getChildAt(index)).setButtonDrawable(CommonUtils.loadDrawable(this.checkedImage, false, null));
	    }
	  }

	  /**
	   * Mirror of check: it unticks the item and, when both images are set, shows the unchecked
	   * image, with the same index mapping and the same early returns.
	   */
	  public void uncheck(int index) {
	    if ((this.readOnly) || (this.filtered) || (index >= this.itemCount)) {
	      return;
	    }
	    if (this.grouped) {
	      if (this.dividerColors != null) {
	        index *= 2;
	      }
	      if (!this.noLabel) {
	        index++;
	      }
	      ((CheckBox)this.container.getChildAt(index)).setChecked(false);
		    if ((this.uncheckedImage == null) || (this.checkedImage == null)) {
		    	return;
		    }
	      ((CheckBox)this.container.getChildAt(index)).setButtonDrawable(CommonUtils.loadDrawable(this.uncheckedImage, false, null));
	    } else {
	      ((CheckBox)this.checkGroup.getChildAt(index)).setChecked(false);
	      if ((this.uncheckedImage == null) || (this.checkedImage == null)) {
	        return;
	      }
	      ((CheckBox)this.checkGroup.getChildAt(index)).setButtonDrawable(CommonUtils.loadDrawable(this.uncheckedImage, false, null));
	    }
	  }
}
