/*
 * Positive-button listener for a CheckBoxField's multi-choice dialog. It asks the owner to collect
 * the checked items, joins them with commas into the selection view (in reverse order when
 * reversed is set), and clears the owner's selected list for the next use.
 */
package com.infosys.uicomponents;

import android.content.DialogInterface;
import com.infosys.util.CommonUtils;

class SelectionConfirmListener implements DialogInterface.OnClickListener {
    private final boolean reversed;
    final CheckBoxField owner;

    SelectionConfirmListener(CheckBoxField checkBoxField, boolean reversed) {
        this.owner = checkBoxField;
        this.reversed = reversed;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The list is read right after this call. If it holds A, B, C, the view shows "A,B,C", or
        // "C,B,A" when reversed; if it is empty, the view is cleared to "".
        this.owner.collectSelection();
        String v = "";
        int size = this.owner.selected.size();
        CommonUtils.hideKeyboard(this.owner.searchBox);
        if (size > 0) {
            int i = 0;
            int p = reversed ? size - 1 : 0;
            if (reversed) {
                for (int i2 = p; i2 >= 0; i2--) {
                    v = v + ((String) this.owner.selected.get(i2)) + ",";
                }
                if (v.endsWith(",")) {
                    v = v.substring(0, v.length() - 1);
                }
            } else {
                while (i < size) {
                    v = v + ((String) this.owner.selected.get(i)) + ",";
                    i++;
                }
                if (v.endsWith(",")) {
                    v = v.substring(0, v.length() - 1);
                }
            }
        }
        this.owner.selectionView.setText(v);
        // Clearing keeps selections from accumulating across confirmations; the confirmed result
        // now lives only in the view's text.
        this.owner.selected.clear();
    }
}
