/*
 * Process-wide bitmap cache with two levels: an in-memory LRU of decoded bitmaps, and a disk cache
 * opened on the background thread of this AsyncTask. init must run first. It builds the memory
 * cache, the preferences index and the cache type, then starts the task that opens the disk cache
 * under external or internal storage. Disk reads wait on a shared lock while the task is still
 * opening, and lookups try the current language before the content language.
 */
package com.infosys.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.LruCache;

import java.io.File;

public class ImageCache extends AsyncTask {

	public static final int MODE_SD_CARD = 0;
	public static final int MODE_APP_MEMORY = 1;

	public static String cacheDirName = "images";

	public static final String CACHE_TYPE_SD_CARD = "SD_CARD_CACHE";
	public static final String CACHE_TYPE_APP_MEMORY = "APP_MEMORY_CACHE";

	private static ImageCache instance;

	/**
	 * DiskCache Instance
	 */
	private DiskCache diskCache = null;

	/**
	 * Lock guarding the disk cache
	 */
	private final Object lock = new Object();

	/**
	 * Temporary Flag for Initialization
	 */
	private boolean initializing = false;

	/**
	 * Application context
	 */
	private Context context = null;

	/**
	 * CacheType
	 * <p>
	 * 0 - SD CARD
	 * <p>
	 * 1 - APP MEMORY
	 */
	private int cacheType = MODE_SD_CARD;

	/**
	 * Cache Settings
	 */
	private AppPreferences index = null;

	/**
	 * Volatile Memory Holder
	 */
	private LruCache memoryCache = null;

	/**
	 * External storage is used only in SD card mode with media mounted; otherwise the internal
	 * cache dir is used and the mode switches to app memory, saved to the index if it differs.
	 */
	private File buildCacheDir(Context context, String cacheDirectory) {
		String cachePath = null;
		if (cacheType == MODE_SD_CARD
				&& Environment.MEDIA_MOUNTED.equals(Environment
						.getExternalStorageState())) {
			cachePath = ApiUtil.getCacheDirectory(context).getPath();
		} else {
			cachePath = context.getCacheDir().getPath();
			cacheType = MODE_APP_MEMORY;
			if(index != null){
				 if(index.getImageCachingType() != MODE_APP_MEMORY){
					 	index.setImageCachingType(cacheType);
				  } 
			}
		}
		return new File(cachePath + File.separator + cacheDirectory);
	}

	public static ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	/**
	 * Initialize In memory cache for app
	 */
	private void initMemoryCache() {
		// The budget is one eighth of the max heap in kilobytes, matching the kilobyte sizes
		// BitmapLruCache reports; a 256 MB heap gives a 32768 KB budget.
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		int cacheSize = maxMemory / 8;
		memoryCache = new BitmapLruCache(this, cacheSize);
	}

	/**
	 * Sets the Cache Type.
	 * 
	 * @param type
	 */
	private void setCacheType(String type) {
		// Any name other than the app memory one selects SD card; without an index nothing
		// changes.
		if (index != null) {
			cacheType =type.equalsIgnoreCase(CACHE_TYPE_APP_MEMORY) ? MODE_APP_MEMORY: MODE_SD_CARD;
			index.setImageCachingType(cacheType);
		}

	}

	/**
	 * The memory key joins language, underscore, url and tag, with an empty tag replaced by NULL;
	 * the disk copy is written only if none exists for this url, tag and current language.
	 */
	public void put(String url, Bitmap bitmap, String tag) {
		if(CommonUtils.isEmpty(tag)){
			tag = "NULL";
		}
		putInMemory(LanguageSettings.getCurrentLanguage() + "_" + url + tag , bitmap);
		if (cacheType == MODE_APP_MEMORY || cacheType == MODE_SD_CARD) {
			if (diskCache != null) {
				synchronized (lock) {
					// Checked again under the lock that openDiskCache holds while assigning the
					// field.
					if (diskCache != null) {
						Bitmap cached = diskCache.getBitmap(url, tag, LanguageSettings.getCurrentLanguage());
						if (cached == null) {
							diskCache.putBitmap(url, bitmap, tag,LanguageSettings.getCurrentLanguage());
						}
					}
				}
			}
		}
	}
	  /**
   * Stores an Image in Volatile Storage of the App
   * 
   * @param url
   * @param bitmap
   */
  public void putInMemory(String url, Bitmap bitmap) {
    
    // The first bitmap stored under a key is kept; later puts with that key are ignored.
    Bitmap tBitmap =getFromMemory(url) ;
    if (tBitmap == null) {
      memoryCache.put(url, bitmap);
    }

  }

	
	

