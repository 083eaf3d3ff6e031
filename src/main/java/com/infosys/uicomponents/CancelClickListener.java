package com.infosys.uicomponents;

import android.content.DialogInterface;

/**
 * Cancels the HTTP auth dialog. The auth handler is not answered here.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    final AuthWebViewClient owner;

    CancelClickListener(final AuthWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
