/*
 * On application start, installs a CrashHandler for this application as the default handler for
 * uncaught exceptions on threads lacking their own.
 */
package src.com.dop.controller;

import android.app.Application;

public class MyApplication extends Application {

	

	private static final String TAG = "src.com.dop.controller.MyApplication";
	
	/* (non-Javadoc)
	 * @see android.app.Application#onCreate()
	 */
	@Override
	public void onCreate(){
		super.onCreate();
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
	}
	
}
