/*
 * Downloads an icon on a background thread and sets it on a menu item on the UI thread. The URL is
 * the first execute parameter, and it is resolved and decoded. When setCache has enabled caching
 * before execute, the bitmap is also stored in ImageCache under the URL's cache key with the given
 * owner tag.
 */
package com.infosys.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.MenuItem;

import com.infosys.network.NetworkConnection;

import java.io.BufferedInputStream;

public class MenuIconTask extends AsyncTask<String, String, Bitmap> {
  private MenuItem menuItem = null;
  String url = null;

 
  
  private boolean  cacheEnabled = false;
  /**
   * Owner tag passed to ImageCache.put; defaults to 0.
   */
  private String cacheKey = "0";

  public MenuIconTask(MenuItem menuItem) {
    this.menuItem = menuItem;
  }

  private Bitmap loadBitmap(String url) {
    String source = CommonUtils.resolveUrl(url);
    // The URL is fetched twice: the first stream serves only a bounds decode, which reads
    // dimensions without allocating pixels, and the second serves the full decode.
    BufferedInputStream is = openStream(source);
    Bitmap bmp = null;
    // First decode with inJustDecodeBounds=true to check dimensions
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;

    BitmapFactory.decodeStream(is, null, options);

    // No subsampling
    options.inSampleSize = 1;

    // Decode bitmap with inSampleSize set
    options.inJustDecodeBounds = false;
    is = openStream(source);
    // A null second stream yields a null bitmap, which applyIcon ignores.
    if (is != null) {
      bmp = BitmapFactory.decodeStream(is, null, options);
    }
    Log.d("MCONNECT", "returning :" + source);

    if (cacheEnabled && bmp != null && this.url != null) {
    	ImageCache.getInstance().put(CommonUtils.toCacheKey(this.url), bmp, cacheKey);
    }
    return bmp;
  }

  private BufferedInputStream openStream(String sURL) {
    NetworkConnection connection = new NetworkConnection();
    return connection.prefetchUrl(sURL);
  }

  protected Bitmap fetchIcon(String... params) {
    // Kept in the field so that loadBitmap can derive the cache key from it.
    url = params[0];
    return loadBitmap(url);
  }

  protected void applyIcon(Bitmap bmp) {
    if (bmp != null) {
      Drawable d = CommonUtils.toDrawable(bmp);
      menuItem.setIcon(d);
    }
  }

  @Override
  protected Bitmap doInBackground(String... params) {
    return fetchIcon(params);
  }

  public void setCache(boolean cacheEnabled, String cacheKey) {
    this.cacheEnabled = cacheEnabled;
    this.cacheKey = cacheKey;
  }

  @Override
  protected void onPostExecute(Bitmap result) {
    applyIcon(result);
  }

}
