/*
 * Reloads the browser panel's current page on a click. It then refreshes the address field from
 * the web view's current history entry, skipping that when the field or entry is null, and
 * right-aligns the field when the panel's layout is reversed.
 */
package com.infosys.uicomponents;

import android.view.Gravity;
import android.view.View;
import android.webkit.WebHistoryItem;

class ReloadClickListener implements View.OnClickListener {
    final BrowserPanel browser;

    ReloadClickListener(BrowserPanel browserPanel) {
        this.browser = browserPanel;
    }

    @Override
    public void onClick(View view) {
        this.browser.webView.reload();
        WebHistoryItem currentItem = this.browser.webView.copyBackForwardList().getCurrentItem();
        if (!(this.browser.urlField == null || currentItem == null)) {
            this.browser.urlField.setText(currentItem.getUrl());
        }
        if (this.browser.reverseLayout) {
            this.browser.urlField.setGravity(Gravity.RIGHT);
        }
    }
}
