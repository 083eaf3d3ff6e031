/*
 * Chrome client that drives a BrowserPanel's progress bar: it is shown with the current percentage
 * while loading and hidden at 100. At 100 the address field is also set from the back-forward
 * list's current entry.
 */
package com.infosys.uicomponents;

import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {
    final BrowserPanel panel;

    ProgressChromeClient(BrowserPanel browserPanel) {
        super();
        this.panel = browserPanel;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        this.panel.progressBar.setProgress(progress);
        // Only exactly 100 counts as done; any other value shows the bar again, so a new load
        // makes it visible once more.
        if (progress == 100) {
            this.panel.progressBar.setVisibility(View.INVISIBLE);
            WebHistoryItem item = this.panel.webView.copyBackForwardList().getCurrentItem();
            if (!(this.panel.urlField == null || item == null)) {
                this.panel.urlField.setText(item.getUrl());
            }
            if (this.panel.reverseLayout && this.panel.urlField != null) {
                this.panel.urlField.setGravity(Gravity.RIGHT);
                return;
            }
            return;
        }
        this.panel.progressBar.setVisibility(View.VISIBLE);
    }
}
