/*
 * Checks whether the text direction of the device language matches the direction stored for the
 * app, and asks the user through a dialog when it does not. The record lives in a locale table
 * accessed through DataTableHelper. Its first row holds two comma-separated fields: the direction
 * at save time, then the stored direction. init reads that row when language checking is enabled,
 * seeds AppConstants.STORED_DIRECTION if it is empty, then calls verifyLanguage. saveLanguage
 * writes the direction last set by detectDirection.
 */
package com.infosys.util;

import android.app.AlertDialog;
import android.os.Handler;

import app.constants.AppConstants;
import com.infosys.uicomponents.DataTableHelper;

import java.util.Locale;

public class LanguageManager {

	/**
	 * DataStore Helper Object
	 */
	private DataTableHelper dataStore = null;
	
	/**
	 * Layout Direction
	 */
	String direction = "";
	
	
	/** LTR Code */
	private final  String LTR_CODE = "ltr";
	
	/** RTL Code */
	private final String RTL_CODE = "rtl";
	
	/** Locale Table Name */
	private String localeTableName = "T_LOCALE";
	
	
	/** Handler */
	protected Handler handler = new Handler();
	
private static LanguageManager instance;
	
	private LanguageManager() {
		
	}

	public  static LanguageManager getInstance() {
		if(instance == null){
			instance = new LanguageManager();
		}
		return instance;
	}

	/**
	 * Displays a diglog to save the changed Language accordingly.
	 */
	private void showAlertDialog() {
		// YES_NO_OPTIONS is split on the literal $$DLIM$$ and needs at least two parts, confirm
		// first and dismiss second; the dialog cannot be cancelled.
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(AppConstants.SHARED_CONTEXT);
		String options[] = AppConstants.YES_NO_OPTIONS.split("\\$\\$DLIM\\$\\$");
		dialogBuilder.setMessage(AppConstants.ALERT_MESSAGE)
		.setPositiveButton(options[0], new ConfirmClickListener(this))
		.setNegativeButton(options[1], new DismissClickListener(this))
		.setCancelable(false)
		.show();
	}
	
	/**
	 * Verifies the Stored Language Direction and Current Language Direction
	 * @return
	 */
	public boolean verifyLanguage() {
		// Returns true only when the stored direction equals the detected one, saving a new record
		// if the first saved field differs; otherwise the saved fields go to showLanguageAlert.
		String currentDirection = detectDirection();
		boolean retVal = false;
		
		// An empty result throws here; init catches it.
		String preference =loadRecords()[0];
		String prefs[]= preference.split(",");
		if(AppConstants.STORED_DIRECTION .equalsIgnoreCase(currentDirection)){
			retVal = true;
			if(!prefs[0].equalsIgnoreCase(currentDirection)){
				saveLanguage();
			}
		} else {							
			showLanguageAlert(prefs);						
		}
		return retVal;
	}
	
	/**
	 * Closes the DB Connection
	 */
	public void closeStore() {
		if (dataStore != null) {
			dataStore.close();
		}
		// Cleared so that the next openStore or loadRecords opens a new helper.
		dataStore = null;
	}
	
	
	/**
	 * Opens the DB Connection
	 */
	public void openStore() {
		if (dataStore == null) {
			dataStore = new DataTableHelper(AppConstants.SHARED_CONTEXT, localeTableName, false);
		}
	}
	
	
	/**
	 * Verifies the Connection to Database
	 * 
	 * @return
	 */
	public boolean checkDataBase() {
		boolean openStatus = false;
		try {
			// Any exception while reading, including having no open store, gives false.
			String[] recordsRead = dataStore.readRows();
			System.out.println("Data Base Length :: " + recordsRead.length);
			openStatus = true;
		} catch (Exception e) {
			openStatus = false;
			e.printStackTrace();
		} finally {
			System.out.println("I am in Finally");
		}
		return openStatus;
	}
	
