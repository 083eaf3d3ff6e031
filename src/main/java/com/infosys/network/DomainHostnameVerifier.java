package com.infosys.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Accepts a host only when it equals the owner's domain and the platform verifier also accepts it
 * for this session.
 */
class DomainHostnameVerifier implements HostnameVerifier {
    final NetworkConnection owner;
    // The platform's check of the host against the certificate, taken before the app replaces it.
    private static final HostnameVerifier PLATFORM = HttpsURLConnection.getDefaultHostnameVerifier();

    DomainHostnameVerifier(NetworkConnection owner) {
        this.owner = owner;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // The host must be the domain set in the config properties and match the certificate.
        return owner.domain.equals(hostname) && PLATFORM.verify(hostname, session);
    }
}
