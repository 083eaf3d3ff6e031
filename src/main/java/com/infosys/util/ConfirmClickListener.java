package com.infosys.util;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
final LanguageManager languageManager;
	ConfirmClickListener(LanguageManager manager) {
	    languageManager = manager;
	}
	@Override
	public void onClick(DialogInterface dialog,int id) {
	    // Confirm also takes over the manager's text direction; dismiss does not.
	    AppState.AppConstants.LANGUAGE_SELECTED = true;
	    AppState.AppConstants.LANGUAGE_DIRECTION = languageManager.direction;
	    languageManager.saveLanguage();
	    dialog.cancel();
	}
}
