/*
 * Reads a local page on its own thread and reports to the handler: 103 with a localized not-found
 * text when content is empty or the loaded flag stayed false, else 104 with the uri and untrimmed
 * data.
 */
package com.infosys.util;

import android.os.Bundle;
import android.os.Message;
import app.constants.AppConstants;

class LocalPageLoader extends Thread {

	private final String uri;
	private final ActivityMessageHandler handler;

	LocalPageLoader(String uri, ActivityMessageHandler handler) {
		super();
		this.uri = uri;
		this.handler = handler;
	}

	@Override
	public void run() {

		AppConstants.IS_PAGE_LOADED = false;

		Message msg=null;
		Bundle b=null;
		if(!uri.equalsIgnoreCase("")){
			String pageContent = CommonUtils.readLocalPage(uri);

			if(CommonUtils.isEmpty(pageContent) || !AppConstants.IS_PAGE_LOADED){				

				msg = new Message();
				msg.what = 103;				
				b = new Bundle();
				b.putString("ErrorMessage", CommonUtils.getLocalizedString("STR_PAGE_NOT_FOUND"));
				msg.setData(b);
				handler.sendMessage(msg);

			}else{

				// The current page uri is set before the message is sent, and only on success.
				AppConstants.CURRENT_PAGE_URI = uri;
				msg = new Message();
				msg.what = 104;
				b = new Bundle();
				b.putString("uri", uri);
				b.putString("PageData", pageContent);
				msg.setData(b);
				handler.sendMessage(msg);
			}
		}	
	}
}
