/*
 * Dialog click handler that cancels the dialog and then finishes the activity held in
 * AppConstants.SHARED_CONTEXT, which must be an Activity for the cast to succeed.
 */
package com.infosys.util;

import android.app.Activity;
import android.content.DialogInterface;

import app.constants.AppConstants;

/**
 * Dismiss Dialog and Exit Application
 * 
 * 
 */
class CancelAndExitListener implements android.content.DialogInterface.OnClickListener {
  @Override
  public void onClick(DialogInterface dialog, int id) {
    dialog.cancel();
    Activity activity = (Activity) AppConstants.SHARED_CONTEXT;
    activity.finish();
  }
}
