/*
 * Handles the OK button of an HTTP authentication dialog: it stores the typed user name and
 * password on the owner's panel, detaches the shared credentials form from its dialog, and answers
 * the WebView challenge with those credentials.
 */
package com.infosys.uicomponents;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;

class AuthDialogOkListener implements DialogInterface.OnClickListener {
	private final HttpAuthHandler handler;
	final AuthWebViewClient owner;

	AuthDialogOkListener(final AuthWebViewClient owner,
			final HttpAuthHandler handler) {
		this.owner = owner;
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.panel.httpUsername = owner.panel.userNameField.getText().toString();
		owner.panel.httpPassword = owner.panel.passwordField.getText().toString();
		// A later challenge shows the same credentials form in a new dialog.
		((ViewGroup) owner.panel.credentialsLayout.getParent()).removeView(owner.panel.credentialsLayout);

		handler.proceed(owner.panel.httpUsername, owner.panel.httpPassword);

	}
}
