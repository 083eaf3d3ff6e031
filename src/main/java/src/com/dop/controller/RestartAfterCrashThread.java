/*
 * Thread started by CrashHandler for each crash: it clears the restart flag, cancels the session
 * timer, and opens UnCaughtExceptionActivity in a new task. It then kills its own process.
 */
package src.com.dop.controller;

import android.content.Intent;
import android.os.Looper;

 class RestartAfterCrashThread extends Thread
	{
		final CrashHandler crashHandler;
		RestartAfterCrashThread(CrashHandler handler)
		{
			super();
			crashHandler = handler;
		}
		
		@Override
		public void run() 
		{
			// Prepares a Looper because this is a fresh thread with none of its own.
			Looper.prepare();
			Intent intent = new Intent();
			AppConstants.restartFlag = false;
		  	SessionTimeoutManager.getInstance().cancelSessionTimer();
			intent.setClass(crashHandler.context, UnCaughtExceptionActivity.class);
					
					// FLAG_ACTIVITY_NEW_TASK is needed because the stored context need not be an
					// Activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					crashHandler.context.startActivity(intent);
					android.os.Process.killProcess(android.os.Process.myPid());
			  		System.exit(1);
					Looper.loop();
		}
			
		
	}
