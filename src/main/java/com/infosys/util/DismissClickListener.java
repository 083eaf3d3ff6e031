/*
 * Marks the language as chosen, saves it and cancels the dialog, leaving the stored direction
 * untouched.
 */
package com.infosys.util;

import android.content.DialogInterface;
import app.constants.AppConstants;

class DismissClickListener implements DialogInterface.OnClickListener {
	final LanguageManager languageManager;
		DismissClickListener(LanguageManager manager) {
		    languageManager = manager;
		}
		@Override
		public void onClick(DialogInterface dialog,int id) {
		    AppConstants.LANGUAGE_SELECTED = true;
		    languageManager.saveLanguage();
		    dialog.cancel();
		}
	}
