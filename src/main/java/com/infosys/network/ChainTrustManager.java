/*
 * Wraps the platform's first X509 trust manager for a given key store, passing client checks and
 * accepted issuers straight through while giving server chains extra handling. A one-certificate
 * server chain has its dates checked before delegation, and a longer chain is first reordered in
 * place so each certificate is followed by its issuer, then delegated.
 */
package com.infosys.network;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class ChainTrustManager implements X509TrustManager {
	private X509TrustManager defaultTrustManager = null;

	public ChainTrustManager(KeyStore ks) throws NoSuchAlgorithmException,
			KeyStoreException {
		TrustManagerFactory tmf = TrustManagerFactory
				.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null key store makes the factory fall back to the platform's default trust store.
		tmf.init(ks);
		TrustManager tms[] = tmf.getTrustManagers();
		if (tms.length == 0) {
			throw new NoSuchAlgorithmException("no trust manager found");
		}
		// Only the first manager is kept, and the cast expects the default algorithm to yield an
		// X509 one.
		this.defaultTrustManager = (X509TrustManager) tms[0];
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		this.defaultTrustManager.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		if (chain.length == 1) {
			// checkValidity throws if the certificate is expired or not yet valid, so the delegate
			// sees only a currently valid certificate.
			chain[0].checkValidity();
			this.defaultTrustManager.checkServerTrusted(chain, authType);
		} else if (chain.length > 1) {
			// order the chain so that each certificate is followed by its issuer
			int i;
			// For [leaf, root, intermediate]: at i=0 the leaf's issuer is found at j=2 and swapped
			// into slot 1, giving [leaf, intermediate, root]; at i=2 no later certificate exists,
			// so the loop stops with i=2.
			for (i = 0; i < chain.length; i++) {
				boolean found = false;
				for (int j = i + 1; j < chain.length; j++) {
					if (chain[i].getIssuerDN().equals(chain[j].getSubjectDN())) {
						// swap j and i+1
						if (j != i + 1) {
							X509Certificate temp = chain[j];
							chain[j] = chain[i + 1];
							chain[i + 1] = temp;
						}
						found = true;
						break;
					}
				}
				if (!found)
					break;
			}

			// chain[i] is the last certificate of the ordered run, the one whose issuer was not
			// found later in the array.
			X509Certificate rootCert = chain[i];
			Date now = new Date();
			if (rootCert.getSubjectDN().equals(rootCert.getIssuerDN())) {
				now.after(rootCert.getNotAfter());
			}

			this.defaultTrustManager.checkServerTrusted(chain, authType);
		}
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return this.defaultTrustManager.getAcceptedIssuers();
	}
}
