/*
 * Sends form-encoded POST requests over HTTP or HTTPS and returns the response body as a string,
 * reporting failures only through static flags in AppConstants. postRequest gathers the parameters
 * (passed through REQUEST_PARAM_MODIFIER, plus device fields on the first request and a language
 * field on every request), builds the query string, records the URL in CURRENT_CONNECTION, checks
 * for an active network and then hands off to postOverHttp or postOverHttps. The HTTPS path first
 * loads a BKS keystore from an asset named in the config properties and installs a process-wide
 * default socket factory and hostname verifier, then opens a new connection from
 * CURRENT_CONNECTION. Each post may schedule a slow-connection timer, which is cancelled once a
 * 200 response has been read. Several static fields (isFirstRequest, sslContext,
 * CURRENT_CONNECTION, FIRST_SSL_INIT, slowConnection) are shared by all instances.
 */
package com.infosys.network;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.util.Base64;
import android.util.Log;

import app.constants.AppConstants;

import com.infosys.util.CommonUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertStoreException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpParams;

public class NetworkConnection {

	/**
	 * Raw list of NameValuePair. postRequest appends to this same list on every call, so entries
	 * from earlier calls stay in it unless setParams or the request modifier supplies a new list.
	 */
	private List params;

	int connectionState;

	private HttpParams httpParams;

	private ClientConnectionManager connectionManager;
	private InputStreamReader streamReader = null;

	/**
	 * Created by a post method only when SLOW_CONNECTION_TOASTER_TIME is non-empty, and reset to
	 * null by cancelSlowTimer.
	 */
	public Timer slowTimer = null;

	/**
	 * Task handed to slowTimer. It gets this instance so it can act on the connection when the
	 * delay runs out before the response has been read.
	 */
	public SlowConnectionTask slowTask = null;

	public Context context;

	/**
	 * Static, so the device fields are added only to the first postRequest in the process,
	 * whichever instance makes it.
	 */
	public static boolean isFirstRequest = true;

	/**
	 * Sent as the Content-Type header by both post methods, and it matches the name=value& body
	 * that buildQueryString produces.
	 */
	private String contentType = "application/x-www-form-urlencoded";

	boolean initialized = true;

	private static NetworkConnection instance;

	/**
	 * Set true when a slow timer is scheduled and back to false only after a 200 body has been
	 * read.
	 */
	public static boolean slowConnection = false;

	private String queryStart = "?";
	/**
	 * buildQueryString writes each pair as name, this separator, value, then pairSeparator.
	 */
	private String keyValueSeparator = "=";
	private String pairSeparator = "&";

	/**
	 * Static context built by initBksSsl or initX509Ssl. configureHttpsPost and
	 * TrustingSocketFactory read it, so an HTTPS post must have initialised it before they run.
	 */
	public static SSLContext sslContext;

	/**
	 * BKS store loaded from the certificate asset. Its certificates become the trust anchors of
	 * sslContext.
	 */
	KeyStore keyStore;

	/**
	 * Assigned only by initX509Ssl. initBksSsl uses a local variable with the same name instead.
	 */
	TrustManagerFactory trustManagerFactory;

	/**
	 * Host name from the "Domain" property. The verifiers installed at the end of each init method
	 * accept a host only when it equals this value.
	 */
	public String domain;

	KeyManagerFactory keyManagerFactory;

	/**
	 * URL of the most recent postRequest. postOverHttps reopens its connection from this value
	 * instead of using the connection it is passed.
	 */
	public static String CURRENT_CONNECTION = "";

	/**
	 * Static flag that makes initBksSsl wait two seconds the first time it runs in the process.
	 */
	public static boolean FIRST_SSL_INIT = true;

	/**
	 * URL-encodes each value as UTF-8 and joins the pairs as name=value&, which leaves a trailing
	 * '&'. Example: [("a","x y"), ("b","1")] becomes "a=x+y&b=1&", because URLEncoder turns a
	 * space into '+'.
	 */
	private String buildQueryString(List params) {
		StringBuilder queryString = new StringBuilder();
		String value;
		for (int index = 0; index < params.size(); ++index) {

			try {
				if (params.get(index) != null) {
					value = URLEncoder.encode(
							((NameValuePair) params.get(index)).getValue(),
							"UTF-8");
				} else {
					value = null;
				}
				Log.d("ConnManager", ((NameValuePair) params.get(index)).getName() + "::::" + value);
			} catch (Exception e) {
				value = ((NameValuePair) params.get(index)).getValue();
			}
			queryString.append(((NameValuePair) params.get(index)).getName());
			queryString.append(keyValueSeparator).append(value)
			.append(pairSeparator);
		}

		return queryString.toString();

	}

