/*
 * Fetches a page from the server on its own thread. Non-empty content goes to the handler as 104
 * with the uri and data; otherwise it sends 102, then 103 with a localized not-found text. With no
 * network the content stays empty, so the failure messages are sent.
 */
package com.infosys.util;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.infosys.network.NetworkConnection;
import app.constants.AppConstants;

class ServerPageLoader extends Thread {

	private final String uri;
	private final ActivityMessageHandler handler;

	ServerPageLoader(String uri, ActivityMessageHandler handler) {
		super();
		this.uri = uri;
		this.handler = handler;
	}

	@Override
	public void run() {
		
		String pageContent = "";
		boolean useSSL = false;
		
		// The scheme of CURRENT_URL decides SSL, passed to postRequest as byte 1 or 0; it is read
		// before the URL may be rewritten below.
		if (AppConstants.CURRENT_URL.startsWith("https://")) {
			useSSL = true;
		}
		else {
			useSSL = false;
		}

		if(CommonUtils.isNetworkAvailable()){

			NetworkConnection networkConnection = new NetworkConnection();
			StringBuffer serverURL=new StringBuffer(CommonUtils.getServiceUrl());

			if(AppConstants.ALTERNATE_SERVICE.equalsIgnoreCase("Enabled")){
				
				StringBuffer baseUrl = new StringBuffer(AppConstants.CURRENT_URL.substring(0, AppConstants.CURRENT_URL.lastIndexOf("/")+1));
				AppConstants.CURRENT_URL = baseUrl.append(uri).toString();

				serverURL=new StringBuffer(CommonUtils.getServiceUrl());
				serverURL.append("Channel=Android");
			}else{			
				serverURL.append("Channel=Android");
				serverURL.append("&page=");
				serverURL.append(uri);
			}			
			
			 pageContent = networkConnection.postRequest(serverURL.toString(), (byte) (useSSL ? 1 : 0));	
		}

		if (!CommonUtils.isEmpty(pageContent)) {

			Message message = new Message();
			message.what = 104;
			Bundle b = new Bundle();
			b.putString("uri", uri);
			b.putString("PageData", pageContent);
			message.setData(b);
			handler.sendMessage(message);
			// The current page uri changes only when content came back.
			AppConstants.CURRENT_PAGE_URI = uri;
			Log.d("MCONNECT", "file found in server..");

		} else {

			Log.d("MCONNECT", "server PageContent is null");

			handler.sendEmptyMessage(102);

			Message msg = new Message();
			msg.what = 103;
			Bundle b = new Bundle();
			b.putString("ErrorMessage", CommonUtils.getLocalizedString("STR_PAGE_NOT_FOUND"));
			msg.setData(b);
			handler.sendMessage(msg);
		}
	}
}
