package com.infosys.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Class to perform android OS specific tasks.
 */
public class ApiUtil{

	/**
	 * Default constructor
	 */
	public ApiUtil(){}

	/**
	 * Find the cache dir to use on the external storage
	 * @param context The application context 
	 * @return Application cache directory
	 */
	public static File getCacheDirectory(Context context) {
		File appCacheDir = null;
		// useExternalCache always returns true, so the else branch is never taken.
		if (useExternalCache()) {
			appCacheDir = context.getExternalCacheDir();
		} else {
			// Example: package a.b gives <external storage>/Android/data/a.b/cache/.
			final String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
			appCacheDir = new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
		}
		return appCacheDir;
	}

	/**
	 * Tells whether the external cache dir of the context is used
	 * @return always true
	 */
	public static boolean useExternalCache() {
		return true;
	}

	/**
	 * This method is used to get the usable space of a given file
	 * @param file The file handle to receive 
	 * @return usable space value in bytes
	 */
	public static long getUsableSpace(File file) {
		return file.getUsableSpace();
	}

	/**
	 * This method is used to find whether the external storage is removable 
	 * 
	 * @return true if the external storage is removable
	 */
	public static boolean isExternalStorageRemovable() {
		return Environment.isExternalStorageRemovable();
	}

}
