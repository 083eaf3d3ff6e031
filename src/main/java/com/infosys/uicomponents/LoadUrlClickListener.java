/*
 * On a click, loads the text in the browser panel's address field after passing it through the
 * panel's normalizeUrl.
 */
package com.infosys.uicomponents;

import android.view.View;

class LoadUrlClickListener implements View.OnClickListener {
    final BrowserPanel browser;

    LoadUrlClickListener(BrowserPanel browserPanel) {
        this.browser = browserPanel;
    }

    @Override
    public void onClick(View view) {
        String text = this.browser.urlField.getText().toString();
        if (text != null) {
            this.browser.webView.loadUrl(this.browser.normalizeUrl(text));
        }
    }
}
