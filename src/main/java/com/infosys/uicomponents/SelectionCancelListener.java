/*
 * Dismisses a SelectionField dialog with cancel, hiding the filter keyboard first.
 */
package com.infosys.uicomponents;

import android.content.DialogInterface;
import com.infosys.util.CommonUtils;

class SelectionCancelListener implements DialogInterface.OnClickListener {
    final SelectionField screen;
    SelectionCancelListener(SelectionField screen) {
        this.screen = screen;
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
        CommonUtils.hideKeyboard(screen.filterEdit);
        dialog.cancel();
    }
}
