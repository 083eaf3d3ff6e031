/*
 * WebView client for a BrowserPanel that copies each loading URL into the panel's address field
 * and answers HTTP authentication challenges. Credentials that the WebView has stored for the host
 * and realm are copied into the panel's fields. When the engine disallows stored credentials, or
 * either panel field is still null, a dialog built on the panel's credentials layout asks the
 * user, and its listeners resolve the handler.
 */
package com.infosys.uicomponents;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import app.constants.AppConstants;

class AuthWebViewClient extends WebViewClient {
    final BrowserPanel panel;

    AuthWebViewClient(BrowserPanel browserPanel) {
        super();
        this.panel = browserPanel;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (this.panel.urlField != null && url != null) {
            this.panel.urlField.setText(url);
        }
        // In reversed layouts the address text is right-aligned again each time a page starts.
        if (this.panel.reverseLayout && this.panel.urlField != null) {
            this.panel.urlField.setGravity(Gravity.RIGHT);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        if (handler.useHttpAuthUsernamePassword() && view != null) {
            String[] up = view.getHttpAuthUsernamePassword(host, realm);
            // Only a two-element pair is taken; otherwise any values already on the panel from an
            // earlier challenge stay in use.
            if (up != null && up.length == 2) {
                this.panel.httpUsername = up[0];
                this.panel.httpPassword = up[1];
            }
        }
        // Without both credentials, or when the engine reports them rejected, the user is prompted;
        // the handler is then resolved by the dialog's listeners.
        if (!handler.useHttpAuthUsernamePassword() || this.panel.httpUsername == null
                || this.panel.httpPassword == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(AppConstants.SHARED_CONTEXT);
            builder.setTitle("Authentication");
            builder.setView(this.panel.credentialsLayout);
            builder.setPositiveButton("Done", new AuthDialogOkListener(this, handler));
            builder.setNegativeButton("Cancel", new CancelClickListener(this));
            builder.create().show();
            return;
        }
        // This line is reached only when stored credentials are allowed and both panel fields are
        // set, so the challenge is answered without a dialog.
        handler.proceed(this.panel.httpUsername, this.panel.httpPassword);
    }
}
