package com.infosys.uicomponents;

import android.content.DialogInterface;
import android.view.ViewGroup;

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
        // The next challenge shows the same credentials form in a new dialog.
        ((ViewGroup) owner.panel.credentialsLayout.getParent()).removeView(owner.panel.credentialsLayout);
        dialog.cancel();
    }
}
