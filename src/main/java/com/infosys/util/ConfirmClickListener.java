/*
 * Marks the language as chosen, copies the LanguageManager's direction into AppConstants, saves
 * the language and cancels the dialog.
 */
package com.infosys.util;

import android.content.DialogInterface;
import app.constants.AppConstants;

class ConfirmClickListener implements DialogInterface.OnClickListener {
final LanguageManager languageManager;
	ConfirmClickListener(LanguageManager manager) {
	    languageManager = manager;
	}
	@Override
	public void onClick(DialogInterface dialog,int id) {
	    AppConstants.LANGUAGE_SELECTED = true;
	    AppConstants.STORED_DIRECTION = languageManager.direction;
	    languageManager.saveLanguage();
	    dialog.cancel();
	}
}
