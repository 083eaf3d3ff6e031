package com.infosys.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import app.constants.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Holds the supported language list and the current UI and content languages as static state,
 * mirrored into AppConstants so other code sees the same values.
 */
public class LanguageSettings {

	// Supported Languages - Language Codes
	private static String[] languageCodes;

	// Supported Languages - Language Names
	private static String[] languageNames;

	// Current language
	private static String currentLanguage = "en";

	/**
	 * Content language is tracked apart from the UI language and changes only through
	 * setContentLanguage.
	 */
	private static String currentContentLanguage = "en";

	// Hash table of language code and language name
	private static HashMap languageMap;

	// List of languages that is available in User defined device
	private static List availableLanguages;

	/**
	 * Stored by init and read only for the error dialog.
	 */
	private static Context appContext;

	/**
	 * This private method is used to apply the dateformat according to the current selected language
	 */
	private static void applyDateFormat() {
		// Fall back to the content language's date format when none is configured
		AppConstants.DATE_FORMAT = CommonUtils.getConfigValue("CONF_DATE_FORMAT").trim();

		// When the current language has no date format configured, the content language's format
		// is used instead.
		if (CommonUtils.isEmpty(AppConstants.DATE_FORMAT)) {
			// Read straight from the content language's conf, so this value is not trimmed and may
			// be null.
			AppConstants.DATE_FORMAT = CommonUtils.getConfig(AppConstants.CONTENT_LANGUAGE, "CONF_DATE_FORMAT");
			Log.d("MCONNECT", "DateFormat is not configured for " + AppConstants.SHARED_LANGUAGE + " locale. Default language's date format :" + AppConstants.DATE_FORMAT + " is used.");
		}
	}

	/**
	 * This public method returns the language code of current language.
	 * 
	 * @return
	 */
	public static String getCurrentLanguage() {
		return currentLanguage;
	}


	/**
	 * Also reset to "en" by init.
	 */
	public static String getCurrentContentLanguage() {
		return currentContentLanguage;
	}

	/**
	 * This public method returns the language name associated with language code.
	 * 
	 * @param languageCode - Code of the language
	 * @return Name of the language
	 */
	public static String getLanguageName(String languageCode) {
		// An unknown code, or a call before init, gives an empty string rather than null.
		if (languageMap != null && languageMap.get(languageCode) != null) return languageMap.get(languageCode).toString();
		return "";
	}

	/**
	 * This public method returns the array of the supported language names.
	 */
	public static String[] getLanguageNames() {
		// The array itself, not a copy; changes by the caller change these settings.
		return languageNames;
	}

	/**
	 * This public method returns the array of the supported language codes.
	 */
	public static String[] getLanguageCodes() {
		// The array itself, not a copy; changes by the caller change these settings.
		return languageCodes;
	}

	/**
	 * This private method checks if a language exists in the available language list and return true if the language exists.
	 * 
	 * @param language - Name of the Language
	 */
	private static boolean isLanguageAllowed(String language) {
		// With DEVICE_LOCALE_CHECK off every language passes; with it on the code must appear among the
		// device's available locale languages.
		return (!AppConstants.DEVICE_LOCALE_CHECK || (AppConstants.DEVICE_LOCALE_CHECK && availableLanguages.contains(language)));
	}

	/**
	 * This public method check whether a particular language is supported by framework or not.
	 * 
	 * @param language - Name of the Language.
	 * @return boolean returns true if the language supports SDK.
	 */
	public static boolean isLanguageSupported(String language) {
		if (languageMap != null) {
			// Keys are the trimmed codes, so the argument must match exactly, case included.
			return languageMap.containsKey(language);
		}

		return false;
	}

