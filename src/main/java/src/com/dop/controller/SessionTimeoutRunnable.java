/*
 * Runs on the UI thread and asks the session manager to show its "Session Time Out" alert.
 */
package src.com.dop.controller;

class SessionTimeoutRunnable
  implements Runnable
{
  SessionTimeoutRunnable(SessionTimeoutHandler handler)
  {
    sessionHandler = handler;
  }

  @Override
  public void run()
  {
    sessionHandler.sessionManager.showAlert("Session Time Out");
  }

  final SessionTimeoutHandler sessionHandler;
}
