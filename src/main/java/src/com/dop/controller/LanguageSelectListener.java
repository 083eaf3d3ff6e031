package src.com.dop.controller;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.infosys.util.LanguageSettings;

/**
 * Language picked in the splash's language list: it becomes the message language and the splash
 * goes on.
 */
class LanguageSelectListener implements DialogInterface.OnClickListener {

	final SplashActivity splash;
	final String[] langCodes;
	final AlertDialog.Builder builder;

	LanguageSelectListener(SplashActivity splash, String[] langCodes, AlertDialog.Builder builder) {
		this.splash = splash;
		this.langCodes = langCodes;
		this.builder = builder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the picked row, so langCodes must list codes in the same order as the shown
		// names.
		LanguageSettings.setLanguage(langCodes[which]);
		dialog.dismiss();
		// The splash goes on only after a language is set.
		splash.showSplashScreen();
	}
}
