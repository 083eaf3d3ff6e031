/*
 * Moves the browser panel's web view one page forward on a click. It then copies the current
 * history entry's URL into the address field, skipping the copy when the field or the entry is
 * null, and right-aligns the field when the layout is reversed.
 */
package com.infosys.uicomponents;

import android.view.Gravity;
import android.view.View;
import android.webkit.WebHistoryItem;

class ForwardClickListener implements View.OnClickListener {
    final BrowserPanel browser;

    ForwardClickListener(BrowserPanel browserPanel) {
        this.browser = browserPanel;
    }

    @Override
    public void onClick(View view) {
        this.browser.webView.goForward();
        WebHistoryItem currentItem = this.browser.webView.copyBackForwardList().getCurrentItem();
        if (!(this.browser.urlField == null || currentItem == null)) {
            this.browser.urlField.setText(currentItem.getUrl());
        }
        if (this.browser.reverseLayout) {
            this.browser.urlField.setGravity(Gravity.RIGHT);
        }
    }
}
