package com.infosys.util;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final LanguageManager languageManager;
		DismissClickListener(LanguageManager manager) {
		    languageManager = manager;
		}
		@Override
		public void onClick(DialogInterface dialog,int id) {
		    // Dismiss marks the language as chosen and saves it without changing the direction.
		    AppState.AppConstants.LANGUAGE_SELECTED = true;
		    languageManager.saveLanguage();
		    dialog.cancel();
		}
	}
