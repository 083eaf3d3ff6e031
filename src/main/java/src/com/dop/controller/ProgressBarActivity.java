/*
 * Shows a code-built "Loading..." spinner as a separate activity and registers a
 * ProgressFinishReceiver for the action CommonUtils.getAction returns for
 * SCREEN_ACTION_MCONNECT_FINISH_PROGRESS. Two statics are shared across instances: current names
 * the spinner created last, and isShowing turns true in onCreate and false in onDestroy. The back
 * key calls finishTopPages(0) on the parent of AppConstants.ACTIVITY_CONTEXT rather than closing
 * this activity.
 */
package src.com.dop.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.infosys.util.ActivityGroupUtility;
import com.infosys.util.CommonUtils;

import app.constants.AppConstants;

public class ProgressBarActivity extends Activity  {
	
	private ProgressFinishReceiver finishReceiver = null;
	
	public static boolean isShowing = false;
	
	public static ProgressBarActivity current = null;
	
	/**
	 * The no-argument Handler binds to the calling thread's Looper, so this must run on a thread
	 * that has one; a 0 ms delay still defers ProgressFinishTask until the current message
	 * finishes.
	 */
	public static void scheduleFinish() {
		Handler handler = new Handler();
		
		handler.postDelayed(new ProgressFinishTask(), 0);
	}
	
	public View createLayout() {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER);
		
		LinearLayout child = new LinearLayout(this);
		child.setOrientation(LinearLayout.HORIZONTAL);
		child.setGravity(Gravity.CENTER_HORIZONTAL);
		
		
		ProgressBar bar = new ProgressBar(this);
		bar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		TextView tv = new TextView(this);
		tv.setText("Loading...");
		// Padding is 10 px on the left and top only; text size 20 is in sp.
		tv.setPadding(10, 10, 0, 0);
		tv.setTextSize(20);
		child.addView(bar);
		child.addView(tv);
		
		root.addView(child);
		return root;
		
	}

	/**
	 * Called when the activity is first created.
	 */
	
	
	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    ProgressBarActivity currentActivity = null;
	    int sdk = Build.VERSION.SDK_INT;
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
	    
	    finishReceiver = new ProgressFinishReceiver(this);
	    // The three-argument registerReceiver with RECEIVER_EXPORTED is used from TIRAMISU on;
	    // earlier devices take the two-argument form.
	    if(sdk>=Build.VERSION_CODES.TIRAMISU) {
	    	registerReceiver(finishReceiver, 
		    		new IntentFilter(CommonUtils.getAction("SCREEN_ACTION_MCONNECT_FINISH_PROGRESS")), RECEIVER_EXPORTED);
	    }else {
	    	registerReceiver(finishReceiver, 
		    		new IntentFilter(CommonUtils.getAction("SCREEN_ACTION_MCONNECT_FINISH_PROGRESS")));
	    }
	    	    
	    ProgressBarActivity.isShowing = true;
	    setContentView(createLayout());
		
		// Only one spinner is tracked: the one created before this is finished and replaced in
		// current.
		currentActivity = ProgressBarActivity.current;
		if(currentActivity != null) {
			currentActivity.finish();
			ProgressBarActivity.current = null;
		}
		
		
		ProgressBarActivity.current = this;
	}
	

	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		// Each spinner unregisters its own receiver: the shared isShowing flag may already have been
		// cleared by the previous spinner, which is destroyed after this one has started.
		if(finishReceiver != null) {
			unregisterReceiver(finishReceiver);
			// Nulling the field makes a repeated onDestroy skip unregisterReceiver, which throws
			// for a receiver that is not registered.
			finishReceiver = null;
			isShowing = false;
		}
	    
		super.onDestroy();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
			// Back is consumed here and the parent group decides which pages to close; other keys
			// go to the default handling.
			case KeyEvent.KEYCODE_BACK:
				((ActivityGroupUtility)AppConstants.ACTIVITY_CONTEXT.getParent()).finishTopPages(0);											
				return true;			
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Log.d("Finish receiver "," onPause ");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("Finish receiver "," onresume ");
	}

}
