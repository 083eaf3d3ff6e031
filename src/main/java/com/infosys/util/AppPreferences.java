package com.infosys.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Helper class for storing application preferences
 *
 */
public class AppPreferences 
{
	
	private static final String PREFS_NAME = "app_data";
	
	private static final String IMAGE_CACHING_TYPE_KEY = "ImageCaching_Type";
	  
	/**
	 * One editor is kept for the lifetime of this object; each change is committed at once.
	 */
	private SharedPreferences.Editor editor = null;
	private SharedPreferences prefs = null;
	
	/* Constructor */
	public AppPreferences(Context context) {
	
		prefs = context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
		editor = prefs.edit();
	}
	
	/**
	 * Retrieve a value from the preferences
	 *
	 * @param key The name of the preference to retrieve
	 *
	 * @return String preferenceValue
	 */
	public String getString(String key) 
	{
		// Returns null when the key is absent.
		return prefs.getString(key, null);
	}
	
	/**
	 * Retrieve a ImageCaching type value from the preferences
	 *
	 * @return int value
	 * By Default value will be -1
	 */
	public int getImageCachingType(){
		// -1 means no caching type has been stored yet.
		return prefs.getInt(IMAGE_CACHING_TYPE_KEY, -1);	
	}
	
	/**
	 * Clears values from preference store
	 * 
	 */
	public void clearAll()
	{
		
		editor.clear().commit();
	}	
	
	/**
	 * Removes a value from preference store
	 * 
	 */
	public void remove(String key){
	editor.remove(key).commit();
	}
		
	/**
	 * Store a value in preferences
	 *
	 * @param key key The name of the preference to modify
	 * @param value The new value for the preference
	 * @return always true
	 */
	public boolean putString( String key, String value )
	{
		 
		
		editor.putString(key, value); 			
		// The commit result is ignored, so true is returned even when writing fails.
		editor.commit();
		return true;
		
	}
	
	/**
	 * Store the ImageCaching type in preferences
	 *
	 * @param imageType the ImageCaching type
	 * @return always true
	 */
	public boolean setImageCachingType(int imageType){
		
		editor.putInt(IMAGE_CACHING_TYPE_KEY, imageType);
		editor.commit();
		return true;
	}
}
