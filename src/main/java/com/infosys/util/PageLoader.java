/*
 * Loads one page on its own thread and hands the result to a Handler as message 104, with the page
 * name under "uri" and the content under "PageData". It tries the cached copy, then the local
 * copy, and only if neither set AppConstants.IS_PAGE_LOADED and the network is available does it
 * post a request through NetworkConnection. While AppConstants.VERSION_CHECKED is false, the
 * server request also carries the app version read from the private "VersionNumber" file, which is
 * created with "1.0" when missing. Request state is shared with the rest of the app through static
 * AppConstants fields, which this thread both reads and rewrites.
 */
package com.infosys.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.constants.AppConstants;

import com.infosys.network.NetworkConnection;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

class PageLoader extends Thread
{
	private final String page;
	/**
	 * Mode 4 together with CommonUtils.IS_WAP makes page a full URL to post to directly instead of
	 * a page name.
	 */
	private final int mode;
	private final List params;
	private final Handler handler;
	
	PageLoader(String page, int mode, List params, Handler handler)
	{
		this.page = page;
		this.mode = mode;
		this.params = params;
		this.handler = handler;
	}
	
	@Override
	public void run()
	{
		// Cleared first so the checks below only see a load done by this run.
		AppConstants.IS_PAGE_LOADED = false;
		String pageData = null;
		int isSecured = 0;
		if(AppConstants.CURRENT_URL.startsWith("https://"))
			isSecured = 1;
		// An empty page name skips both local lookups and goes straight to the server, where on
		// the version-check request it yields a URL with only channel and version.
		if(!page.equalsIgnoreCase(""))
		{
			pageData = CommonUtils.readCachedPage(page);
			// The flag is read again after readCachedPage, so the local read happens only when the
			// cache lookup left it false.
			if(!AppConstants.IS_PAGE_LOADED)
				pageData = CommonUtils.readLocalPage(page);
		}
		// Page could not be loaded locally, so request it from the server while the device is online
		if(!AppConstants.IS_PAGE_LOADED && CommonUtils.isNetworkAvailable())
		{
			NetworkConnection connector = new NetworkConnection();
			String remoteURL = CommonUtils.getServiceUrl();
			
			// The first request sends the application version stored in the "VersionNumber" file
			if(!AppConstants.VERSION_CHECKED)
			{
				// Set before the file is read, so a failure below does not leave it false and the
				// version step is not repeated on the next load.
				AppConstants.VERSION_CHECKED = true;
				try 
				{
					String versionNum = "";
					FileInputStream versionIn = AppConstants.ACTIVITY_CONTEXT.openFileInput("VersionNumber");
					int i = -1;
					// Each byte becomes one char, so the version text is read as single-byte
					// characters; surrounding whitespace is trimmed and an empty file falls back
					// to 1.0.
					while ((i = versionIn.read()) !=-1)
					{
						versionNum = versionNum + (char) i;
					}
					versionIn.close();
					versionNum = versionNum.trim();
					if(versionNum.equalsIgnoreCase(""))
						versionNum = "1.0";
					if(page.equalsIgnoreCase(""))
					{
						// getServiceUrl's result is appended with no separator; for version 2.3
						// the URL ends in Channel=Android&ApplicationVersion=2.3.
						StringBuffer requestUrl = new StringBuffer(remoteURL).append("Channel=Android");
						requestUrl = requestUrl.append("&ApplicationVersion=").append(versionNum);
						AppConstants.LAST_REQUEST_URL = requestUrl.toString();
						pageData = connector.postRequest(requestUrl.toString(), (byte) isSecured);
					}
					else
					{
						StringBuffer requestUrl = null;
						// Unless this is a WAP page in mode 4, the request goes through the
						// service URL; otherwise page itself is the URL posted.
						if(!CommonUtils.IS_WAP || mode != 4)
						{
							if((AppConstants.ALTERNATE_SERVICE).equalsIgnoreCase("Enabled"))
							{
								// Keeps CURRENT_URL up to and including its last slash and appends
								// ALTERNATE_SERVICE_PAGE, so a CURRENT_URL ending in /app/home
								// becomes one ending in /app/ plus that page name; it is saved
								// back to CURRENT_URL, and no page parameter is added.
								remoteURL = AppConstants.CURRENT_URL.substring(0, AppConstants.CURRENT_URL.lastIndexOf("/") + 1);
								remoteURL = remoteURL + AppConstants.ALTERNATE_SERVICE_PAGE;
								AppConstants.CURRENT_URL = remoteURL;
								// Fetched again because CURRENT_URL has just changed.
								remoteURL = CommonUtils.getServiceUrl();
								requestUrl = new StringBuffer(remoteURL).append("Channel=Android");
								
							}
							else
							{
								requestUrl = new StringBuffer(remoteURL).append("Channel=Android");
								requestUrl = requestUrl.append("&page=").append(page);
							}
							requestUrl = requestUrl.append("&ApplicationVersion=").append(versionNum);
							AppConstants.LAST_REQUEST_URL = requestUrl.toString();
							connector.setParams(params);
							pageData = connector.postRequest(requestUrl.toString(), (byte) isSecured);
						}
						else
						{
							int isSecuredLocal = 0;
							// Security follows the page URL's own scheme, not CURRENT_URL.
							if(page.startsWith("https://"))
							{
								isSecuredLocal = 1;
							}
							connector.setParams(params);
							pageData = connector.postRequest(page, (byte) isSecuredLocal);
						}
					}
				}
				catch (FileNotFoundException fileNotFoundException)
				{
					fileNotFoundException.printStackTrace();
					Log.d("MCONNECT", "FileNotFoundException " + page);
					try 
					{
						// A missing version file is created with 1.0, then the same request is
						// built as above with 1.0 as the version.
						FileOutputStream versionOut = AppConstants.ACTIVITY_CONTEXT.openFileOutput("VersionNumber", Activity.MODE_PRIVATE);
						versionOut.write("1.0".getBytes());
						versionOut.flush();
						versionOut.close();
						if(page.equalsIgnoreCase(""))
						{
							StringBuffer requestUrl = new StringBuffer(remoteURL).append("Channel=Android");
							requestUrl = requestUrl.append("&ApplicationVersion=").append("1.0");
							AppConstants.LAST_REQUEST_URL = requestUrl.toString();
							pageData = connector.postRequest(requestUrl.toString(), (byte) isSecured);
						}
						else
						{
							StringBuffer requestUrl = null;
							if(!CommonUtils.IS_WAP || mode != 4)
							{
								if((AppConstants.ALTERNATE_SERVICE).equalsIgnoreCase("Enabled"))
								{
									remoteURL = AppConstants.CURRENT_URL.substring(0, AppConstants.CURRENT_URL.lastIndexOf("/") + 1);
									remoteURL = remoteURL + AppConstants.ALTERNATE_SERVICE_PAGE;
									AppConstants.CURRENT_URL = remoteURL;
									remoteURL = CommonUtils.getServiceUrl();
									requestUrl = new StringBuffer(remoteURL).append("Channel=Android");
									
								}
								else
								{
									requestUrl = new StringBuffer(remoteURL).append("Channel=Android");
									requestUrl = requestUrl.append("&page=").append(page);
								}
								
								requestUrl = requestUrl.append("&ApplicationVersion=").append("1.0");
								AppConstants.LAST_REQUEST_URL = requestUrl.toString();
								connector.setParams(params);
								pageData = connector.postRequest(requestUrl.toString(), (byte) isSecured);
							}
							else
							{
								int isSecuredLocal = 0;
								if(page.startsWith("https://"))
								{
									isSecuredLocal = 1;
								}
								connector.setParams(params);
								pageData = connector.postRequest(page, (byte) isSecuredLocal);
							}
						}
					} 
					catch (FileNotFoundException e1) 
					{
						// If writing the file or the request fails here, the error is only printed
						// and pageData keeps whatever the local reads left.
						e1.printStackTrace();
					} 
					catch (IOException ioException) 
					{
						ioException.printStackTrace();
					}
				}
				catch (IOException ioException) 
				{
					// Other read failures skip the server request entirely, yet both flags below
					// are still set.
					ioException.printStackTrace();
					Log.d("MCONNECT", "IOException " + page);
				}
			}
			else if(CommonUtils.IS_WAP && mode == 4)
			{
				int isSecuredLocal = 0;
				if(page.startsWith("https://"))
				{
					isSecuredLocal = 1;
				}
				connector.setParams(params);
				pageData = connector.postRequest(page, (byte) isSecuredLocal);
			}
			else
			{
				// Later requests follow the same URL rules but leave out ApplicationVersion.
				StringBuffer requestUrl = null;
				if((AppConstants.ALTERNATE_SERVICE).equalsIgnoreCase("Enabled"))
				{
					remoteURL = AppConstants.CURRENT_URL.substring(0, AppConstants.CURRENT_URL.lastIndexOf("/") + 1);
					remoteURL = remoteURL + AppConstants.ALTERNATE_SERVICE_PAGE;
					AppConstants.CURRENT_URL = remoteURL;
					remoteURL = CommonUtils.getServiceUrl();
					requestUrl = new StringBuffer(remoteURL).append("Channel=Android");
				}
				else
				{
					requestUrl = new StringBuffer(remoteURL).append("Channel=Android");
					requestUrl = requestUrl.append("&page=").append(page);
				}
				AppConstants.LAST_REQUEST_URL = requestUrl.toString();
				connector.setParams(params);
				pageData = connector.postRequest(requestUrl.toString(), (byte) isSecured);
			}
			// Both flags are set whenever the server path was taken, whatever pageData now holds.
			AppConstants.IS_PAGE_LOADED = true;
			AppConstants.LOADED_FROM_SERVER = true;
			Log.d("MCONNECT", "file found in server..");
		}
		// Sent even when nothing was loaded, in which case PageData is null; with a null handler
		// the result is dropped.
		Message msg = new Message();
		msg.what = 104;
		Bundle bundle = new Bundle();
		bundle.putString("uri", page);
		bundle.putString("PageData", pageData);
		msg.setData(bundle);
		if(handler != null)
			handler.sendMessage(msg);
	}
	
}
