/*
 * Reads a cached page on its own thread and reports to the handler: 103 with a localized not-found
 * text when the content is empty or the loaded flag stayed false, else 104 with the uri and
 * trimmed data.
 */
package com.infosys.util;

import android.os.Bundle;
import android.os.Message;
import app.constants.AppConstants;

class CachedPageLoader extends Thread {

	private final String uri;
	private final ActivityMessageHandler handler;

	CachedPageLoader(String uri, ActivityMessageHandler handler) {
		super();
		this.uri = uri;
		this.handler = handler;
	}

	@Override
	public void run() {

		// Reset first so a flag left by an earlier load cannot count as success.
		AppConstants.IS_PAGE_LOADED = false;

		// An empty uri sends no message at all.
		if(!uri.equalsIgnoreCase("")){
			String pageContent = CommonUtils.readCachedPage(uri);

			if(CommonUtils.isEmpty(pageContent) || !AppConstants.IS_PAGE_LOADED){				

				Message msg = new Message();
				msg.what = 103;
				Bundle b = new Bundle();
				b.putString("ErrorMessage", CommonUtils.getLocalizedString("STR_PAGE_NOT_FOUND"));
				msg.setData(b);
				handler.sendMessage(msg);

			}else{
				Message msg = new Message();
				msg.what = 104;
				Bundle b = new Bundle();
				b.putString("uri", uri);
				AppConstants.CURRENT_PAGE_URI = uri;
				b.putString("PageData", pageContent.trim());
				msg.setData(b);
				handler.sendMessage(msg);
			}
		}	
	}
}
