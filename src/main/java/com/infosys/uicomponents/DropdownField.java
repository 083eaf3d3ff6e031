/*
 * A single-choice dropdown form field. setup parses encoded option strings into parallel label and
 * value arrays and builds an optional label and a dropdown button inside a LinearLayout. The
 * button opens a single-choice dialog whose pick updates the selection. selectedIndex ties the
 * button text, selectedText and the submitted value together, with -1 meaning nothing chosen.
 * buildQueryParam and getEncodedValue turn the chosen value into request text, and replaceOption,
 * replaceByValue, select and reset change the state after setup, which must run first because
 * every other method uses the button and arrays it creates.
 */
package com.infosys.uicomponents;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.infosys.util.CommonUtils;
import app.constants.AppConstants;

public class DropdownField implements DialogInterface.OnClickListener, View.OnClickListener {
    protected TypefaceAdapter adapter = null;
    protected Button button = null;
    protected String hint;
    protected LinearLayout layout = null;
    protected TextView label = null;
    String name;
    /**
     * After setup these are display labels only, matched by index to values.
     */
    protected String[] options = null;
    protected String paramName = null;
    protected String[] values = null;
    /**
     * -1 means no choice; otherwise it indexes both options and values.
     */
    protected int selectedIndex = -1;

    protected String selectedText = null;
    protected String title = null;

    private void updateButtonText() {
        // An unselected field shows its hint when the hint is neither empty nor "NULL".
        if (this.selectedIndex == -1 && !this.hint.equalsIgnoreCase("NULL") && !this.hint.equalsIgnoreCase("")) {
            this.button.setHint(this.hint);
        } else if (this.selectedIndex == -1 && (this.hint.equalsIgnoreCase("NULL") || this.hint.endsWith(""))) {
            this.selectedIndex = 0;
            this.button.setText(this.options[0]);
            this.selectedText = this.options[this.selectedIndex];
        } else if (this.selectedIndex != -1) {
            this.button.setText(this.options[this.selectedIndex]);
            this.selectedText = this.options[this.selectedIndex];
        }
    }

    /**
     * The dialog is built on the parent activity when there is one, else on the shared context,
     * and the current selectedIndex is pre-checked, with -1 checking nothing; this object is the
     * item listener, so a tap arrives in onClick(DialogInterface, int).
     */
    private void showChoiceDialog(String[] options, int index) {
        this.adapter = new TypefaceAdapter(this, AppConstants.SHARED_CONTEXT, android.R.layout.simple_spinner_dropdown_item, options);
        Context context = AppConstants.ACTIVITY_CONTEXT.getParent() != null ? AppConstants.ACTIVITY_CONTEXT.getParent() : AppConstants.SHARED_CONTEXT;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setSingleChoiceItems(this.adapter, this.selectedIndex, this);
        builder.create().show();
    }

