package com.infosys.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

class SecondaryHostnameVerifier implements HostnameVerifier {
    final NetworkConnection owner;

    SecondaryHostnameVerifier(NetworkConnection owner) {
        this.owner = owner;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // Always use the domain set in the config properties.
        return owner.domain.equals(hostname);
    }
}
