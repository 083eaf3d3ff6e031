/*
 * Downloads a tab icon in the background, then on the UI thread sets it on the target view and
 * records the drawable in the tab builder under index_on or index_off. A static counter shared by
 * every instance counts applied icons. When it equals the builder's pending load count, the
 * selected tab's first ImageView gets its _on drawable and the counter resets. The URL comes from
 * a String parameter or from a View's tag.
 */
package com.infosys.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.infosys.network.NetworkConnection;
import com.infosys.uicomponents.TabHostBuilder;

import java.io.BufferedInputStream;

public class TabImageTask extends AsyncTask {
	private boolean cacheEnabled = false;
	private String cacheKey = "0";
	View view;
	/**
	 * Shared by all instances; counts icons applied since the last reset.
	 */
	static int loadedCount = 0;
	TabHostBuilder tabHolder;
	boolean selected;
	int tabIndex;

	private String url = null;

	public TabImageTask() {
	}

	public TabImageTask(TabHostBuilder tabHolder, boolean selected, int tabIndex) {
		this.tabHolder = tabHolder;
		this.selected = selected;
		this.tabIndex = tabIndex;

	}

	private Bitmap loadBitmap(String url) {
		String source = CommonUtils.resolveUrl(url);
		// Fetched twice: this stream feeds only the bounds decode, and the second one the pixel
		// decode.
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
		if (is != null) {
			bmp = BitmapFactory.decodeStream(is, null, options);
		}
		Log.d("MCONNECT", "returning :" + source);

		if (cacheEnabled && bmp != null && this.url != null) {
			ImageCache.getInstance().put(CommonUtils.toCacheKey(this.url), bmp,
					cacheKey);
		}

		return bmp;
	}

	private BufferedInputStream openStream(String sURL) {
		NetworkConnection connection = new NetworkConnection();
		return connection.prefetchUrl(sURL);

	}



	@Override
	protected Bitmap doInBackground(Object... params) {
		Object param = params[0];
		String url = null;
		// A View parameter supplies the URL from its tag and becomes the target; parameters that
		// are neither View nor String return null.
		if (param instanceof View) {
			view = (View) param;
			if (this.url == null) {
				this.url = (String) view.getTag();
			}
			url = this.url;
		} else if (param instanceof String) {
			url = (String) param;
			this.url = url;
		} else {
			return null;
		}

		return loadBitmap(url);
	}

	protected void applyTabImage(Bitmap bmp) {
		if (bmp != null) {
			Drawable d = CommonUtils.toDrawable(bmp);
			// An ImageView gets the drawable as its image and a Button as its background; the
			// drawable is recorded in the builder even without a matching view.
			if (view != null) {
				if (view instanceof ImageView) {
					ImageView iView = (ImageView) view;
					iView.setImageDrawable(d);

				} else if (view instanceof Button) {
					Button btn = (Button) view;
					btn.setBackgroundDrawable(d);
				}
			} 
				// tabHolder is set only by the three-argument constructor.
				if (selected) {
					Log.d("MCONNECT", tabIndex + "_on       :"
							+ bmp.toString());
					// For example, a selected image for tab 2 is stored under 2_on.
					tabHolder.getIconDrawables().put(tabIndex + "_on", d);

				} else {
					Log.d("MCONNECT", tabIndex + "_off       :"
							+ bmp.toString());
					tabHolder.getIconDrawables().put(tabIndex + "_off", d);

				}
				loadedCount++;
				Log.d("MCONNECT", "No of images " + loadedCount);
				// Only non-null bitmaps reach this count.
				if (tabHolder.getPendingLoads() == loadedCount) {
					int tabId = tabHolder.getSelectedTab();
					// The tab's child view is cast to LinearLayout, and only its first ImageView
					// is updated.
					ViewGroup vGroup = (LinearLayout) tabHolder.getTabHost()
							.getTabWidget().getChildAt(tabId);
					if (vGroup.getChildCount() > 0) {
						for (int i = 0; i < vGroup.getChildCount(); i++) {
							View iView = vGroup.getChildAt(i);
							if (iView instanceof ImageView) {
								((ImageView) iView)
										.setImageDrawable((Drawable) tabHolder
												.getIconDrawables().get(tabId+"_on"));
								break;
							}
						}

					}
					loadedCount=0;
				}
		}
	}

	public void setCache(boolean cacheEnabled, String cacheKey) {
		this.cacheEnabled = cacheEnabled;
		this.cacheKey = cacheKey;
	}

	@Override
	protected void onPostExecute(Object bitmap) {
		applyTabImage((Bitmap) bitmap);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

	}
