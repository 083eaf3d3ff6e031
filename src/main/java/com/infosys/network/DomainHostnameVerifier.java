package com.infosys.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

class DomainHostnameVerifier implements HostnameVerifier {
    final NetworkConnection owner;

    DomainHostnameVerifier(NetworkConnection owner) {
        this.owner = owner;
    }

    @Override
    public boolean verify(String hostname, SSLSession paramSSLSession) {
        // Always use the domain set in the config properties.
        return owner.domain.equals(hostname);
    }
}