	public boolean contains(String url, String owner) {
		if (cacheType == MODE_APP_MEMORY || cacheType == MODE_SD_CARD) {
			if (diskCache != null) {
				if( diskCache.matchesOwner(url, owner, LanguageSettings.getCurrentLanguage()) ){
					return true;
				} else {
					return diskCache.matchesOwner(url, owner, LanguageSettings.getCurrentContentLanguage());
				}
			}
		}
		return false;
	}

	/**
	 * Returns false when there is no disk cache or its directory cannot be listed; after clearing,
	 * the cache type is written back to the index.
	 */
	public boolean clear() {
		boolean cleared = false;
		if (diskCache != null) {
			cleared = diskCache.clear();
			if(index != null){
				index.setImageCachingType(cacheType);
			}
		}
		return cleared;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return openDiskCache((File[]) params);
	}

	public boolean remove(String url, String owner) {

		if (diskCache != null) {
			return diskCache.removeEntry(url, owner);
		}
		return false;
	}

	public void removeFromDisk(String url) {
		if (cacheType == MODE_APP_MEMORY || cacheType == MODE_SD_CARD) {
			if (diskCache != null) {
				diskCache.removeFromIndex(url);
			}
		}
	}

	/**
	 * Builds the disk cache at most once, attaches the current index, then clears initializing and
	 * wakes callers waiting in get.
	 */
	protected Void openDiskCache(File... params) {
		synchronized (lock) {
			File cacheDir = params[0];

			if (diskCache == null) {
				diskCache = new DiskCache(cacheDir);
			}
			diskCache.setIndex(index);
			initializing = false;
			lock.notifyAll();
		}

		return null;
	}

	public Bitmap get(String url, String owner) {
		if (cacheType == MODE_APP_MEMORY || cacheType == MODE_SD_CARD) {
			// Also entered while initializing, so early calls wait for the disk cache rather than
			// returning null straight away.
			if (diskCache != null || initializing) {
				synchronized (lock) {
					Bitmap obj = null;
					while (initializing) {
						try {
							// Interrupts are ignored, and waiting continues until initializing is
							// cleared.
							lock.wait();
						} catch (InterruptedException e) {
						}
					}

					if (diskCache != null) {
						obj = diskCache.getBitmap(url, owner, LanguageSettings.getCurrentLanguage());
						if(obj == null ){
							obj = diskCache.getBitmap(url, owner, LanguageSettings.getCurrentContentLanguage());
						}
					}

					return obj;

				}
			}
		}
		return null;
	}

	public Bitmap getFromMemory(String url) {
		// Needs init to have created the memory cache; a missing key gives null.
		return (Bitmap) memoryCache.get(url);
	}

	public String getDiskOwner(String url, String lang) {
		if (diskCache != null) {
			return diskCache.getOwnerTag(url, lang);
		}
		return null;
	}

	public DiskCache getDiskCache() {
		return diskCache;
	}

	public void init(Context context, String cacheType) {
		initMemoryCache();

		this.context = context;
		index = new AppPreferences(context);
		// Null or unrecognised type names fall back to SD card.
		cacheType = cacheType == null 
				|| (!cacheType.equalsIgnoreCase(CACHE_TYPE_SD_CARD) 
				&& !cacheType.equalsIgnoreCase(CACHE_TYPE_APP_MEMORY)) ? 
				CACHE_TYPE_SD_CARD: cacheType;
		setCacheType(cacheType);
		// An AsyncTask runs once, so later init calls update the existing disk cache directly, or
		// leave it to the task while it is still opening it.
		if (this.getStatus() != AsyncTask.Status.PENDING && diskCache != null) {
			diskCache.setCacheDir(buildCacheDir(context, cacheDirName));
			diskCache.setIndex(index);
		} else if (this.getStatus() == AsyncTask.Status.PENDING) {
			initializing = true;
			// The directory is resolved on the calling thread and passed as the task parameter.
			this.execute(new File[]{buildCacheDir(context, cacheDirName)});
		}
	}

}
