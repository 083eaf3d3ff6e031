/*
 * Accepts only file names ending in .cache, so directory listings pick out disk cache files.
 */
package com.infosys.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filter for cache files
 */
class CacheFileFilter implements FilenameFilter {
	@Override
	public boolean accept(File dir, String filename) {
		return filename.endsWith(".cache");
	}
}
