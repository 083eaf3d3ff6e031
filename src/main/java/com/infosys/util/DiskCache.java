/*
 * Stores bitmaps as compressed files in one directory and records each one in a key-value index.
 * The key is language, underscore and URL, and the value is owner, comma and file path. getBitmap
 * returns an image only when the stored owner matches the caller's, ignoring case. setIndex must
 * be called before any method that reads the index, and putBitmap, getBitmap and removeEntry
 * synchronize on that index.
 */
package com.infosys.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DiskCache {
  /**
     * Buffer size for streaming bitmap content for read/write
     */
  public static final int BUFFER_SIZE = 8192;

  /**
     * Extension for all cache files
     */
  private final static String CACHE_EXTENSION = ".cache";

  private final static FilenameFilter CACHE_FILTER = new CacheFileFilter();

  /**
     * Directory containing all the cache files
     */
  private File cacheDir = null;

  /**
     * Format for writing content to the disk cache.
     */
  private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;

  /**
     * Quality factor for writing content to the disk cache.
     */
  private int quality = 100;


  private AppPreferences index = null;

  /**
   * Strips asterisks, URL-encodes the key as UTF-8 and appends .cache, so en_a/b.png becomes
   * en_a%2Fb.png.cache in the directory; returns null if encoding fails.
   */
  public static String buildFilePath(final File cacheDir, final String url) {
    String fileResult = null;
    try {
      fileResult = cacheDir.getAbsolutePath() + File.separator + URLEncoder.encode(url.replace("*", ""), "UTF-8") + ".cache";
    } catch (UnsupportedEncodingException e) {
      Log.d("MCONNECT", "createFilePath" + e);
    }
    return fileResult;
  }

  /**
     * Initializes the disk cache in the given directory. The directory is
     * created if missing and only used if it is writable.
     * 
     * @param cacheDir
     */
  public DiskCache(File cacheDir) {

    if (!cacheDir.exists()) {
      cacheDir.mkdir();
    }

    // A path that is not a writable directory is stored as null.
    if (!cacheDir.isDirectory() || !cacheDir.canWrite()) {
      cacheDir = null;
    }

    this.cacheDir = cacheDir;

  }

  /**
   * Returns the compress result; the finally block closes the stream even when compress throws.
   */
  private boolean writeBitmap(Bitmap bmp, String filename) throws IOException, FileNotFoundException {
    boolean written = false;
    OutputStream os = null;
    try {
      os = new BufferedOutputStream(new FileOutputStream(filename), BUFFER_SIZE);
      written = bmp.compress(compressFormat, quality, os);
    } finally {
      if (os != null) {
        os.close();
      }
    }
    return written;
  }

  /**
   * A null language becomes empty, so the key then starts with an underscore; a missing entry
   * gives false.
   */
  public boolean matchesOwner(String url, String owner, String lang) {
    boolean match = false;
    lang = lang == null ? "" : lang;
    String tag = lang + "_" + url;
    String val = index.getString(tag);
    String[] valHolder = val != null ? CommonUtils.split(val, ",") : null;

    if (valHolder != null && valHolder[0].equalsIgnoreCase(owner)) {
      match = true;
    }
    return match;
  }

  /**
   * Returns false and leaves the index intact when the directory cannot be listed; otherwise
   * deletes each .cache file and empties the index.
   */
  public boolean clear() {
    boolean cleared = false;
    File[] imgFiles = cacheDir.listFiles(CACHE_FILTER);
    if (imgFiles != null) {
      cleared = true;
      for (int i = 0; i < imgFiles.length; i++) {
        imgFiles[i].delete();
      }
      index.clearAll();
    }
    return cleared;
  }

  /**
   * Removes only when both the index entry and the file exist; the second argument is used as the
   * language prefix of the key.
   */
  public boolean removeEntry(String url, String lang) {
    boolean flag = false;
    lang = lang == null ? "" : lang;
    String tag = lang + "_" + url;

    synchronized (index) {
      String val = index.getString(tag);
      if (val != null) {
        String filename = buildFilePath(cacheDir, tag);
        File file = new File(filename);
        if (file.exists()) {
          file.delete();
          index.remove(tag);
          flag = true;
        }
      }
    }
    return flag;

  }

  /**
   * Uses the key as given, with no language prefix, and leaves the file on disk.
   */
  public void removeFromIndex(String url) {
    index.remove(url);
  }

  public Bitmap getBitmap(String url, String owner, String lang) {
    lang = lang == null ? "" : lang;
    String tag = lang + "_" + url;
    synchronized (index) {
      String val = index.getString(tag);
      String[] valHolder = val != null ? CommonUtils.split(val, ",") : null;

      // Got the image
      if (valHolder != null && valHolder[0].equalsIgnoreCase(owner)) {
        return BitmapFactory.decodeFile(valHolder[1]);
      } else {
        return null;
      }

    }

  }


  /**
   * Returns the owner only when the value has at least two comma-separated fields.
   */
  public String getOwnerTag(String url, String lang) {
    String owner = null;
    lang = lang == null ? "" : lang;
    String tag = lang + "_" + url;
    String val = index.getString(tag);
    if (val != null) {
      String[] valHolder = CommonUtils.split(val, ",");
      if (valHolder != null && valHolder.length > 1) {
        owner = valHolder[0];
      }
    }
    return owner;
  }

  /**
   * Records owner,path only after compression succeeds, so a failed write adds no index entry; I/O
   * errors are logged and swallowed.
   */
  public void putBitmap(String url, Bitmap bmp, String owner, String lang) {

    lang = lang == null ? "" : lang;
    String tag = lang + "_" + url;

    synchronized (index) {
      try {
        String filename = buildFilePath(cacheDir, tag);
        boolean status = writeBitmap(bmp, filename);
        if (status) {
          index.putString(tag, owner + "," + filename);
        }
      } catch (FileNotFoundException e) {
        Log.d("MCONNECT", "put" + e);

      } catch (IOException e) {
        Log.d("MCONNECT", "put" + e);
      }
    }

  }

  public void setIndex(AppPreferences index) {
    this.index = index;
  }

  /**
   * Skips the existence and writability checks that the constructor applies.
   */
  public void setCacheDir(File cacheDir) {
    this.cacheDir = cacheDir;
  }
}