	/**
	 * This public method initialize the supported language.
	 * 
	 * @param context = Context of the application.
	 * @param languageCodeList = List of the language code.
	 * @param languageNameList = List of the language name
	 * @return boolean returns true if operation success
	 */
	public static boolean init(Context context, String languageCodeList, String languageNameList) {
		// Any exception here, including a mismatch between the code and name lists, is caught,
		// shows an error dialog and returns false.
		try {
			// Stored first, so the error dialog in the catch has a context even when a later step
			// fails.
			appContext = context;
			// Setting defaults
			currentLanguage = "en";
			currentContentLanguage = "en";
			AppConstants.SHARED_LANGUAGE = "en";
			AppConstants.CONTENT_LANGUAGE = "en";
			// conf now follows "en"; messages are not reloaded here.
			CommonUtils.refreshLocale();

			// Cache the locales available
			java.util.Locale locales[] = java.util.Locale.getAvailableLocales();
			// Keeps only the language part of each locale, so "en_US" and "en_GB" both add "en"
			// and the list holds duplicates.
			availableLanguages = new ArrayList(locales.length);
			for (int i = 0; i < locales.length; i++) {
				availableLanguages.add(locales[i].getLanguage());
			}

			languageMap = new HashMap();
			if (languageCodeList != null && !languageCodeList.equalsIgnoreCase("")) {
				// An empty or null code list leaves languageCodes as it was, so a first call with
				// no codes reaches the trim loop with a null array and fails.
				languageCodes = CommonUtils.split(languageCodeList, ",");
			}

			// The list is split on "," alone, so "en, fr" becomes "en" and "fr" only after this
			// trim.
			for (int i = 0; i < languageCodes.length; i++) {
				languageCodes[i] = languageCodes[i].trim();
			}

			if (languageNameList != null && !languageNameList.equalsIgnoreCase("")) {
				languageNames = CommonUtils.split(languageNameList, ",");
			}

			for (int i = 0; i < languageNames.length; i++) {
				languageNames[i] = languageNames[i].trim();
			}

			/** Load map for using this later */
			for (int i = 0; i < languageCodes.length; i++) {
				// Names are matched to codes by position, so the name list needs at least as many
				// entries as the code list. The map keeps the plain name, while the array gets the
				// code appended, e.g. "English" becomes "English (en)".
				languageMap.put(languageCodes[i], languageNames[i]);
				languageNames[i] = languageNames[i] + " (" + languageCodes[i] + ")";
			}

		} catch (Exception e) {
			// The message text comes from the messages loaded by CommonUtils.init.
			showErrorDialog(CommonUtils.getLocalizedString("STR_LANG_INIT_FAILED"));
			return false;
		}
		return true;
	}

	/**
	 * This public method sets the selected language as the user preferred language.
	 * 
	 * @param languageCode - Code of the language to be set
	 * @return boolean - returns true if operation succeeded otherwise false.
	 */
	public static boolean setLanguage(String languageCode) {
		// The value is trimmed before the check, so a null languageCode throws here and never
		// returns false.
		String l = languageCode.trim();
		// A blank code is refused.
		if (l == null || l.equalsIgnoreCase("")) return false;
		// Check if supported
		if (languageMap == null || (languageMap != null && !languageMap.containsKey(l))) return false;

		// A known code still fails when DEVICE_LOCALE_CHECK is on and the device lacks the
		// language.
		if (!isLanguageAllowed(l)) return false;

		currentLanguage = l;
		// refreshLocale and refreshTexts read AppConstants.SHARED_LANGUAGE, so it must be set
		// before them.
		AppConstants.SHARED_LANGUAGE = l;
		// Locale and texts are refreshed before the date format and layout so that both pick up
		// the new language.
		CommonUtils.refreshLocale();

		// Re-initialize the resources
		CommonUtils.refreshTexts();
		// CONTENT_LANGUAGE is not changed here, so a missing date format falls back to the content
		// language's.
		applyDateFormat();
		AppConstants.UTILITY_INSTANCE.loadFallbackStyles();

		// The default locale and resource configuration change only when the device has that
		// language; otherwise only the app's own texts switch.
		if (availableLanguages.contains(l)) {

			// Built from the code alone, so the locale has no country, e.g. "fr" rather than
			// "fr_FR".
			java.util.Locale locale = new java.util.Locale(currentLanguage);

			java.util.Locale.setDefault(locale);

			Configuration config = AppConstants.SHARED_CONTEXT.getResources().getConfiguration();

			if (config != null) {

				config.locale = locale;

				// Changes the shared resources of SHARED_CONTEXT; screens already shown are not
				// re-created here.
				AppConstants.SHARED_CONTEXT.getResources().updateConfiguration(config, AppConstants.SHARED_CONTEXT.getResources().getDisplayMetrics());

			}
		}
		return true;
	}

	public static boolean setContentLanguage(String languageCode) {
		// A null code throws NullPointerException here, as in setLanguage.
		String l = languageCode.trim();
		if (l == null || l.equalsIgnoreCase("")) return false;
		// Unlike setLanguage, this does not guard against init not having run, so languageMap must
		// already exist.
		if (!languageMap.containsKey(l)) return false;
		if (!isLanguageAllowed(l)) return false;

		// Only the content language changes; SHARED_LANGUAGE and the loaded texts stay as they
		// were.
		currentContentLanguage = l;
		AppConstants.CONTENT_LANGUAGE = l;
		// conf is reloaded for SHARED_LANGUAGE, not for the new content language.
		CommonUtils.refreshLocale();
		AppConstants.UTILITY_INSTANCE.loadStyles();

		return true;
	}

	private static void showErrorDialog(String error) {
		// The dialog needs the context kept by init, so it can only be shown after init has stored
		// one.
		new AlertDialog.Builder(appContext).setMessage(error).setPositiveButton("OK", new CancelAndExitListener()).show();
	}

}
