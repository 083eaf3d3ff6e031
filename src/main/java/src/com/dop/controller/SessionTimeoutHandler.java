/*
 * Handler that, on message code 10, posts a SessionTimeoutRunnable to the current activity's UI
 * thread; it ignores every other message code.
 */
package src.com.dop.controller;

import android.os.Handler;
import android.os.Message;


class SessionTimeoutHandler extends Handler
{

	SessionTimeoutHandler(SessionTimeoutManager manager)
	{
		super();
		sessionManager = manager;
	}

	@Override
	public void handleMessage(Message message)
	{
		if(message.what == 10)
		{
			app.constants.AppConstants.ACTIVITY_CONTEXT.runOnUiThread(new SessionTimeoutRunnable(this));
		}
	}

	final SessionTimeoutManager sessionManager;
}
