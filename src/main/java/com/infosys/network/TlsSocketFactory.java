/*
 * SSL socket factory that delegates each of its five createSocket overloads to another factory and
 * then limits the resulting SSL socket to TLSv1.1 and TLSv1.2. It can wrap a supplied factory or
 * build its own from a default TLS context, and cipher-suite queries pass through unchanged.
 */
package com.infosys.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {

	private SSLSocketFactory delegate;

	public TlsSocketFactory() throws KeyManagementException,
			NoSuchAlgorithmException {
		SSLContext context = SSLContext.getInstance("TLS");
		// Null key managers, trust managers and random source make init use the platform defaults.
		context.init(null, null, null);
		delegate = context.getSocketFactory();
	}

	public TlsSocketFactory(SSLSocketFactory factory) {
		delegate = factory;
	}

	/**
	 * Null and non-SSL sockets are returned unchanged; setEnabledProtocols throws
	 * IllegalArgumentException if the provider does not support a listed protocol.
	 */
	private Socket enableTls(Socket socket) {
		if (socket != null && (socket instanceof SSLSocket)) {
			((SSLSocket) socket).setEnabledProtocols(new String[] { "TLSv1.1",
					"TLSv1.2" });
		}
		return socket;
	}

	@Override
	public Socket createSocket(Socket s, String host, int port,
			boolean autoClose) throws IOException {
		// Layered form: wraps the already connected socket s, and autoClose decides whether
		// closing the SSL socket also closes s.
		return enableTls(delegate.createSocket(s, host, port, autoClose));
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException,
			UnknownHostException {
		return enableTls(delegate.createSocket(host, port));
	}

	@Override
	public String[] getDefaultCipherSuites() {
		return delegate.getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return delegate.getSupportedCipherSuites();
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost,
			int localPort) throws IOException, UnknownHostException {
		return enableTls(delegate.createSocket(host, port, localHost, localPort));
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		return enableTls(delegate.createSocket(host, port));
	}

	@Override
	public Socket createSocket(InetAddress address, int port,
			InetAddress localAddress, int localPort) throws IOException {
		return enableTls(delegate.createSocket(address, port, localAddress,
				localPort));
	}

}
