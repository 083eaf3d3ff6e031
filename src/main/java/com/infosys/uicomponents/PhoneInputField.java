/*
 * A phone-number form field made of up to three numeric EditTexts (country, area and an
 * always-present number), joined by "-" separators in one horizontal row and optionally wrapped
 * with a label. setup records the configuration and adds the fields. The required flag, copied
 * from showLabel, selects a right-aligned mode in which the fields are added number, area,
 * country. countryAdded and areaAdded record which optional parts exist, and buildQueryString and
 * getFormattedValue read the row back through part(), which relies on fields at even positions and
 * separators at odd ones.
 */
package com.infosys.uicomponents;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.infosys.util.CommonUtils;
import app.constants.AppConstants;

public class PhoneInputField {

    private String paramName = null;
    private LinearLayout container;
    private boolean areaAdded = false;
    private String areaLength;
    private String areaValue;
    private String baseId;
    private boolean countryAdded = false;
    private String countryLength;
    private String countryValue;
    private LinearLayout inputRow;
    /**
     * true when the country flag string parses to zero; the flags use "0" to mean on.
     */
    private boolean countryEnabled;
    private boolean areaEnabled;
    private String label = null;
    private String numberLength;
    private String numberValue;
    /**
     * Copied from showLabel; in the shown code it controls field order, gravity and styling only.
     */
    private boolean required;
    private View view = null;

    private void noOp() {
    }

    /**
     * Separators always sit between two fields, at odd row positions, which is what lets part()
     * step by two.
     */
    private void addSeparator() {
        TextView separator = new TextView(AppConstants.SHARED_CONTEXT);
        separator.setText("-");
        separator.setTextSize(30.0f);
        separator.setTextColor(Color.BLACK);
        this.inputRow.addView(separator);
    }

    /**
     * Integer.parseInt throws NumberFormatException for "NULL", empty or non-numeric text, so the
     * flags passed to setup must be numeric; "0" enables the part and any other number disables
     * it.
     */
    private boolean isZero(String value) {
        if (!(Integer.parseInt(value) == 0)) {
            return false;
        }
        return true;
    }

    /**
     * A blank, "NULL" or "0" length uses the caller's default (2 for country, 4 for area, 8 for
     * number); any other text must parse as an int, so "10" caps input at 10 characters.
     */
    private void setMaxLength(EditText field, String length, int defaultLength) {
        InputFilter[] inputFilterLength = new InputFilter[1];
        if (length.equalsIgnoreCase("NULL") || length.equalsIgnoreCase("")) {
            inputFilterLength[0] = new InputFilter.LengthFilter(defaultLength);
        } else if (length.equalsIgnoreCase("0")) {
            inputFilterLength[0] = new InputFilter.LengthFilter(defaultLength);
        } else {
            inputFilterLength[0] = new InputFilter.LengthFilter(Integer.parseInt(length));
        }
        field.setFilters(inputFilterLength);
    }