	/**
	 * Finds the Direction of the Current Language in Use.
	 * 
	 * @return
	 */
	public String detectDirection() {
		// Compares the default locale's language code, ignoring case, with each entry of
		// RTL_LANGUAGES split on $$DLIM$$; no match means ltr.
		String lang = Locale.getDefault().getLanguage();
		String rtl[] =AppConstants.RTL_LANGUAGES .split("\\$\\$DLIM\\$\\$");
		// If lang does not exist in RTL then LTR
		String detected = LTR_CODE;
		for(int i = 0 ; i < rtl.length ; i++ ){
			if(rtl[i].equalsIgnoreCase(lang)){
				detected = RTL_CODE;
				break;
			}
		}
		
		direction = detected;
		
		return direction;
	}
	
	/**
	 * Load Records from DB
	 * @return
	 */
	public String[] loadRecords() {
		if(dataStore == null){
			openStore();
		}
		return dataStore.readRows();
	}
	
	/**
	 * Initialize the Language Direction
	 */
	public void init(){
		 
		String[] prefs = null;
		String preference="";
		try {
			// If reading fails, prefs stays null and the next block treats that as no saved
			// record.
			if(AppConstants.LANGUAGE_CHECK_ENABLED){
			  	openStore();
			  	preference =loadRecords()[0];
			    prefs= preference.split(",");
			}
		  } catch (Exception e) {
			  e.printStackTrace();
		  }
		  
		  try {
			  if(AppConstants.LANGUAGE_CHECK_ENABLED){
				  // Seeds the stored direction only while it is empty, either from detection plus
				  // a new saved record or from the second saved field.
				  if(AppConstants.STORED_DIRECTION =="") {
					  
					  if(prefs == null || prefs.length == 0){
						  AppConstants.STORED_DIRECTION = detectDirection();
						  saveLanguage();
						 
					  } else {
						  AppConstants.STORED_DIRECTION = prefs[1];
					  }
				  }
				  verifyLanguage();
			  }
		  } catch (Exception e) {
			  e.printStackTrace();
		  }
	}
	
	/**
	 * Saves the differing Language.
	 */
	public void saveLanguage() {
		try {
			if(dataStore ==null){
				openStore();
			}
			// Creates the table if needed, then inserts direction, comma, stored direction; on any
			// error the helper is closed and dropped so the next call reopens it.
			dataStore.createKeyValueTable();
			dataStore.insertRow(direction + "," + AppConstants.STORED_DIRECTION );
		} catch (Exception e) {
			if (dataStore != null) {
				dataStore.close();
				dataStore = null;
			}
		} 
	}
	
	
	/**
	 * Popsup an alert dialog when there is difference between the Language
	 * @param prefs
	 */
	protected void showLanguageAlert(String[] prefs) {
		// Nothing is shown when the first saved field already equals the detected direction; text
		// lookups fall back to the en keys when missing or blank.
		if(!prefs[0].equalsIgnoreCase(direction)){
			CommonUtils utils = new CommonUtils();
			String lang = Locale.getDefault().getLanguage();
			AppConstants.ALERT_MESSAGE = CommonUtils.getLocalizedString("alert_" + lang);
			if (AppConstants.ALERT_MESSAGE ==null || AppConstants.ALERT_MESSAGE .trim().equals("")) {
				AppConstants.ALERT_MESSAGE = CommonUtils.getLocalizedString("alert_en");
			}
			
			AppConstants.YES_NO_OPTIONS = CommonUtils.getLocalizedString("YesNo_" + lang);
			if (AppConstants.YES_NO_OPTIONS ==null || AppConstants.YES_NO_OPTIONS.trim().equals("")) {
				AppConstants.YES_NO_OPTIONS = CommonUtils.getLocalizedString("YesNo_en");
			}
			
			System.out.println("POP UP THE ALERT");
			AppConstants.LANGUAGE_CONFIRMED = false;
			showAlertDialog();
		}
	}
}
