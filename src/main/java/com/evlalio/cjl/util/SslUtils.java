/*
 * Gives ApiManager's client an SSLSocketFactory and a HostnameVerifier. The factory uses a TLS
 * context whose only trust manager passes each server check to the platform's default X509 trust
 * manager, fetched afresh on every check. The verifier hands each host check to
 * HttpsURLConnection's default verifier. Both are plain platform delegates, so certificate and
 * host rules are whatever the platform applies.
 */
package com.evlalio.cjl.util;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS settings for ApiManager's client: the platform's TLS with a trust manager that checks server
 * certificates against the platform's trusted roots, and the platform's default host name verifier.
 */
public class SslUtils {

    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // makes the context use the default source.
            context.init(null, new TrustManager[]{new PlatformTrustManager()}, null);
            return context.getSocketFactory();
        } catch (Exception e) {
            // Checked security exceptions become unchecked here, so building the client needs no
            // try/catch, but a failure surfaces at build time.
            throw new IllegalStateException(e);
        }
    }

    public static HostnameVerifier getHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // The default verifier is read on each call, so a later change to
                // HttpsURLConnection's default also changes this check.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }

    private static class PlatformTrustManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Looks up the default trust manager each time instead of caching one, so every
            // handshake runs the platform's own chain check.
            defaultTrustManager().checkServerTrusted(chain, authType);
        }

        private static X509TrustManager defaultTrustManager() throws CertificateException {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Initialising with a null KeyStore makes the factory load the platform's default
                // root certificates.
                factory.init((KeyStore) null);
                // Only the first X509TrustManager the factory offers is used.
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
            } catch (GeneralSecurityException e) {
                // Lookup failures are rethrown as CertificateException, so the handshake fails
                // instead of going ahead unchecked.
                throw new CertificateException(e);
            }
            throw new CertificateException("No X509TrustManager available");
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
