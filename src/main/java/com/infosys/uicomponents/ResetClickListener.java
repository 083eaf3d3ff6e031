/*
 * Confirms a selection dialog: it copies the SelectionField's chosen value into its filter text,
 * clears it, then hides the keyboard.
 */
package com.infosys.uicomponents;

import android.content.DialogInterface;
import com.infosys.util.CommonUtils;

class ResetClickListener implements DialogInterface.OnClickListener {
    final SelectionField screen;
    ResetClickListener(SelectionField screen) {
        this.screen = screen;
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
        screen.captureDialogSelection();
        // This runs after captureDialogSelection so that it reads the value just captured.
        screen.filterText.setText(screen.selected);
        screen.selected = "";
        CommonUtils.hideKeyboard(screen.filterEdit);
    }
}