	private List cleanParams(List params) {
		List clean = new ArrayList();
		for (int index = 0; index < params.size(); ++index) {
			NameValuePair nameValuePair = (NameValuePair) params.get(index);
			clean.add(new BasicNameValuePair(CommonUtils.clean(nameValuePair.getName()),
					CommonUtils.clean(nameValuePair.getValue())));
		}
		return clean;
	}

	private List prepareParams(List params) {
		List clean = new ArrayList();
		for (int index = 0; index < params.size(); ++index) {
			NameValuePair nameValuePair = (NameValuePair) params.get(index);
			clean.add(new BasicNameValuePair(CommonUtils.clean(nameValuePair.getName()),
					CommonUtils.clean(nameValuePair.getValue())));
		}
		return clean;
	}

	/**
	 * Sets up a POST with output enabled and opens the connection. IO errors are only logged, so
	 * the caller still goes on to read the stream.
	 */
	private void configureHttpPost(URLConnection conn,
			BufferedInputStream bufferedInputStream) {
		try {
			HttpURLConnection httpconnection = (HttpURLConnection) conn;

			httpconnection.setAllowUserInteraction(false);

			httpconnection.setInstanceFollowRedirects(true);

			httpconnection.setRequestMethod("POST");

			httpconnection.setDoOutput(true);

			httpconnection.connect();

		} catch (ClientProtocolException cpe) {
			Log.d("MCONNECT",
					"inside ClientProtocolException getimage method" + cpe);
			cpe.printStackTrace();
		} catch (IOException ioe) {
			Log.d("MCONNECT", "inside IOException getimage method" + ioe);
			ioe.printStackTrace();
		}
	}

	/**
	 * Like configureHttpPost, but uses the static sslContext, which is not built here and must
	 * come from an earlier postOverHttps call.
	 */
	private void configureHttpsPost(URLConnection conn,
			BufferedInputStream bufferedInputStream) {
		try {
			HttpsURLConnection httpsconnection = (HttpsURLConnection) conn;

			httpsconnection.setAllowUserInteraction(false);

			httpsconnection.setInstanceFollowRedirects(true);

			httpsconnection.setSSLSocketFactory(sslContext
					.getSocketFactory());

			httpsconnection.setRequestMethod("POST");

			httpsconnection.setDoOutput(true);

			httpsconnection.connect();

		} catch (ClientProtocolException cpe) {
			Log.d("MCONNECT",
					"inside ClientProtocolException getimage method" + cpe);
			cpe.printStackTrace();
		} catch (IOException ioe) {
			Log.d("MCONNECT", "inside IOException getimage method" + ioe);
			ioe.printStackTrace();
		}
	}

