/*
 * Loads an image for a view on a background thread and applies it on the UI thread, either as a
 * plain drawable or as one state of a StateListDrawable background. The URL comes from setUrl or,
 * if that is unset, from the view's tag. The setters must run before execute, since loadBitmap and
 * applyBitmap read those fields during and after the download.
 */
package com.infosys.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.infosys.network.NetworkConnection;

import java.io.BufferedInputStream;

public class ViewImageLoader extends AsyncTask<View, String, Bitmap> {
	View target = null;
	String url = null;
	/**
	 * State set given to addState in stateful mode.
	 */
	int[] states = null;
	int gravity = Gravity.NO_GRAVITY;
	boolean tiled = false;
	
	private boolean stateful=false,cacheEnabled=false;
	/**
	 * Owner tag for ImageCache.put; defaults to 0.
	 */
	private String cacheKey="0";
	
	private Bitmap loadBitmap(String url) {
		 String source = CommonUtils.resolveUrl(url);
		 System.out.println("Source >>>>>>>>>>>>>>>>>"+source);
	        // Fetched twice: this stream feeds only the bounds decode, and the second one the
	        // pixel decode.
	        BufferedInputStream is = openStream(source);
	        Bitmap bmp = null;
	        // First decode with inJustDecodeBounds=true to check dimensions
	            BitmapFactory.Options options = new BitmapFactory.Options();
	            options.inJustDecodeBounds = true;
	            BitmapFactory.decodeStream(is,null, options);

	           
	            // No subsampling
	            options.inSampleSize = 1;

	            // Decode bitmap with inSampleSize set
	            options.inJustDecodeBounds = false;
	            is = openStream(source);
	            if(is != null){
	            	bmp = BitmapFactory.decodeStream(is, null, options);
	            }
	        Log.d("MCONNECT", "returning :" + source);

	         // Caches only when setCache enabled it and a URL is known, under the key from
	         // CommonUtils.toCacheKey.
	         if(cacheEnabled && bmp != null && this.url != null){
	        	   ImageCache.getInstance().put(CommonUtils.toCacheKey(this.url), bmp, cacheKey);
	           }

	        return bmp; 
	    }
	
    private  BufferedInputStream openStream(String sURL) {  
    	NetworkConnection connection = new NetworkConnection();
    	return connection.prefetchUrl(sURL);     
    }
    
    protected Bitmap loadFromView(View... views){
    	target = views[0];
    	// A URL given to setUrl takes precedence over the tag.
    	if(url == null){
    		url = (String)target.getTag();
    	} 
    	return loadBitmap(url);
    }
    
    protected void applyBitmap(Bitmap bmp){
    	if(bmp != null && target != null){
	    	// Plain mode sets an ImageView's image or the background of a Button or TextView, and
	    	// leaves other views unchanged; Button is tested before TextView, which it extends.
	    	if(!stateful){
		    	Drawable d = CommonUtils.toDrawable(bmp);
		    	if(target instanceof ImageView){
		    		ImageView iView = (ImageView) target;
		    		iView.setImageDrawable(d);
		    		Log.d("MCONNECT", "Setting Image View :" + bmp.toString());
		    	} else if(target instanceof Button) {
		    		Button btn = (Button) target;
		    		btn.setBackgroundDrawable(d);
		    	} else if(target instanceof TextView){
		    		TextView txView = (TextView) target;
		    		txView.setBackgroundDrawable(d);
		    	}
	    	} else {
	    		// The cast requires toDrawable to return a BitmapDrawable.
	    		BitmapDrawable d = (BitmapDrawable) CommonUtils.toDrawable(bmp);
	    		StateListDrawable sdraw ;
	    		// An existing StateListDrawable background is reused, so several loaders can add
	    		// different states to one view; any other background is replaced.
	    		if(target.getBackground() != null && (target.getBackground() instanceof StateListDrawable) ){
	    			sdraw  = (StateListDrawable) target.getBackground();
	    		} else {
	    			sdraw = new StateListDrawable();
	    		}
	    		// Gravity and tiling apply only in stateful mode.
	    		if(gravity != Gravity.NO_GRAVITY){
	    			d.setGravity(gravity);
	    		}
	    		if(tiled){
	    			d.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
	    		}
		    	sdraw.addState( states , d);
		    	target.setBackgroundDrawable(sdraw);
	    	}
    	}
    }
	@Override
	protected Bitmap doInBackground(View... params) {

		return loadFromView(params);
	}
	
    public void setCache(boolean cacheEnabled,String cacheKey){
    	this.cacheEnabled=cacheEnabled;
    	this.cacheKey=cacheKey;
    }

	public void setUrl(String url) {
		this.url = url;
	}

	public void setTiled(boolean tiled) {
		this.tiled = tiled;
	}

	public void setStateful(boolean stateful) {
		this.stateful = stateful;
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	public void setStates(int[] states) {
		this.states = states;
	}
	
	@Override
	protected void onPostExecute(Bitmap result) {
		applyBitmap(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		
	}

}
