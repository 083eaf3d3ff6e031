/*
 * Uncaught-exception handler that hands each crash to a new RestartAfterCrashThread, which shows
 * the restart screen and ends the process.
 */
package src.com.dop.controller;

import android.content.Context;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
		Context context;
	
	public CrashHandler(Context context) {
		this.context = context;
	}
	
	 @Override
	   public void uncaughtException(Thread thread, Throwable ex) {
		 new RestartAfterCrashThread(this).start();
	 }
}
