/*
 * Steps the browser panel's web view one page back, only when it has back history. Then it copies
 * the URL of the web view's current history entry into the address field, and right-aligns that
 * field when the panel's layout is reversed.
 */
package com.infosys.uicomponents;

import android.view.Gravity;
import android.view.View;
import android.webkit.WebHistoryItem;

class BackClickListener implements View.OnClickListener {
    final BrowserPanel browser;

    BackClickListener(BrowserPanel browserPanel) {
        this.browser = browserPanel;
    }

    @Override
    public void onClick(View view) {
        if (this.browser.webView.canGoBack()) {
            this.browser.webView.goBack();
            WebHistoryItem currentItem = this.browser.webView.copyBackForwardList().getCurrentItem();
            if (!(this.browser.urlField == null || currentItem == null)) {
                this.browser.urlField.setText(currentItem.getUrl());
            }
            if (this.browser.reverseLayout) {
                this.browser.urlField.setGravity(Gravity.RIGHT);
            }
        }
    }
}