    public PhoneInputField setup(String paramName, String label, String mandatory, String countryFlag, String areaFlag, String labelSuffix, String countryLength, String areaLength, String numberLength, String countryValue, String areaValue, String numberValue, String orientation, String baseId, boolean showLabel) {
        this.paramName = paramName;
        this.label = label;
        this.countryEnabled = isZero(countryFlag);
        this.areaEnabled = isZero(areaFlag);
        this.countryLength = countryLength;
        this.areaLength = areaLength;
        this.numberLength = numberLength;
        this.countryValue = countryValue;
        this.areaValue = areaValue;
        this.numberValue = numberValue;
        this.required = showLabel;
        this.baseId = baseId;
        // An empty or "NULL" style id falls back to the default prefix, to which "_Label",
        // "_Layout", "_Area" and "_Country" are appended.
        if (this.baseId.equalsIgnoreCase("NULL") || this.baseId.equalsIgnoreCase("")) {
            this.baseId = "mConnect_PhoneInput";
        }
        this.inputRow = new LinearLayout(AppConstants.SHARED_CONTEXT);
        this.inputRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams inputRowLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.inputRow.setLayoutParams(inputRowLP);
        // Without a label the row alone is the view; the query and format methods read the row.
        if (label.equalsIgnoreCase("NULL") || label.equalsIgnoreCase("")) {
            // Right-aligned mode adds the fields in reverse (number, area, country), so the row
            // mirrors the left-aligned order.
            if (showLabel) {
                addNumberField();
                addAreaField();
                addCountryField();
                this.inputRow.setGravity(Gravity.RIGHT);
                inputRowLP.gravity = Gravity.RIGHT;
                AppConstants.UTILITY_INSTANCE.applyStyle(this.inputRow, this.baseId + "_Layout", showLabel);
            } else {
                addCountryField();
                addAreaField();
                addNumberField();
                AppConstants.UTILITY_INSTANCE.applyStyle(this.inputRow, this.baseId + "_Layout", showLabel);
            }
            this.view = this.inputRow;
            return this;
        }
        this.container = new LinearLayout(AppConstants.SHARED_CONTEXT);
        LinearLayout.LayoutParams containerLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.container.setLayoutParams(containerLP);
        TextView labelText = new TextView(AppConstants.SHARED_CONTEXT);
        // Like the part flags, a mandatory value of "0" means set, and it marks the label with an
        // asterisk.
        if (mandatory.equalsIgnoreCase("0")) {
            label = label + "*";
        }
        // In "C" orientation the label sits beside the row and its width is capped at 35 dp.
        if (orientation.equalsIgnoreCase("C")) {
            labelText.setMaxWidth(CommonUtils.dpToPx(35.0f));
        }
        if (orientation.equalsIgnoreCase("C")) {
            this.container.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            this.container.setOrientation(LinearLayout.VERTICAL);
        }
        // A suffix is appended to the label text; beside the row ("C") the longer label may wrap
        // to two lines, while stacked it stays on one line.
        if (labelSuffix.equalsIgnoreCase("NULL") || labelSuffix.equalsIgnoreCase("")) {
            labelText.setSingleLine();
        } else if (orientation.equalsIgnoreCase("C")) {
            label = label + labelSuffix;
            labelText.setLines(2);
        } else {
            label = label + labelSuffix;
            labelText.setSingleLine();
        }
        labelText.setText(label);
        labelText.setTextColor(Color.BLACK);
        labelText.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams labelLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelText.setLayoutParams(labelLP);
        AppConstants.UTILITY_INSTANCE.applyStyle(labelText, this.baseId + "_Label", this.required);
        // In right-aligned side-by-side mode the row is added before the label so the label lands
        // on the right, and the method returns before the container style is applied.
        if (this.required) {
            addNumberField();
            addAreaField();
            addCountryField();
            containerLP.gravity = Gravity.RIGHT;
            labelText.setGravity(Gravity.RIGHT);
            if (orientation.equalsIgnoreCase("C")) {
                this.container.addView(this.inputRow);
                this.container.addView(labelText);
                this.view = this.container;
                return this;
            }
            labelLP.gravity = Gravity.RIGHT;
            inputRowLP.gravity = Gravity.RIGHT;
        } else {
            addCountryField();
            addAreaField();
            addNumberField();
        }
        AppConstants.UTILITY_INSTANCE.applyStyle(this.container, this.baseId + "_Layout", this.required);
        this.container.addView(labelText);
        this.container.addView(this.inputRow);
        this.view = this.container;
        return this;
    }

    /**
     * Returns the label as passed to setup; the asterisk and suffix were added only to the local
     * copy.
     */
    public String getLabel() {
        return this.label;
    }

    /**
     * Reads the fields at even indexes of the row, with separators between them; in right-aligned
     * mode the row holds number, area, country, so it is read from its end.
     */
    public String buildQueryString() {
        StringBuffer qryStr = new StringBuffer();
        String paramName = CommonUtils.encode(this.paramName);
        String suffix1 = "";
        String suffix2 = "";
        // suffix1 and suffix2 name the first and second parts read according to which optional
        // fields were added; the third, when present, is always the number.
        if (this.countryAdded || !this.areaAdded) {
            if (this.countryAdded && !this.areaAdded) {
                suffix1 = "_country=";
                suffix2 = "_number=";
            } else if (!this.countryAdded && !this.areaAdded) {
                suffix1 = "_number=";
                suffix2 = "_area=";
            } else if (this.countryAdded && this.areaAdded) {
                suffix1 = "_country=";
                suffix2 = "_area=";
            }
        } else {
            suffix1 = "_area=";
            suffix2 = "_number=";
        }
        // With country and area both added in left-aligned mode, part(0), part(1) and part(2) are
        // country, area and number. If paramName encodes to "phone", the result is
        // "&phone_country=91&phone_area=80&phone_number=1234567".
        EditText text = part(0);
        if (text != null) {
            qryStr.append('&');
            qryStr.append(paramName);
            qryStr.append(suffix1);
            qryStr.append(text.getText().toString());
        }
        // With neither optional part there is only one field, so part(1) and part(2) are null and
        // suffix2 goes unused.
        EditText text2 = part(1);
        if (text2 != null) {
            qryStr.append('&');
            qryStr.append(paramName);
            qryStr.append(suffix2);
            qryStr.append(text2.getText().toString());
        }
        EditText text3 = part(2);
        if (text3 != null) {
            qryStr.append('&');
            qryStr.append(paramName);
            qryStr.append("_number=");
            qryStr.append(text3.getText().toString());
        }
        return qryStr.toString();
    }

