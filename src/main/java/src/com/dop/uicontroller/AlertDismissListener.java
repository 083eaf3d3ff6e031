/*
 * Positive-button handler for the dialog shown by AlertDialogComponent: pressing it dismisses that
 * dialog, whatever the button index.
 */
package src.com.dop.uicontroller;

import android.content.DialogInterface;

class AlertDismissListener
        implements DialogInterface.OnClickListener {

    final AlertDialogComponent component;

    AlertDismissListener(AlertDialogComponent alertdialogcomponent) {
        super();
        component = alertdialogcomponent;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
