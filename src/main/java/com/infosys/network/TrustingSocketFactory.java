/*
 * Apache HttpClient socket factory that creates SSL sockets from a lazily chosen SSLContext:
 * NetworkConnection's static context if one exists, otherwise a default TLS context. Every socket
 * it returns has first passed HttpClient's browser-compatible host check, and a socket that fails
 * the check is closed before the error is rethrown.
 */
package com.infosys.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class TrustingSocketFactory implements SocketFactory, LayeredSocketFactory
{

	/**
	 * Caches the context per instance on first use, so later changes to
	 * NetworkConnection.sslContext do not affect this instance.
	 */
	private SSLContext getSslContext() throws IOException {
		if (sslContext == null) {
			sslContext = createSslContext();
		}
		return sslContext;
	}

	private SSLContext sslContext = null;

	/**
	 * Any failure, such as an unknown protocol, is rethrown as an IOException that keeps only the
	 * message.
	 */
	private static SSLContext createSslContext() throws IOException {
		try {
			if (NetworkConnection.sslContext != null) {
				return NetworkConnection.sslContext;
			}
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(null, null, null);
			return context;
		} catch (Exception e) {
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * Reuses the given socket or creates one. It binds locally only when an address or a positive
	 * port is given, then connects with the HttpParams timeouts and checks the host.
	 */
	public Socket connectSocket(Socket s, String host, int port, InetAddress localAddr, int localPort, HttpParams params) throws IOException, UnknownHostException, ConnectTimeoutException {
		int connTimeout = HttpConnectionParams.getConnectionTimeout(params);
		int soTimeout = HttpConnectionParams.getSoTimeout(params);

		InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
		SSLSocket sslsocket = (SSLSocket) ((s != null) ? s : createSocket());

		// A non-null address with a negative port binds to port 0, which lets the system pick any
		// free port.
		if ((localAddr != null) || (localPort > 0)) {
			// we need to bind explicitly
			if (localPort < 0) {
				localPort = 0; // indicates "any"
			}
			InetSocketAddress isa = new InetSocketAddress(localAddr, localPort);
			sslsocket.bind(isa);
		}

		sslsocket.connect(remoteAddress, connTimeout);
		sslsocket.setSoTimeout(soTimeout);
		verifyHost(host, sslsocket);
		return sslsocket;
	}

	public Socket createSocket() throws IOException {
		return getSslContext().getSocketFactory().createSocket();
	}

	public boolean isSecure(Socket s) throws IllegalArgumentException {
		return true;
	}

	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
		SSLSocket sslsocket = (SSLSocket) getSslContext().getSocketFactory().createSocket(socket, host, port, autoClose);
		verifyHost(host, sslsocket);
		return sslsocket;
	}

	private static void verifyHost(String host, SSLSocket sslsocket) throws IOException {
		try {
			SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(host, sslsocket);
		} catch (IOException e) {
			try {
				sslsocket.close();
			} catch (IOException ignored) {
			}
			throw e;
		}
	}

	/**
	 * All instances compare equal and share one hash code, so HttpClient treats any two of them as
	 * the same factory.
	 */
	@Override
	public boolean equals(Object obj) {
		return ((obj != null) && obj.getClass().equals(TrustingSocketFactory.class));
	}

	@Override
	public int hashCode() {
		return TrustingSocketFactory.class.hashCode();
	}

}