    /** The n-th field of the row in reading order, or null; right-aligned rows are read from their end. */
    private EditText part(int n) {
        // In right-aligned mode with all parts the row is number, -, area, -, country (five
        // children), so n=0, 1, 2 give indexes 4, 2, 0; an index outside the row makes getChildAt
        // return null.
        return (EditText) this.inputRow.getChildAt(this.required ? this.inputRow.getChildCount() - 1 - 2 * n : 2 * n);
    }

    public String getParamName() {
        return this.paramName;
    }

    /**
     * Joins the parts in the same reading order with '-', without any parameter name; for example
     * "91-80-1234567".
     */
    public String getFormattedValue() {
        StringBuffer qryStr = new StringBuffer();
        EditText text = part(0);
        if (text != null) {
            qryStr.append(text.getText().toString());
        }
        EditText text2 = part(1);
        if (text2 != null) {
            qryStr.append('-');
            qryStr.append(text2.getText().toString());
        }
        EditText text3 = part(2);
        if (text3 != null) {
            qryStr.append('-');
            qryStr.append(text3.getText().toString());
        }
        return qryStr.toString();
    }

    public View getView() {
        return this.view;
    }

    /**
     * This method is public, and each call adds another field; calling it after setup shifts the
     * positions that part() reads.
     */
    public void addAreaField() {
        // Does nothing unless setup found the area flag to be "0".
        if (this.areaEnabled) {
            EditText areaField = new EditText(AppConstants.SHARED_CONTEXT);
            setMaxLength(areaField, this.areaLength, 4);
            // A preset of "0" or "NULL" leaves the field empty.
            if (!this.areaValue.equalsIgnoreCase("0") && !this.areaValue.equalsIgnoreCase("NULL")) {
                areaField.setText(this.areaValue);
            }
            areaField.setInputType(InputType.TYPE_CLASS_NUMBER);
            AppConstants.UTILITY_INSTANCE.applyStyle(areaField, this.baseId + "_Area", this.required);
            this.areaAdded = true;
            this.inputRow.addView(areaField);
            // In right-aligned mode the area is last unless the country follows it.
            if (!this.required || this.countryEnabled) {
                addSeparator();
            }
            if (this.required) {
                areaField.setGravity(Gravity.RIGHT);
            }
        }
    }

    /**
     * Left-aligned, the country comes first and needs a separator after it; right-aligned, it is
     * added last, so no separator follows.
     */
    public void addCountryField() {
        if (this.countryEnabled) {
            EditText countryField = new EditText(AppConstants.SHARED_CONTEXT);
            setMaxLength(countryField, this.countryLength, 2);
            if (!this.countryValue.equalsIgnoreCase("0") && !this.countryValue.equalsIgnoreCase("NULL")) {
                countryField.setText(this.countryValue);
            }
            countryField.setInputType(InputType.TYPE_CLASS_NUMBER);
            AppConstants.UTILITY_INSTANCE.applyStyle(countryField, this.baseId + "_Country", this.required);
            this.countryAdded = true;
            if (!this.required) {
                this.inputRow.addView(countryField);
                addSeparator();
            } else {
                countryField.setGravity(Gravity.RIGHT);
                this.inputRow.addView(countryField);
            }
        }
    }

    /**
     * The number field is always added; when right-aligned it comes first, so a separator follows
     * it only if another part will be added after it.
     */
    public void addNumberField() {
        EditText numberField = new EditText(AppConstants.SHARED_CONTEXT);
        setMaxLength(numberField, this.numberLength, 8);
        if (!this.numberValue.equalsIgnoreCase("0") && !this.numberValue.equalsIgnoreCase("NULL")) {
            numberField.setText(this.numberValue);
        }
        numberField.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The number field takes the bare style id, with no suffix.
        AppConstants.UTILITY_INSTANCE.applyStyle(numberField, this.baseId, this.required);
        this.inputRow.addView(numberField);
        if (this.required && (this.areaEnabled || this.countryEnabled)) {
            numberField.setGravity(Gravity.RIGHT);
            addSeparator();
        }
    }
}
