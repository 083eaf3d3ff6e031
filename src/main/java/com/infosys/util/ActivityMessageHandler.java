/*
 * Turns numbered Handler messages into UI work: 101 opens the progress-bar screen, 102 broadcasts
 * the action that closes it, 103 shows an error dialog, and 104 opens a page inside the current
 * activity group. getInstance lazily creates one shared instance. setContext must run before cases
 * 101 and 102, because they use the stored static context. Case 104 instead takes its target class
 * and parent from AppConstants.
 */
package com.infosys.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.List;

import app.constants.AppConstants;

import com.infosys.uicomponents.MessageDialog;

public class ActivityMessageHandler extends Handler {

	private static Context appContext;

	private static ActivityMessageHandler instance;

	public static ActivityMessageHandler getInstance() {
		// The no-argument Handler constructor binds to the calling thread's Looper, so the first
		// getInstance call decides which thread runs handleMessage.
		if (instance == null) instance = new ActivityMessageHandler();
		return instance;
	}

	private boolean canResolve(Intent i) {
		// True when at least one activity matches; checking this before startActivity avoids
		// ActivityNotFoundException when nothing handles the action.
		List intents = appContext.getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
		return intents.size() > 0;

	}

	public void setContext(Context context) {
		appContext = context;
	}

	@Override
	public void handleMessage(Message m) {
		switch (m.what) {
			case 103: {

				Bundle bundle = m.getData();
				String message = bundle.getString("ErrorMessage");

				if (CommonUtils.isEmpty(message)) {
					// A missing or empty ErrorMessage still produces a dialog, with this fixed
					// text.
					message = "Page Not Found";
				}

				new MessageDialog(message, CommonUtils.getLocalizedString("STR_ERROR_MSG"), CommonUtils.getLocalizedString("STR_DIALOG_BTN_VALUE"), null).show();
				break;

			}
			case 101: {

				Intent i = new Intent(CommonUtils.getAction("SCREEN_ACTION_MCONNECT_SHOW_PROGRESSBAR"));
				// Restricting the intent to this app's package means only its own activities can
				// match.
				i.setPackage(appContext.getPackageName());
				i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				if (canResolve(i)) {
					appContext.startActivity(i);
				}

				break;
			}
			case 102: {

				// Broadcast the action to finish the progress bar activity
				appContext.sendBroadcast(new Intent(CommonUtils.getAction("SCREEN_ACTION_MCONNECT_FINISH_PROGRESS")));
				break;
			}

			case 104: {
				Intent subIntent = null;
				try {
					// If the class named in ACTIVITY_CLASS_NAME is missing, subIntent stays null and
					// the message is dropped after the trace.
					subIntent = new Intent(AppConstants.ACTIVITY_CONTEXT.getParent(), Class.forName(AppConstants.ACTIVITY_CLASS_NAME));
				} catch (ClassNotFoundException e) {
					e.printStackTrace();

				}
				Bundle bundle = m.getData();
				if (subIntent != null) {
					subIntent.setData(Uri.parse(bundle.getString("uri")));
					subIntent.putExtra("PageData", bundle.getString("PageData"));
					subIntent.putExtra("isFileParsed", true);
					AppConstants.PAGE_SHOW_COUNTER += 1;
					// The parent must be an ActivityGroupUtility, or this cast throws
					// ClassCastException.
					ActivityGroupUtility parent = (ActivityGroupUtility) AppConstants.ACTIVITY_CONTEXT.getParent();
					String pageData = bundle.getString("PageData");
					String pageDataArray[] = CommonUtils.split(pageData, "\\$\\$DLIM\\$\\$");
					// Example: fields a, b, c, 1 give "1" at index 3; with fewer than four fields
					// the flag is empty and the page goes to the parent.
					pageData = pageDataArray.length > 3 ? pageDataArray[3] : "";

					if ("1".equalsIgnoreCase(pageData)) {

						// Flag "1" sends the page to the grandparent group when there is one,
						// otherwise to the parent.
						if (parent.getParent() != null) {
							((ActivityGroupUtility) parent.getParent()).showPage(bundle.getString("uri"), subIntent);
						} else {
							parent.showPage(bundle.getString("uri"), subIntent);
						}
					} else {
						parent.showPage(bundle.getString("uri"), subIntent);
					}

				}
				break;

			}
		}

		super.handleMessage(m);
	}
}
