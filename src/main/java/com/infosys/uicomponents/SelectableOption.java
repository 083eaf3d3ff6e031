/*
 * Describes one choosable option, with its value, label, second text, state and view.
 */
package com.infosys.uicomponents;

import android.view.View;

public interface SelectableOption {
    public SelectableOption withOptions(String key, String []options);
    public String getValue();
    public String getLabel();
    public String getText2();
    public boolean isSelected();
    public boolean isEnabled();
    public View getView();
}
