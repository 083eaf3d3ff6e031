/*
 * Sizes entries of an LRU bitmap cache in kilobytes, as row bytes times height divided by 1024, so
 * maxSize is a kilobyte budget rather than an entry count.
 */
package com.infosys.util;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapLruCache extends LruCache {

  final ImageCache imageCache;

  BitmapLruCache(ImageCache imageCache, int maxSize) {
    super(maxSize);
    this.imageCache = imageCache;

  }
  
  @Override
  protected int sizeOf(Object url, Object bmp){
    return bitmapSizeKb((String) url, (Bitmap) bmp);
  }
  
  protected int bitmapSizeKb(String url, Bitmap bmp) {
	        return bmp.getRowBytes() * bmp.getHeight() / 1024;
	    }
  

}