    public DropdownField setup(String paramName, String title, String[] options, String direction, boolean mandatory, String pattern, boolean showLabel, String hint) {
        String style = pattern;
        this.paramName = paramName;
        this.title = title;
        this.hint = hint;
        // name keeps the raw pattern even when the style below falls back to the default.
        this.name = pattern;
        // An empty or "NULL" pattern falls back to the default style prefix; "_Layout" and
        // "_Label" are appended to it for the container and the label.
        if (pattern.equalsIgnoreCase("NULL") || pattern.equalsIgnoreCase("")) {
            style = "mConnect_Dropdown";
        }
        int elementCount = options.length;
        this.values = new String[elementCount];
        this.options = options;
        this.layout = new LinearLayout(AppConstants.SHARED_CONTEXT);
        LinearLayout.LayoutParams bounds = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.layout.setLayoutParams(bounds);
        LinearLayout.LayoutParams labelLp = null;
        // A title of exactly "NULL" (case-sensitive here) means no label, so label stays null, and
        // every later use of it is guarded by the same test.
        if (!title.equals("NULL")) {
            this.label = new TextView(AppConstants.SHARED_CONTEXT);
            this.label.setTextColor(Color.BLACK);
            this.label.setText(title);
            this.label.setSingleLine();
            this.label.setEllipsize(TextUtils.TruncateAt.END);
            if (mandatory) {
                this.label.append("*");
            }
            labelLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            this.label.setLayoutParams(labelLp);
        }
        // Each option is "label$$SEP$$value$$SEP$$checkedFlag"
        for (int i = 0; i < elementCount; i++) {
            // Each entry must contain both separators, because indexes 1 and 2 are read directly.
            // The caller's options array is rewritten in place to hold only labels, so an entry
            // "Yes$$SEP$$Y$$SEP$$1" at index 2 leaves options[2] "Yes", values[2] "Y" and
            // selectedIndex 2.
            String[] splits = CommonUtils.split(options[i], "\\$\\$SEP\\$\\$");
            options[i] = splits[0];
            this.values[i] = splits[1];
            Log.d("MCONNECT", "options checked " + i + " " + splits[2]);
            // If several entries are flagged "1", the last one wins.
            if (splits[2].equalsIgnoreCase("1")) {
                this.selectedIndex = i;
            }
        }
        this.button = new Button(AppConstants.SHARED_CONTEXT);
        LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.button.setLayoutParams(buttonLp);
        this.button.setBackgroundResource(android.R.drawable.btn_dropdown);
        this.button.setGravity(Gravity.CENTER_VERTICAL);
        this.button.setOnClickListener(this);
        // This runs after parsing, so the flagged choice, the hint or the first-option default is
        // already in place when the field appears.
        updateButtonText();
        // "C" places the label and the button side by side; any other direction stacks them.
        if (direction.equalsIgnoreCase("C")) {
            this.layout.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            this.layout.setOrientation(LinearLayout.VERTICAL);
        }
        AppConstants.UTILITY_INSTANCE.applyStyle(this.layout, style + "_Layout", showLabel);
        // With showLabel set, everything is right-aligned; in the side-by-side case the button is
        // added before the label, so the label ends up on the right.
        if (showLabel) {
            if (!title.equals("NULL")) {
                this.label.setGravity(Gravity.RIGHT);
            }
            bounds.gravity = Gravity.RIGHT;
            if (direction.equalsIgnoreCase("C")) {
                AppConstants.UTILITY_INSTANCE.applyStyle(this.button, style, showLabel);
                this.layout.addView(this.button);
                if (!title.equals("NULL")) {
                    AppConstants.UTILITY_INSTANCE.applyStyle(this.label, style + "_Label", showLabel);
                    this.layout.addView(this.label);
                }
                return this;
            } else if (!title.equals("NULL")) {
                // labelLp is non-null here because it was created under the same title test.
                labelLp.gravity = Gravity.RIGHT;
                buttonLp.gravity = Gravity.RIGHT;
                AppConstants.UTILITY_INSTANCE.applyStyle(this.label, style + "_Label", showLabel);
                this.layout.addView(this.label);
                AppConstants.UTILITY_INSTANCE.applyStyle(this.button, style, showLabel);
                AppConstants.UTILITY_INSTANCE.applyStyle(this.layout, style + "_Layout", showLabel);
                this.layout.addView(this.button);
                return this;
            } else {
                buttonLp.gravity = Gravity.RIGHT;
                AppConstants.UTILITY_INSTANCE.applyStyle(this.button, style, showLabel);
                AppConstants.UTILITY_INSTANCE.applyStyle(this.layout, style + "_Layout", showLabel);
                this.layout.addView(this.button);
                return this;
            }
        } else {
            if (!title.equals("NULL")) {
                AppConstants.UTILITY_INSTANCE.applyStyle(this.label, style + "_Label", showLabel);
                this.layout.addView(this.label);
            }
            AppConstants.UTILITY_INSTANCE.applyStyle(this.button, style, showLabel);
            AppConstants.UTILITY_INSTANCE.applyStyle(this.layout, style + "_Layout", showLabel);
            this.layout.addView(this.button);
            return this;
        }
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * The result always starts with '&' and always names the parameter. For paramName "city" it is
     * "&city=" followed by the encoded value, or just "&city=" when nothing is chosen.
     */
    public String buildQueryParam() {
        StringBuffer qryStr = new StringBuffer();
        int idx = this.selectedIndex;
        qryStr.append('&');
        if (idx != -1) {
            qryStr.append(CommonUtils.encode(this.paramName));
            qryStr.append('=');
            qryStr.append(CommonUtils.encode(this.values[this.selectedIndex]));
        } else {
            qryStr.append(CommonUtils.encode(this.paramName));
            qryStr.append('=');
        }
        return qryStr.toString();
    }

    public String getParamName() {
        return this.paramName;
    }

    public String getSelectedText() {
        return this.selectedText;
    }

    /**
     * Returns an empty string when nothing is selected.
     */
    public String getEncodedValue() {
        StringBuffer qryStr = new StringBuffer();
        if (this.selectedIndex != -1) {
            qryStr.append(CommonUtils.encode(this.values[this.selectedIndex]));
        }
        return qryStr.toString();
    }

    public LinearLayout getLayout() {
        return this.layout;
    }

    /**
     * Only the labels are emptied; values and selectedIndex stay as they were, so buildQueryParam
     * still reports the earlier choice, and onClick no longer opens a dialog.
     */
    public void reset() {
        if (this.options.length > 0) {
            this.options = new String[0];
        }
        if (this.selectedIndex == -1 && !this.hint.equalsIgnoreCase("NULL") && !this.hint.equalsIgnoreCase("")) {
            this.button.setHint(this.hint);
        } else {
            this.button.setText("");
            this.selectedText = "";
        }
    }

    /**
     * Matches on the display label and changes only the first match. The button is then refreshed,
     * so a replaced selected option shows its new label.
     */
    public void replaceOption(String source, String label, String value) {
        if (this.options.length > 0) {
            int i = 0;
            while (true) {
                if (i >= this.options.length) {
                    break;
                } else if (this.options[i].equals(source)) {
                    this.options[i] = label;
                    this.values[i] = value;
                    break;
                } else {
                    i++;
                }
            }
        }
        updateButtonText();
    }

    /**
     * Same as replaceOption, but the match is made on the submitted value instead of the label.
     */
    public void replaceByValue(String source, String label, String value) {
        if (this.values.length > 0) {
            int i = 0;
            while (true) {
                if (i >= this.values.length) {
                    break;
                } else if (this.values[i].equals(source)) {
                    this.values[i] = value;
                    this.options[i] = label;
                    break;
                } else {
                    i++;
                }
            }
        }
        updateButtonText();
    }

    /**
     * Out-of-range indexes are ignored; unlike a dialog pick, this path leaves selectedText
     * unchanged.
     */
    public void select(int idx) {
        String[] options = this.options;
        if (idx < options.length && idx >= 0) {
            this.selectedIndex = idx;
            this.button.setText(options[idx]);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row of an adapter built from options, so it indexes options and
        // values directly; cancel closes the dialog after the first tap.
        this.button.setText(this.options[which]);
        this.selectedText = this.options[which];
        this.selectedIndex = which;
        dialog.cancel();
    }

    @Override
    public void onClick(View v) {
        // An empty list, as after reset, opens no dialog.
        if (this.options.length != 0) {
            showChoiceDialog(this.options, this.selectedIndex);
        }
    }
}
