/*
 * Checks that LanguageSettings, set up with English and Hindi, ignores French for both the UI and
 * the content language, so localized strings keep following Hindi.
 */
package com.infosys.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.constants.AppConstants;

/** Rule of job 2: a language outside LANGUAGES is refused and changes nothing. */
@RunWith(RobolectricTestRunner.class)
public class LanguageSettingsTest {

	@Test
	public void unsupportedLanguageIsRefusedAndNothingChanges() {
		AppConstants.SHARED_CONTEXT = RuntimeEnvironment.getApplication();
		AppConstants.SHARED_LANGUAGE = "en";
		CommonUtils.init();
		assertTrue(LanguageSettings.init(AppConstants.SHARED_CONTEXT, "en,hi", "English,Hindi"));
		// Hindi is made current first, so a refused French must leave "hi" rather than some
		// default; this call sets only the UI language, which is why the content language stays
		// "en" below.
		assertTrue(LanguageSettings.setLanguage("hi"));

		assertFalse(LanguageSettings.isLanguageSupported("fr"));
		assertFalse(LanguageSettings.setLanguage("fr"));
		assertFalse(LanguageSettings.setContentLanguage("fr"));
		assertEquals("hi", LanguageSettings.getCurrentLanguage());
		assertEquals("hi", AppConstants.SHARED_LANGUAGE);
		assertEquals("त्रुटि", CommonUtils.getLocalizedString("STR_ERROR_MSG"));
		assertEquals("en", LanguageSettings.getCurrentContentLanguage());
		assertEquals("en", AppConstants.CONTENT_LANGUAGE);
		// English is restored because the language lives in static fields that later tests in the
		// same JVM also read.
		LanguageSettings.setLanguage("en");
	}
}
