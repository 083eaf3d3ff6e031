package com.infosys.uicomponents;

import static app.constants.AppConstants.ACTIVITY_CONTEXT;
import static app.constants.AppConstants.LABEL_TEXT_SIZE;
import static app.constants.AppConstants.SHARED_CONTEXT;
import static app.constants.AppConstants.UTILITY_INSTANCE;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.text.TextUtils.TruncateAt;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.infosys.util.CommonUtils;
import com.infosys.util.ViewUtility;

import java.util.HashMap;

/**
 * Builds one selection field in one of three shapes: free-flowing radio buttons (withRadio), a
 * RadioGroup optionally split by dividers (withImages), or a text box that opens a filterable list
 * (withFilter). Each option string is "label$$SEP$$value$$SEP$$flag", and a flag of "1" marks the
 * option as initially checked. The option index doubles as the button id and as the index into
 * values, so the three must stay in step.
 */
public class SelectionField implements View.OnClickListener {
	private RadioGroup radioGroup;
	private RadioButton radioButton;

	private String key;
	private String[] values;

	/*
	 * Defining values for checked and unchecked images
	 */
	String checkedImage = null;
	String uncheckedImage = null;

	/* Filter declarations */
	String selected;
	ListView listView;
	StringArrayAdapter adapter;
	private boolean filtered = false;
	EditText filterEdit = null;
	TextView filterText;
	private LinearLayout linearGroup = null;
	private LinearLayout container;
	private int[] dividerColors;
	private String dividerHeight;

	private final LinearLayout.LayoutParams fillWidthParams = new LinearLayout.LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

	private TextView label;
	int selectedIndex = -1;

	private WrapLayout radioLayout = null;
	private boolean customMode = false;
	private WrapLayout customLayout = null;