	private BufferedInputStream openBufferedStream(String location_url) {
		try {
			URL url = new URL(location_url);
			URLConnection urlConnection = url.openConnection();
			InputStream instream = urlConnection.getInputStream();
			return new BufferedInputStream(instream);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns {OS release, brand, model}. An empty brand or model becomes "default"; the OS
	 * release is used as it is. postRequest sends these as osVersion, oemName and model.
	 */
	private String[] getDeviceInfo() {
		String[] deviceInfo = new String[3];
		String osVersion = Build.VERSION.RELEASE;
		String deviceMake = Build.BRAND;
		String deviceModel = Build.MODEL;

		if (CommonUtils.isEmpty(deviceMake))
			deviceMake = "default";
		if (CommonUtils.isEmpty(deviceModel))
			deviceModel = "default";

		deviceInfo[0] = osVersion;
		deviceInfo[1] = deviceMake;
		deviceInfo[2] = deviceModel;

		return deviceInfo;
	}

	/**
	 * Writes query as the request body, reads a 200 response into response, and turns every
	 * failure into AppConstants flags. No exception leaves this method, so on failure response
	 * stays empty or holds what was read before the error.
	 */
	private void postOverHttp(URLConnection conn, String query,
			StringBuilder response) {

		try {
			HttpURLConnection httpConnection = (HttpURLConnection) conn;

			conn.setRequestProperty("User-Agent", "RICH_ANDROID");

			conn.setRequestProperty("Http-version", "HTTP/1.1");
			conn.setRequestProperty("Accept-Encoding", "UTF-8");
			conn.setRequestProperty("Content-Type", contentType);
			conn.setRequestProperty("Channel", "Android");
			httpConnection.setAllowUserInteraction(true);
			httpConnection.setInstanceFollowRedirects(true);
			httpConnection.setRequestMethod("POST");
			httpConnection.setDoOutput(true);
			// Timeouts are in milliseconds from the config properties. A non-numeric value makes
			// parseInt throw, the last catch swallows it, and nothing is sent.
			httpConnection.setConnectTimeout(Integer.parseInt(CommonUtils.getProperty("CONNECTION_TIMEOUT")));
			httpConnection.setReadTimeout(Integer.parseInt(CommonUtils.getProperty("CONNCTION_READTIMEOUT")));

			// Getting the output stream already connects, so the body is written before the timer
			// starts and the later connect() call has no further effect.
			OutputStreamWriter writer = new OutputStreamWriter(
					conn.getOutputStream());

			writer.write(query);

			writer.flush();

			Log.d("MCONNECT", "before if  timerschedule" + slowConnection);
			// The delay in milliseconds comes from the property. For example, "2000" makes
			// slowTask run two seconds later unless a 200 body is fully read first. Only the 200
			// branch cancels the timer.
			if (CommonUtils.getProperty("SLOW_CONNECTION_TOASTER_TIME").length() > 0) {
				slowConnection = true;
				Log.d("MCONNECT", "inside timerschedule" + slowConnection);
				slowTimer = new Timer();
				slowTask = new SlowConnectionTask(this);
				slowTimer
				.schedule(
						slowTask,
						Integer.parseInt(CommonUtils.getProperty("SLOW_CONNECTION_TOASTER_TIME")));
			}

			httpConnection.connect();

			int response_code = httpConnection.getResponseCode();

			if (response_code == HttpURLConnection.HTTP_OK) {

				BufferedReader reader = new BufferedReader(
						new InputStreamReader(
								httpConnection.getInputStream(), "UTF-8"));
				String responseString = "";

				// readLine strips line endings, so a multi-line body is stored as its lines joined
				// with no separators.
				while ((responseString = reader.readLine()) != null) {
					response.append(responseString);
				}

				reader.close();
				cancelSlowTimer();
				slowConnection = false;

			} else {

				// A status other than 200 is thrown here so the IOException handler below can set
				// SERVER_ERROR or NETWORK_ERROR.
				throw new IOException("NetworkError");
			}

			System.out.println("----DLIM response ----> " + response);
		} catch (UnknownHostException e) {

			e.printStackTrace();
		} catch (MalformedURLException e) {

			e.printStackTrace();
		} catch (IOException e) {
			// An IOException while a mobile or Wi-Fi network reports CONNECTED counts as a server
			// error; otherwise it counts as a network error.
			if (isNetworkConnected())
			{

				AppConstants.SERVER_ERROR = true;
			}

			else {

				AppConstants.NETWORK_ERROR = true;
			}

			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * CERTIFICATE_SSL_TYPE "SSL" selects initX509Ssl; any other value selects initBksSsl. Both
	 * change the process-wide HttpsURLConnection defaults. An HttpsURLConnection takes those
	 * defaults when it is created, so a new connection has to be opened after the init call.
	 */
	private void postOverHttps(URLConnection conn, String query,
			StringBuilder response) {

		Log.e("----------->", CommonUtils.getProperty("CERTIFICATE_SSL_TYPE"));

		if ("SSL".equals(CommonUtils.getProperty("CERTIFICATE_SSL_TYPE"))) {

			try {
				initX509Ssl();
			} catch (FileNotFoundException e) {


				AppConstants.CERT_NOT_FOUND = true;

				e.printStackTrace();
			}

		}

		else {
			try {

				initBksSsl();
			} catch (SSLException e) {

				e.printStackTrace();
			} catch (KeyStoreException e) {

				e.printStackTrace();
			} catch (CertStoreException e) {

				e.printStackTrace();
			}
		}
		try {
			// The request is reopened from CURRENT_CONNECTION after the SSL defaults are set.
			URL url = new URL(CURRENT_CONNECTION);
			URLConnection urlConnection = url.openConnection();
			HttpsURLConnection httpsConnection = (HttpsURLConnection) urlConnection;

			urlConnection.setRequestProperty("User-Agent", "RICH_ANDROID");

			urlConnection.setRequestProperty("Http-version", "HTTP/1.1");
			urlConnection.setRequestProperty("Accept-Encoding", "UTF-8");
			urlConnection.setRequestProperty("Content-Type", contentType);
			urlConnection.setRequestProperty("Channel", "Android");
			httpsConnection.setAllowUserInteraction(true);
			httpsConnection.setInstanceFollowRedirects(true);
			httpsConnection.setRequestMethod("POST");
			httpsConnection.setDoOutput(true);

			httpsConnection.setConnectTimeout(Integer.parseInt(CommonUtils.getProperty("CONNECTION_TIMEOUT")));
			httpsConnection.setReadTimeout(Integer.parseInt(CommonUtils.getProperty("CONNCTION_READTIMEOUT")));

			OutputStreamWriter writer = new OutputStreamWriter(
					urlConnection.getOutputStream());

			writer.write(query);

			writer.flush();


			if (CommonUtils.getProperty("SLOW_CONNECTION_TOASTER_TIME").length() > 0) {
				slowConnection = true;

				slowTimer = new Timer();
				slowTask = new SlowConnectionTask(this);
				slowTimer
				.schedule(
						slowTask,
						Integer.parseInt(CommonUtils.getProperty("SLOW_CONNECTION_TOASTER_TIME")));
			}

			httpsConnection.connect();

			int response_code = httpsConnection.getResponseCode();

			if (response_code == HttpURLConnection.HTTP_OK) {
				Log.d("MCONNECT", "Inside HTTP Ok message");
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(
								httpsConnection.getInputStream(), "UTF-8"));
				String responseString = "";
				Log.d("MCONNECT", "Inside HTTP Ok Reading the response");

				while ((responseString = reader.readLine()) != null) {
					response.append(responseString);
				}

				reader.close();
				cancelSlowTimer();
				slowConnection = false;
				Log.d("MCONNECT", "Inside HTTP Ok after processing response to string");
			} else {

				throw new IOException("NetworkError");
			}


		} catch (UnknownHostException e) {

			e.printStackTrace();
		} catch (MalformedURLException e) {

			e.printStackTrace();
		} catch (IOException e) {

			// A message that mentions Hostname also sets HOSTNAME_ERROR. SERVER_ERROR or
			// NETWORK_ERROR is still set after it.
			if (e.getLocalizedMessage().contains("Hostname")) {

				AppConstants.HOSTNAME_ERROR = true;
			}

			if (isNetworkConnected()) {

				AppConstants.SERVER_ERROR = true;
			} else {
				Log.d("MCONNECT", "Network Error" + e);

				AppConstants.NETWORK_ERROR = true;
			}
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns true if either the mobile or the Wi-Fi network reports CONNECTED. Any exception, for
	 * example from the shared context, gives false. It is used only to classify failures;
	 * postRequest decides whether to send by calling hasActiveNetwork.
	 */
	private boolean isNetworkConnected() {
		try {
			ConnectivityManager connectivityManager;
			connectivityManager = (ConnectivityManager) AppConstants.SHARED_CONTEXT
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobileNetworkInfo = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (mobileNetworkInfo != null) {
				if (mobileNetworkInfo.getState() == NetworkInfo.State.CONNECTED)
					return true;
			}
			NetworkInfo wiFiNetworkInfo = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (wiFiNetworkInfo != null) {
				if (wiFiNetworkInfo.getState() == NetworkInfo.State.CONNECTED)
					return true;
			}
		} catch (Exception e) {
			Log.d("inside network check Exception Block",
					".........+Thread id:"
							+ Process.getThreadPriority(Process.myTid()));
			e.printStackTrace();
			return false;
		}
		return false;
	}

	/**
	 * Loads the BKS store, builds a TLSv1.2 context that trusts the store's certificates, wraps
	 * its socket factory in TlsSocketFactory and installs that with SecondaryHostnameVerifier as
	 * the process defaults. Most errors only set AppConstants flags, but a KeyStoreException from
	 * trustManagerFactory.init reaches postOverHttps.
	 */
	private void initBksSsl() throws SSLException, KeyStoreException, CertStoreException {

		// domain is replaced only when the property is present; otherwise it keeps the value from
		// an earlier call.
		if (CommonUtils.getProperty("Domain") != null) {
			domain = CommonUtils.getProperty("Domain");
		}

		try {
			keyStore = KeyStore.getInstance("BKS");
		} catch (KeyStoreException e) {
			e.printStackTrace();
		}
		InputStream inputStream = null;

		// Without CERTIFICATE_FILE_NAME the whole load and context step is skipped, and the socket
		// factory below uses whatever sslContext an earlier call left.
		if (CommonUtils.getProperty("CERTIFICATE_FILE_NAME") != null) {
			System.out.println("Cert file name: ======> " + CommonUtils.getProperty("CERTIFICATE_FILE_NAME"));
			try {
				inputStream = AppConstants.SHARED_CONTEXT.getAssets().open(
						CommonUtils.getProperty("CERTIFICATE_FILE_NAME"));
			} catch (FileNotFoundException e) {
				e.printStackTrace();

				AppConstants.CERT_NOT_FOUND = true;

			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				// The store password is Base64-decoded from the embedded string. The same password
				// is used to unlock the keys for the key manager factory.
				String storePass = new String(Base64.decode("Yms0ZjJmNzFmOGVycEAxOTkx", Base64.DEFAULT));
				keyStore.load(inputStream, storePass.toCharArray());

				keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				keyManagerFactory.init(keyStore, storePass.toCharArray());
			} catch (NoSuchAlgorithmException e) {

				e.printStackTrace();
			} catch (CertificateException e) {

				AppConstants.CERT_LOAD_ERROR = true;

				e.printStackTrace();
			} catch (IOException e) {

				AppConstants.CERT_LOAD_ERROR = true;

				e.printStackTrace();
			} catch (UnrecoverableKeyException e) {
				e.printStackTrace();
			} finally {
				try {
					inputStream.close();
				} catch (IOException e) {
					AppConstants.CERT_LOAD_ERROR = true;
					e.printStackTrace();
				}
			}


			try {
				sslContext = SSLContext.getInstance("TLSv1.2");
				Log.d("Context Protocol", sslContext.getProtocol());
				keyManagerFactory.getKeyManagers();
				TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				trustManagerFactory.init(keyStore);
				X509TrustManager x509TrustManager = (X509TrustManager)trustManagerFactory.getTrustManagers()[0];
				// Null key managers mean no client certificate is offered. Trust comes only from
				// the loaded store, and a null SecureRandom leaves the platform default in place.
				sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
			} catch (KeyManagementException e) {

				AppConstants.SSL_ERROR = true;

				e.printStackTrace();
			} catch (NoSuchAlgorithmException e) {

				AppConstants.SSL_ERROR = true;

				e.printStackTrace();
			}
		}
		TlsSocketFactory tlsSocketFactory = null;


		// The first initialisation waits two seconds before creating the factory.
		if(!FIRST_SSL_INIT) {
			tlsSocketFactory = new TlsSocketFactory(sslContext.getSocketFactory());
		} else {
			FIRST_SSL_INIT = false;
			try {
				Thread.sleep(2000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			tlsSocketFactory = new TlsSocketFactory(sslContext.getSocketFactory());
		}
		// These defaults apply to every HttpsURLConnection created afterwards in the process, not
		// only those made by this class.
		HttpsURLConnection.setDefaultSSLSocketFactory(tlsSocketFactory);
		HttpsURLConnection.setDefaultHostnameVerifier(new SecondaryHostnameVerifier(
				this));


	}

	/**
	 * Does the same loading as initBksSsl, but builds a plain "TLS" context with an explicit X509
	 * trust manager factory and a new SecureRandom. It installs the context's own socket factory
	 * with no wrapper and no wait, and uses DomainHostnameVerifier. A KeyStoreException here is
	 * caught and sets SSL_ERROR.
	 */
	private void initX509Ssl() throws FileNotFoundException {

		if (CommonUtils.getProperty("Domain") != null) {
			domain = CommonUtils.getProperty("Domain");
		}
		try {
			keyStore = KeyStore.getInstance("BKS");
		} catch (KeyStoreException e) {
			e.printStackTrace();
		}
		InputStream inputStream = null;

		if (CommonUtils.getProperty("CERTIFICATE_FILE_NAME") != null) {
			try {
				inputStream = AppConstants.SHARED_CONTEXT.getAssets().open(
						CommonUtils.getProperty("CERTIFICATE_FILE_NAME"));
			} catch (FileNotFoundException e) {
				e.printStackTrace();

				AppConstants.CERT_NOT_FOUND = true;

			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				String storePass = new String(Base64.decode("Yms0ZjJmNzFmOGVycEAxOTkx", Base64.DEFAULT));
				keyStore.load(inputStream, storePass.toCharArray());
				keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());

			} catch (NoSuchAlgorithmException e) {

				e.printStackTrace();
			} catch (CertificateException e) {

				AppConstants.CERT_LOAD_ERROR = true;

				e.printStackTrace();
			} catch (IOException e) {

				AppConstants.CERT_LOAD_ERROR = true;

				e.printStackTrace();
			} finally {
				try {
					inputStream.close();
				} catch (IOException e) {
					AppConstants.CERT_LOAD_ERROR = true;
					e.printStackTrace();
				}
			}


			try {

				trustManagerFactory = TrustManagerFactory.getInstance("X509");
				sslContext = SSLContext.getInstance("TLS");

				trustManagerFactory.init(keyStore);
				sslContext.init(null, trustManagerFactory.getTrustManagers(),
						new SecureRandom());

			} catch (KeyManagementException e) {

				AppConstants.SSL_ERROR = true;

				e.printStackTrace();
			} catch (NoSuchAlgorithmException e) {

				AppConstants.SSL_ERROR = true;

				e.printStackTrace();
			} catch (KeyStoreException e) {

				AppConstants.SSL_ERROR = true;

				e.printStackTrace();
			}
		}
		// Runs even when CERTIFICATE_FILE_NAME is absent, so it relies on sslContext having been
		// set by an earlier call in that case.
		HttpsURLConnection.setDefaultSSLSocketFactory(sslContext
				.getSocketFactory());
		HttpsURLConnection.setDefaultHostnameVerifier(new DomainHostnameVerifier(
				this));
	}

	/**
	 * Returns the body of a 200 response, or an empty or partial string when there is no network
	 * or the post fails. Callers read the AppConstants flags to find out why. systemIndicator is
	 * not read here.
	 */
	public String postRequest(String url, byte systemIndicator) {
		StringBuilder response = null;

		URLConnection conn;
		url = CommonUtils.formatUrl(url);
		String query = url.toString();
		if (params == null)
			params = new ArrayList();
		try {
			// The modifier can replace the list. If it throws, the exception is only logged and
			// the current list is kept.
			params = AppConstants.REQUEST_PARAM_MODIFIER.transform(AppConstants.REQUEST_DATA, params);
		} catch (Exception e) {
			Log.d("MCONNECT",
					"Exception in updateNameValueofURL" + e.toString());
		}

		if (isFirstRequest) {

			String[] deviceInfo = getDeviceInfo();
			if (params == null)
				params = new ArrayList();
			params.add(new BasicNameValuePair("osName", "android"));
			params.add(new BasicNameValuePair("imcType", "thick"));
			params.add(new BasicNameValuePair("screenWidth", Integer
					.toString(AppConstants.SCREEN_WIDTH)));
			params.add(new BasicNameValuePair("screenHeight", Integer
					.toString(AppConstants.SCREEN_HEIGHT)));
			params.add(new BasicNameValuePair("osVersion", deviceInfo[0]));
			params.add(new BasicNameValuePair("oemName", deviceInfo[1]));
			params.add(new BasicNameValuePair("model", deviceInfo[2]));
			isFirstRequest = false;
			AppConstants.DYNAMIC_SERVICE = false;
			// The match needs the leading '&'. For example, "…?a=1&serviceType=Dynamic" sets
			// DYNAMIC_SERVICE true, while "…?serviceType=Dynamic" leaves it false.
			if (url.contains("&serviceType=Dynamic"))
				AppConstants.DYNAMIC_SERVICE = true;
		}
		// Appended on every call, including the first, after the device fields.
		params.add(new BasicNameValuePair("language",
				AppConstants.SHARED_LANGUAGE));
		query = buildQueryString(params);
		response = new StringBuilder();
		try {
			Log.d("ConnManager", "Connection URL is :" + url);
			// Must be set before postOverHttps runs, because that method reopens the request from
			// this field.
			CURRENT_CONNECTION = url;
			conn = new URL(url).openConnection();
			// With no active network nothing is sent, no error flag is set and an empty string is
			// returned.
			if (hasActiveNetwork()) {

				if (url.startsWith("https")) {
					postOverHttps(conn, query, response);
				} else {
					postOverHttp(conn, query, response);
				}
			}
		} catch (UnknownHostException e) {

			e.printStackTrace();
		} catch (MalformedURLException e) {

			e.printStackTrace();
		} catch (IOException e) {

			if (isNetworkConnected()) {

				AppConstants.SERVER_ERROR = true;
			} else {

				AppConstants.NETWORK_ERROR = true;
			}

			e.printStackTrace();
		} catch (Exception e) {

			e.printStackTrace();
		}
		return response.toString();
	}

	/**
	 * Sends a POST with an empty body and returns the buffered response stream. It returns null if
	 * opening or reading fails, including when an error status makes getInputStream throw.
	 */
	public BufferedInputStream prefetchUrl(String url) {
		URLConnection conn;
		BufferedInputStream bis = null;
		try {
			url = CommonUtils.formatUrl(url);
			conn = new URL(url).openConnection();
			if (url.startsWith("https")) {
				configureHttpsPost(conn, bis);
			} else {
				configureHttpPost(conn, bis);
			}
			bis = new BufferedInputStream(conn.getInputStream());
		} catch (ClientProtocolException cpe) {
			cpe.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		return bis;
	}

	public Drawable loadDrawable(String imageUrl, boolean isPrefetch,
			String imageType) {

		URLConnection conn;
		URL url;
		imageUrl = CommonUtils.formatUrl(imageUrl);
		try {
			Log.d("MCONNECT", "inside getimag datainputstream");
			url = new URL(imageUrl);
			conn = url.openConnection();
			HttpsURLConnection httpconnection = (HttpsURLConnection) conn;

			httpconnection.setAllowUserInteraction(false);

			httpconnection.setInstanceFollowRedirects(true);

			httpconnection.setRequestMethod("POST");

			httpconnection.setDoOutput(true);

			httpconnection.connect();

		} catch (MalformedURLException e) {
			Log.d("MCONNECT",
					"inside MalformedURLException getimagedatainputstream"
							+ e.toString());
		} catch (IOException e) {
			Log.d("MCONNECT",
					"inside IOCEXCEPTION getimagedatainputstream : "
							+ e.toString());
			e.printStackTrace();
		}
		return null;
	}

	public InputStream openInputStream(String imageUrl) {
		URLConnection conn;
		InputStream is = null;
		BufferedInputStream bis = null;
		try {
			imageUrl = CommonUtils.formatUrl(imageUrl);
			conn = new URL(imageUrl).openConnection();
			if (imageUrl.startsWith("https")) {
				configureHttpsPost(conn, bis);
			} else {
				configureHttpPost(conn, bis);
			}
		} catch (ClientProtocolException cpe) {
			Log.d("MCONNECT",
					"inside ClientProtocolException getimage method" + cpe);
			cpe.printStackTrace();
		} catch (IOException ioe) {
			Log.d("MCONNECT", "inside IOException getimage method" + ioe);
			ioe.printStackTrace();
		}
		return is;
	}

	public List getParams() {
		return params;
	}

	/**
	 * Needs the active network to be available and connected. A missing connectivity service or
	 * any other exception gives false.
	 */
	public boolean hasActiveNetwork()

	{
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) AppConstants.SHARED_CONTEXT
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

			if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected()
					&& activeNetwork.isConnectedOrConnecting()) {
				Log.d("ConnManager", "Network is there");
				return true;
			}

			else {
				Log.d("ConnManager", "No Network");
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * postRequest adds entries to the list given here, so the caller's own list is changed by
	 * later requests.
	 */
	public void setParams(List params) {
		this.params = params;
	}

	/**
	 * Cancels the task, then the timer, and sets both to null so the next post can schedule new
	 * ones. A repeated call does nothing because both fields are already null.
	 */
	protected void cancelSlowTimer() {
		if (slowTask != null) {
			slowTask.cancel();
			slowTask = null;
		}
		if (slowTimer != null) {
			slowTimer.cancel();
			slowTimer = null;
		}
	}

}