	/**
	 * Shows the filterable list in a dialog. A title of "NULL" (any case) means no title. Only the
	 * first entry whose text equals selectedValue is pre-checked, so duplicate labels resolve to
	 * the earliest one.
	 */
	final void showDialog(String title, String[] list, String selectedValue) {
		container = new LinearLayout(SHARED_CONTEXT);
		container.setOrientation(LinearLayout.VERTICAL);
		filterEdit = new EditText(SHARED_CONTEXT);
		filterEdit.setSingleLine();
		filterEdit.addTextChangedListener(filterWatcher);
		container.addView(filterEdit);
		listView = new ListView(SHARED_CONTEXT);
		adapter = new StringArrayAdapter(
				android.R.layout.simple_list_item_single_choice, list);
		listView.setAdapter(adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// If the selection already exists then set the list property
		int length = listView.getAdapter().getCount();
		for (int i = 0; i < length; i++) {
			Object element = listView.getAdapter().getItem(i);
			if (element.toString().equals(selectedValue)) {
				listView.setItemChecked(i, true);
				break;
			}
		}
		container.addView(listView);
		// The builder gets the parent of the activity context rather than the shared context that
		// the views inside the dialog use.
		AlertDialog.Builder builder = new AlertDialog.Builder(ACTIVITY_CONTEXT
				.getParent());
		if (!"NULL".equalsIgnoreCase(title)) {
			builder.setTitle(title);
		}
		builder.setView(container);
		builder.setPositiveButton("Done", new ResetClickListener(this));
		builder.setNegativeButton("Cancel", new SelectionCancelListener(this));
		builder.create().show();
		CommonUtils.showKeyboard(filterEdit);
	}

	/**
	 * Leaves selected unchanged when nothing in the list is checked, so an earlier choice survives
	 * a dialog closed with no pick.
	 */
	final void captureDialogSelection() {
		int length = listView.getAdapter().getCount();
		for (int i = 0; i < length; i++) {
			if (listView.isItemChecked(i)) {
				selected = listView.getAdapter().getItem(i).toString();
				break;
			}
		}
	}

	protected String title = null;
	String[] labels;
	private int count;

	/*
	 * Builds the radio buttons inside a wrapping layout, left aligned.
	 * 
	 * @param rawOptions entries holding label, value and checked flag of each
	 * option @param style name of the style applied to each radio button
	 */
	private void buildRadioButtons(String[] rawOptions, String style,
			boolean custom) {
		// The same wrap layout is indexed by selectIndex and setSelectedRadioButton. Its children
		// must stay one RadioButton per option, in option order, with nothing else added between
		// them.
		radioLayout = new WrapLayout(SHARED_CONTEXT);
		radioLayout.setLayoutParams(new ViewGroup.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		for (int ii = 0; ii < count; ii++) {
			// The pattern is a regex for the literal "$$SEP$$". Every option needs at least three
			// tokens or the token reads below fail.
			String[] tokens = CommonUtils.split(rawOptions[ii],
					"\\$\\$SEP\\$\\$");
			values[ii] = tokens[1];
			radioButton = new RadioButton(SHARED_CONTEXT);
			radioButton.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			radioButton.setTextColor(Color.BLACK);
			// A label of "NULL" (any case) leaves the button without text. The tag is still set,
			// to an empty string, so code reading tags always finds a string.
			if (!tokens[0].equalsIgnoreCase("NULL")) {
				radioButton.setText(tokens[0]);
				radioButton.setTag(tokens[0]);
			} else {
				radioButton.setTag("");
			}
			/*
			 * if style states compulsion to show checked and unchecked image
			 * irrespective of actual state of control.At initial stage we will
			 * show always unchecked button with it's only image if defined
			 */
			if (uncheckedImage != null && checkedImage != null)
				radioButton
						.setButtonDrawable(CommonUtils.loadDrawable(uncheckedImage,
								false, null));
			Log.d("MCONNECT", "Radio Text " + tokens[0]);

			// The id equals the option index. onClick passes it to setSelectedRadioButton as a
			// child index, which holds only because each option adds exactly one child.
			radioButton.setId(ii);
			radioButton.setOnClickListener(this);
			// If several options carry flag "1", the last one wins, because selectedIndex is
			// overwritten each time.
			if (tokens[2].equalsIgnoreCase("1")) {
				/*
				 * sets radio button of id as checked
				 */
				selectedIndex = radioButton.getId();
				/*
				 * if style states compulsion to show checked image irrespective
				 * of actual state of control otherwise we show the state of
				 * image of default checked
				 */
				if (checkedImage != null && uncheckedImage != null)
					radioButton.setButtonDrawable(CommonUtils.loadDrawable(checkedImage,
							false, null));
			}

			/*
			 * Based on style we are applying on widget
			 */
			UTILITY_INSTANCE.applyStyle(radioButton, style, custom);
			/*
			 * adding radio button to radio layout
			 */
			radioLayout.addView(radioButton);
		}
		container.addView(radioLayout);
		// Set the currently selected RadioButton.
		Log.d("MCONNECT", "RadioButton C tempid" + selectedIndex + " length "
				+ count);
		// Checking is deferred until all buttons exist, so every other button is explicitly
		// unchecked. These buttons are not in a RadioGroup, so nothing else keeps them exclusive.
		if (selectedIndex > -1) {
			setSelectedRadioButton(selectedIndex, radioLayout, custom);
		}
	}

	private void buildCustomButtons(String[] rawOptions, String style,
			boolean custom) {
		customLayout = new WrapLayout(SHARED_CONTEXT);
		// Custom rows flow right to left, which matches the right gravity set on the container in
		// withRadio.
		customLayout.rightToLeft = true;
		customLayout.setLayoutParams(new ViewGroup.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		for (int ii = 0; ii < count; ii++) {
			String[] tokens = CommonUtils.split(rawOptions[ii],
					"\\$\\$SEP\\$\\$");
			values[ii] = tokens[1];
			// The row receives the raw flag token and its index. selectedIndex is read below, so
			// it reflects what the rows set on this field during construction.
			RadioOptionRow row = new RadioOptionRow(this, SHARED_CONTEXT,
					tokens[0], tokens[2], ii);
			row.getRadioButton().setOnClickListener(this);
			UTILITY_INSTANCE.applyStyle(row, style, custom);
			customLayout.addView(row);
		}
		container.addView(customLayout);
		// Set the currently selected RadioButton.
		if (selectedIndex > -1) {
			setSelectedRadioButton(selectedIndex, customLayout, custom);
		}
	}

	/*
	 * Filter watcher for in-built EditText control to react on every
	 * key-presses
	 */
	private TextWatcher filterWatcher = new FilterWatcher(this);

	/**
	 * Returns true if the style names either a divider color or a divider height. Only then are
	 * dividerColors and dividerHeight refreshed from it.
	 */
	private boolean parseDivider(final String style) {
		@SuppressWarnings("unchecked")
		HashMap<String, String> attrs = UTILITY_INSTANCE
				.loadAttributes(style);
		if (attrs.containsKey("android:divider")
				|| attrs.containsKey("android:dividerHeight")) {
			String colors = attrs.get("android:divider");
			dividerColors = ViewUtility.parseTranslucentColors(colors);
			dividerHeight = attrs.get("android:dividerHeight");
			return true;
		}
		return false;
	}

	/*
	 * Constructs a RadioGroup, with dividers between the buttons if the style
	 * defines them.
	 */
	private void buildRadioGroup(String[] rawOptions, String style,
			boolean custom) {
		// Cleared first so a height parsed for an earlier style cannot leak into a style without
		// one.
		dividerHeight = null;
		radioGroup = new RadioGroup(SHARED_CONTEXT);
		radioGroup.setOrientation(LinearLayout.VERTICAL);
		radioGroup
				.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Whether dividers are drawn is decided once for the whole group.
		final boolean presentDivider = parseDivider(style);
		for (int ii = 0; ii < count; ii++) {
			String[] tokens = CommonUtils.split(rawOptions[ii],
					"\\$\\$SEP\\$\\$");
			values[ii] = tokens[1];
			radioButton = new RadioButton(SHARED_CONTEXT);
			radioButton.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			radioButton.setTextColor(Color.BLACK);
			if (!tokens[0].equalsIgnoreCase("NULL")) {
				radioButton.setText(tokens[0]);
				radioButton.setTag(tokens[0]);
			} else {
				radioButton.setTag("");
			}
			/*
			 * if style states compulsion to show checked and unchecked image
			 * irrespective of actual state of control.At initial stage we will
			 * show always unchecked button with it's only image if defined
			 */
			if (uncheckedImage != null && checkedImage != null)
				radioButton
						.setButtonDrawable(CommonUtils.loadDrawable(uncheckedImage,
								false, null));
			// The id is the option index, not the child index. radioGroup.check and
			// getCheckedRadioButtonId therefore map straight onto values even with dividers
			// between the buttons.
			radioButton.setId(ii);
			radioButton.setOnClickListener(this);
			radioGroup.addView(radioButton);
			if (presentDivider) {
				// Dividers go only between buttons. For three options the children are button,
				// divider, button, divider, button.
				if (ii < count - 1) {
					LayoutParams divideParams = null;
					// Without a height in the style the divider is 0.5 dp tall. Otherwise the
					// attribute is parsed as a float dp value.
					if (dividerHeight == null) {
						divideParams = new LinearLayout.LayoutParams(
								LayoutParams.FILL_PARENT,
								CommonUtils.dpToPx(0.5f));
					} else {
						divideParams = new LinearLayout.LayoutParams(
								LayoutParams.FILL_PARENT,
								CommonUtils.dpToPx(Float
										.parseFloat(dividerHeight)));
					}
					View divider = new ImageView(SHARED_CONTEXT);
					divider.setLayoutParams(divideParams);
					divider.setFocusable(false);
					// One color gives a solid line. Two or more give a gradient from top-left to
					// bottom-right. An empty list falls back to black.
					if (dividerColors.length == 1) {
						divider.setBackgroundColor(dividerColors[0]);
					} else if (dividerColors.length != 0) {
						divider.setBackgroundDrawable(new GradientDrawable(
								Orientation.TL_BR, dividerColors));
					} else {
						divider.setBackgroundColor(Color.BLACK);
					}
					radioGroup.addView(divider);
				}
			}
			// This check comes after the divider is added so the group already holds the button.
			// With several "1" flags, the last checked one remains checked.
			if (tokens[2].equalsIgnoreCase("1")) {
				/*
				 * sets radio button of id as checked
				 */
				radioGroup.check(radioButton.getId());
				/*
				 * if style states compulsion to show checked image irrespective
				 * of actual state of control otherwise we show the state of
				 * image of default checked
				 */
				if (checkedImage != null && uncheckedImage != null)
					radioButton.setButtonDrawable(CommonUtils.loadDrawable(checkedImage,
							false, null));
			}
			/*
			 * Based on style we are applying on widget
			 */
			UTILITY_INSTANCE.applyStyle(radioButton, style, custom);
		}
		/*
		 * adding radio button to radio layout
		 */
		container.addView(radioGroup);
	}

	private void buildCustomLinear(String[] rawOptions, String style,
			boolean custom) {
		linearGroup = new LinearLayout(SHARED_CONTEXT);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.RIGHT;
		linearGroup.setLayoutParams(params);
		linearGroup.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rowParams.gravity = Gravity.RIGHT;

		// This loop runs over rawOptions.length where the other builders use count. withImages
		// sets count from the same array, so the two agree there.
		for (int ii = 0; ii < rawOptions.length; ii++) {
			String[] tokens = CommonUtils.split(rawOptions[ii],
					"\\$\\$SEP\\$\\$");
			values[ii] = tokens[1];
			// Creating a RadioButton object.
			RadioOptionRow row = new RadioOptionRow(this, SHARED_CONTEXT,
					tokens[0], tokens[2], ii);
			row.setLayoutParams(rowParams);
			row.getRadioButton().setOnClickListener(this);
			UTILITY_INSTANCE.applyStyle(row, style, custom);
			linearGroup.addView(row);
		}
		/*
		 * adding radio button to radio layout
		 */
		container.addView(linearGroup);
		// Set the currently selected RadioButton.
		if (selectedIndex > -1) {
			setSelectedRadioButton(selectedIndex, linearGroup, custom);
		}
	}

	/*
	 * This method checks whether checked argument is both index and index of
	 * radio button is equal or not. If equal then make that radio button
	 * checked and resets state of previous checked radio button. If images are
	 * defined it checks and unchecks *view* on demand
	 */
	private void setSelectedRadioButton(int checked, View root, boolean custom) {
		if (root instanceof WrapLayout) {
			/*
			 * calculating the count of child controls of layout
			 */
			WrapLayout group = (WrapLayout) root;
			int childCount = group.getChildCount();
			/*
			 * Reading all controls of layout and setting checked and image
			 * states according to checked variable
			 */
			for (int ii = 0; ii < childCount; ii++) {
				CompoundButton button = null;
				View temp = group.getChildAt(ii);
				// In custom mode every child must be a RadioOptionRow, otherwise every child must
				// be a RadioButton. Any other child makes the cast fail.
				if (custom)
					button = ((RadioOptionRow) temp).getRadioButton();
				else
					button = (RadioButton) temp;

				if (ii == checked) {
					button.setChecked(true);
					/*
					 * Keeping track
					 */
					selectedIndex = ii;
					if (uncheckedImage != null && checkedImage != null)
						button.setButtonDrawable(CommonUtils.loadDrawable(checkedImage,
								false, null));
				} else {
					button.setChecked(false);
					if (uncheckedImage != null && checkedImage != null)
						button.setButtonDrawable(CommonUtils.loadDrawable(uncheckedImage,
								false, null));
				}
			}
		} else if (root instanceof RadioGroup) {
			/*
			 * calculating the count of child controls of layout; dividers are
			 * skipped by shifting the checked index
			 */
			RadioGroup group = (RadioGroup) root;
			int childCount = group.getChildCount();
			/*
			 * Reading all controls of layout and setting checked and image
			 * states according to checked variable
			 */
			for (int ii = 0, jj = checked; ii < childCount; ii++) {
				if (group.getChildAt(ii) instanceof RadioButton) {
					RadioButton button = (RadioButton) group.getChildAt(ii);
					if (ii == jj) {
						button.setChecked(true);
						/*
						 * Keeping track
						 */
						selectedIndex = ii;
						if (uncheckedImage != null && checkedImage != null)
							button.setButtonDrawable(CommonUtils.loadDrawable(
									checkedImage, false, null));
					} else {
						button.setChecked(false);
						if (uncheckedImage != null && checkedImage != null)
							button.setButtonDrawable(CommonUtils.loadDrawable(
									uncheckedImage, false, null));
					}
				} else {
					jj++;
				}
			}
		} else if (root instanceof LinearLayout) {
			/*
			 * calculating the count of child controls of layout
			 */
			LinearLayout group = (LinearLayout) root;
			int childCount = group.getChildCount();
			/*
			 * Reading all controls of layout and setting checked and image
			 * states according to checked variable
			 */
			CompoundButton button = null;
			for (int ii = 0; ii < childCount; ii++) {
				// button is assigned only when custom is true. This branch relies on being
				// reached only for the custom linear group.
				if (custom)
					button = ((RadioOptionRow) group.getChildAt(ii))
							.getRadioButton();
				if (ii == checked) {
					button.setChecked(true);
					/*
					 * Keeping track
					 */
					selectedIndex = ii;
					if (uncheckedImage != null && checkedImage != null)
						button.setButtonDrawable(CommonUtils.loadDrawable(checkedImage,
								false, null));
				} else {
					button.setChecked(false);
					if (uncheckedImage != null && checkedImage != null)
						button.setButtonDrawable(CommonUtils.loadDrawable(uncheckedImage,
								false, null));
				}
			}
		}
	}

	/**
	 * Returns a new array in reverse order, for example {"a","b","c"} becomes {"b"... no:
	 * {"c","b","a"}. The input is not modified.
	 */
	private String[] reverseArray(String[] in) {
		String[] tempArr = new String[in.length];
		for (int jj = in.length - 1, ii = 0; jj >= 0; jj--, ii++) {
			tempArr[ii] = in[jj];
		}
		return tempArr;
	}

	/**
	 * Only acts for the non-custom, non-filtered shapes. An index of count or more is ignored.
	 */
	public void selectIndex(int i) {
		if (!customMode) {
			if (!filtered) {
				if (i < count) {
					if (radioGroupMode) {
						radioGroup.check(i);
						setSelectedRadioButton(i, radioGroup, customMode);
					} else {
						// Clears the previous choice by hand, because the wrap layout gives no
						// mutual exclusion.
						if (selectedIndex != -1) {
							((RadioButton) radioLayout.getChildAt(selectedIndex))
									.setChecked(false);
							if (uncheckedImage != null && checkedImage != null)
								((RadioButton) radioLayout
										.getChildAt(selectedIndex))
										.setButtonDrawable(CommonUtils
												.loadDrawable(uncheckedImage, false, null));
						}
						selectedIndex = i;
						((RadioButton) radioLayout.getChildAt(i))
								.setChecked(true);
						if (uncheckedImage != null && checkedImage != null)
							((RadioButton) radioLayout.getChildAt(i))
									.setButtonDrawable(CommonUtils.loadDrawable(
											checkedImage, false, null));
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		/*
		 * if user selected new radio button ,it is mandatory to remove the old
		 * states of old radio button.Also changes image according to checked
		 * property
		 */
		RadioButton button = (RadioButton) v;
		// Only a click that leaves the button checked rebuilds the group state. The image update
		// below still runs for every click.
		if (button.isChecked()) {
			if (!radioGroupMode) {
				if (customMode) {
					setSelectedRadioButton(button.getId(), customLayout,
							customMode);
				} else {
					setSelectedRadioButton(button.getId(), radioLayout,
							customMode);
				}
			} else {
				if (customMode) {
					setSelectedRadioButton(button.getId(), linearGroup,
							customMode);
				} else {
					setSelectedRadioButton(button.getId(), radioGroup,
							customMode);
				}
			}
		}
		/*
		 * change checked image of clicked radio button
		 */
		if (checkedImage != null && uncheckedImage != null)
			button.setButtonDrawable(CommonUtils.loadDrawable(button.isChecked() ? checkedImage
					: uncheckedImage, false, null));
	}

	private boolean radioGroupMode = false;

	/**
	 * This method constructs & organizes radio button based on style defined
	 * instruction for appearance and layout.
	 * 
	 * @param key
	 *            key decided to be sent at submit
	 * @param title
	 *            title that would be displayed as the caption of this radio
	 *            button set.
	 * @param options
	 *            a delimited string containing label, value and checked flag
	 *            triplets for zero or more radio button options
	 * @param compulsion
	 *            whether the title is marked with an asterisk
	 * @param style
	 *            style that has been defined to be used at construction of
	 *            controls
	 * @param custom
	 *            whether the options are right aligned rows
	 */
	public SelectionField withRadio(final String key, final String title,
			final String[] options, final boolean compulsion,
			final String style, final boolean custom) {
		radioGroupMode = false;
		customMode = custom;
		this.key = key;
		this.title = title;
		count = options.length;
		values = new String[count];
		// A style of "NULL" or an empty style falls back to the default radio style. Its "_Label"
		// and "_Layout" variants are derived from the same name.
		String tempStyle = style;
		if (tempStyle.equalsIgnoreCase("NULL")
				|| tempStyle.equalsIgnoreCase("")) {
			tempStyle = "mConnect_RadioButton";
		}
		/*
		 * Loading auxiliary attributes for image ,if present if not then
		 * default image used. here for radio button
		 */
		HashMap<String, String> attributes = UTILITY_INSTANCE
				.loadAttributes(tempStyle);
		/*
		 * if image support present only then we require to set checked and
		 * unchecked image else default image will be used, since definition not
		 * provided in style
		 */
		if (attributes.containsKey("android:checkedImg")) {
			checkedImage = attributes.get("android:checkedImg");
		}
		if (attributes.containsKey("android:uncheckedImg")) {
			uncheckedImage = attributes.get("android:uncheckedImg");
		}
		LinearLayout.LayoutParams labelParams = null;
		// Creating a container for the header and the Selection.
		container = new LinearLayout(SHARED_CONTEXT);
		container.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams layParam = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		container.setLayoutParams(layParam);
		if (!title.equalsIgnoreCase("NULL")) {
			// Creating a TextView for the title.
			label = new TextView(SHARED_CONTEXT);
			label.setText(title);
			label.setSingleLine();
			label.setEllipsize(TruncateAt.END);
			if (compulsion)
				label.append("*");
			labelParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			label.setLayoutParams(labelParams);
			// The global label text size is taken from this label before styling is applied, so it
			// records the default size, not the styled one.
			LABEL_TEXT_SIZE = (int) label.getTextSize();
			label.setTextColor(Color.BLACK);
			UTILITY_INSTANCE
					.applyStyle(label, tempStyle + "_Label", customMode);
			container.addView(label);
		}
		if (custom) {
			buildCustomButtons(options, tempStyle, custom);
			// The layout params are changed after they were attached, so the container only picks
			// up the new gravity at its next layout pass.
			layParam.gravity = Gravity.RIGHT;
			if (label != null) {
				labelParams.gravity = Gravity.RIGHT;
				label.setGravity(Gravity.RIGHT);
			}
		} else {
			buildRadioButtons(options, tempStyle, custom);
		}

		UTILITY_INSTANCE.applyStyle(container, tempStyle
				+ "_Layout", custom);

		return this;
	}

	/**
	 * This method constructs & organizes radio button with image based on style
	 * defined instruction for appearance and layout.
	 * 
	 * @param key
	 *            key decided to be sent at submit
	 * @param title
	 *            title that would be displayed as the caption of this radio
	 *            button set.
	 * @param checkedImg
	 *            image of checked radio button
	 * @param uncheckedImg
	 *            image of uncheck radio button
	 * @param options
	 *            a delimited string containing label, value and checked flag
	 *            triplets for zero or more radio button options
	 * @param compulsion
	 *            whether the title is marked with an asterisk
	 * @param style
	 *            style that has been defined to be used at construction of
	 *            controls
	 * @param custom
	 *            whether the options are right aligned rows
	 */
	public SelectionField withImages(final String key, final String title,
			final String checkedImg, final String uncheckedImg,
			final String[] options, final boolean compulsion,
			final String style, final boolean custom) {
		radioGroupMode = true;
		customMode = custom;
		this.key = key;
		this.title = title;
		// Images from the style attributes below override the ones passed in as arguments.
		uncheckedImage = uncheckedImg;
		checkedImage = checkedImg;
		count = options.length;
		values = new String[count];
		String tempStyle = style;
		if (tempStyle.equalsIgnoreCase("NULL")
				|| tempStyle.equalsIgnoreCase("")) {
			tempStyle = "mConnect_RadioButton";
		}
		/*
		 * Loading auxiliary attributes for image ,if present if not then
		 * default image used. here for radio button
		 */
		HashMap<String, String> attributes = UTILITY_INSTANCE
				.loadAttributes(tempStyle);
		/*
		 * if image support present only then we require to set checked and
		 * unchecked image else default image will be used, since definition not
		 * provided in style
		 */
		if (attributes.containsKey("android:checkedImg")) {
			checkedImage = attributes.get("android:checkedImg");
		}
		if (attributes.containsKey("android:uncheckedImg")) {
			uncheckedImage = attributes.get("android:uncheckedImg");
		}

		LinearLayout.LayoutParams labelParams = null;
		// Creating a container for the header and the Selection.
		container = new LinearLayout(SHARED_CONTEXT);
		container.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams layParam = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		container.setLayoutParams(layParam);
		if (!title.equalsIgnoreCase("NULL")) {
			// Creating a TextView for the title.
			label = new TextView(SHARED_CONTEXT);
			label.setText(title);
			label.setSingleLine();
			label.setEllipsize(TruncateAt.END);
			if (compulsion) {
				label.append("*");
			}
			label.setTextColor(Color.BLACK);
			labelParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			label.setLayoutParams(labelParams);
			UTILITY_INSTANCE
					.applyStyle(label, tempStyle + "_Label", customMode);
			container.addView(label);
		}
		if (custom) {
			buildCustomLinear(options, tempStyle, custom);
			layParam.gravity = Gravity.RIGHT;
			if (label != null) {
				labelParams.gravity = Gravity.RIGHT;
				label.setGravity(Gravity.RIGHT);
			}
		} else {
			buildRadioGroup(options, tempStyle, custom);
		}
		/*
		 * Based on style we are applying on widget
		 */
		UTILITY_INSTANCE.applyStyle(container, tempStyle
				+ "_Layout", custom);
		return this;
	}

	/**
	 * This method constructs a drop down field whose options are chosen from a
	 * filterable list, based on style defined instruction for appearance and
	 * layout.
	 * 
	 * @param key
	 *            key decided to be sent at submit
	 * @param title
	 *            title that would be displayed as the caption of this radio
	 *            button set along with drop down list
	 * @param options
	 *            a delimited string containing label, value and checked flag
	 *            triplets for zero or more radio button options
	 * @param alignment
	 *            "C" places title and field side by side, anything else one
	 *            below the other
	 * @param style
	 *            style that has been defined to be used at construction of
	 *            controls
	 * @param custom
	 *            whether title and field are right aligned
	 */
	public SelectionField withFilter(final String key, final String title,
			final String[] options, final String alignment, final String style,
			final boolean custom) {
		// Filtered mode disables selectIndex. The submitted value is looked up from the displayed
		// label text.
		filtered = true;
		this.key = key;
		this.title = title;
		count = options.length;
		values = new String[count];
		labels = new String[count];
		String tempStyle = style;
		if (tempStyle.equalsIgnoreCase("NULL")
				|| tempStyle.equalsIgnoreCase("")) {
			tempStyle = "mConnect_FilteredRadioButton";
		}
		LinearLayout.LayoutParams containerParams = null;
		// Creating a container for the header and the Selection.
		container = new LinearLayout(SHARED_CONTEXT);

		containerParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		container.setLayoutParams(containerParams);
		LinearLayout.LayoutParams labelParams = null;
		if (!title.equalsIgnoreCase("NULL")) {
			// Creating a TextView for the title.
			label = new TextView(SHARED_CONTEXT);
			label.setText(title);
			label.setTextColor(Color.BLACK);
			label.setSingleLine();
			label.setEllipsize(TruncateAt.END);
			labelParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);

			label.setLayoutParams(labelParams);
		}
		/*
		 * Creating the text view which stands for drop down
		 */
		filterText = new TextView(SHARED_CONTEXT);
		filterText
				.setBackgroundResource(android.R.drawable.edit_text);
		filterText.setGravity(Gravity.CENTER_VERTICAL);
		filterText.setFocusable(true);
		filterText.setClickable(true);
		LinearLayout.LayoutParams filterParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		filterText.setLayoutParams(filterParams);
		for (int ii = 0; ii < count; ii++) {
			String[] tokens = CommonUtils.split(options[ii],
					"\\$\\$SEP\\$\\$");
			labels[ii] = tokens[0];
			values[ii] = tokens[1];
			// The text box shows the label of the last option flagged "1", and stays empty if none
			// is flagged.
			if (tokens[2].equalsIgnoreCase("1")) {
				this.filterText.setText(labels[ii]);
			}
		}
		filterText.setOnClickListener(new OwnerClickListener(this));

		// "C" (any case) puts the title and field side by side. Any other value stacks them.
		if (alignment.equalsIgnoreCase("C")) {
			container.setOrientation(LinearLayout.HORIZONTAL);
		} else {
			container.setOrientation(LinearLayout.VERTICAL);
		}
		if (custom) {
			if (!title.equalsIgnoreCase("NULL")) {
				label.setGravity(Gravity.RIGHT);
			}
			filterText.setGravity(Gravity.RIGHT);
			containerParams.gravity = Gravity.RIGHT;
			// Right-aligned side-by-side mode adds the field before the label so that the label
			// ends up rightmost. It returns early, skipping the shared add below.
			if (alignment.equalsIgnoreCase("C")) {
				UTILITY_INSTANCE.applyStyle(filterText, tempStyle,
						custom);
				container.addView(filterText);
				if (label != null) {
					UTILITY_INSTANCE.applyStyle(label, tempStyle
							+ "_Label", custom);
					container.addView(label);
				}
				return this;
			} else {
				if (!title.equalsIgnoreCase("NULL")) {
					labelParams.gravity = Gravity.RIGHT;
				}
				filterParams.gravity = Gravity.RIGHT;
			}
		}
		if (!title.equalsIgnoreCase("NULL")) {
			UTILITY_INSTANCE.applyStyle(label, tempStyle + "_Label", custom);
			container.addView(label);
		}
		UTILITY_INSTANCE.applyStyle(filterText, tempStyle, custom);
		container.addView(filterText);
		return this;
	}

	public String getTitle() {
		return title;
	}

	/*
	 * Constructs the "&key=value" pair of the current selection
	 */
	public String toQueryString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append('&');
		buffer.append(CommonUtils.encode(key));
		buffer.append('=');
		if (filtered) {
			// Compares labels with the trimmed text. If two options share a label, both values are
			// appended back to back.
			for (int ii = 0; ii < count; ii++) {
				if (labels[ii].equals(filterText.getText().toString().trim()))
					buffer.append(CommonUtils.encode(values[ii]));
			}
		} else {
			if (radioGroupMode) {
				if (customMode) {
					if (selectedIndex != -1) {
						buffer.append(CommonUtils.encode(values[selectedIndex]));
					}
				} else {
					if (radioGroup != null) {
						// The checked id is the option index, so it indexes values directly. A
						// value of -1 means nothing is checked.
						int temp = radioGroup.getCheckedRadioButtonId();
						if (temp != -1) {
							buffer.append(CommonUtils.encode(values[temp]));
						}
					}
				}
			} else {
				if (selectedIndex != -1) {
					buffer.append(CommonUtils.encode(values[selectedIndex]));
				}
			}
		}
		return buffer.toString();
	}

	public String getKey() {
		return key;
	}

	/**
	 * Same value lookup as toQueryString, without the "&key=" prefix.
	 */
	public String toEncodedValue() {
		StringBuffer buffer = new StringBuffer();
		if (filtered) {
			for (int ii = 0; ii < count; ii++) {
				if (labels[ii].equals(filterText.getText().toString().trim()))
					buffer.append(CommonUtils.encode(values[ii]));
			}
		} else {
			if (radioGroupMode) {
				if (customMode) {
					if (selectedIndex != -1) {
						buffer.append(CommonUtils.encode(values[selectedIndex]));
					}
				} else if (radioGroup != null) {
					int temp = radioGroup.getCheckedRadioButtonId();
					if (temp != -1) {
						buffer.append(CommonUtils.encode(values[temp]));
					}
				}
			} else {
				if (selectedIndex != -1) {
					buffer.append(CommonUtils.encode(values[selectedIndex]));
				}
			}
		}
		return buffer.toString();
	}

	public LinearLayout getLayout() {
		return container;
	}
}
