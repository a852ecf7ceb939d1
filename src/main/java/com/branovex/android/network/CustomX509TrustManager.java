package com.branovex.android.network;

import com.branovex.logutils.Log;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Custom X509 TrustManager that will accept a server certificate if any of the default or custom
 * trust managers validates it. Client certificates are checked against the default trust managers only.
 */
public final class CustomX509TrustManager implements X509TrustManager {

    /**
     * Trust managers of the platform default trust store. The list is empty if the factory failed.
     */
    private final ArrayList<X509TrustManager> defaultX509TrustManagers;

    /**
     * Trust managers built from the caller's store. They are consulted for server chains only.
     */
    private final ArrayList<X509TrustManager> customX509TrustManagers;

    /**
     * Creates a {@link SSLSocketFactory} that will use a default trust manager plus
     * one custom trust store.
     *
     * @param trustStore Custom trust store.
     * @return a {@link SSLSocketFactory}
     */
    public static SSLSocketFactory createSSLSocketFactory(final KeyStore trustStore) {
        TrustManager[] trustManagers = new TrustManager[]{createTrustManager(trustStore)};
        return createSSLSocketFactory(trustManagers);
    }

    /**
     * Creates a {@link SSLSocketFactory} that validates a server matches anyone of the passed {@link TrustManager}s.
     *
     * @param trustManagers The trust managers that is used to check the chain of
     *                      X509Certificate objects received from a server or client.
     * @return a {@link SSLSocketFactory}
     */
    public static SSLSocketFactory createSSLSocketFactory(final TrustManager[] trustManagers) {
        // Returns null when TLS is unavailable or init fails, so callers must handle a null
        // factory.
        SSLContext sslContext;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // Null key managers and SecureRandom let the installed providers supply the defaults.
            sslContext.init(null, trustManagers, null);
            return sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            Log.e("CustomX509TrustManager", "Error creating SSL socket factory: " + e.getMessage());
            return null;
        }
    }

    /**
     * Creates a {@link X509TrustManager} that uses the passed trust store and the system default {@link X509TrustManager}.
     *
     * @param trustStore The trust store that is checked after the system default.
     * @return a {@link X509TrustManager}
     */
    public static X509TrustManager createTrustManager(final KeyStore trustStore) {
        return new CustomX509TrustManager(trustStore);
    }

    /**
     * Both lists are built eagerly. A null key store makes the factory use the system default
     * trust store.
     */
    private CustomX509TrustManager(final KeyStore trustStore) {
        // Get the default trust manager
        this.defaultX509TrustManagers = this.getX509TrustManagers(null);
        // Get the custom trust manager
        this.customX509TrustManagers = this.getX509TrustManagers(trustStore);
    }

    private ArrayList<X509TrustManager> getX509TrustManagers(final KeyStore trustStore) {
        ArrayList<X509TrustManager> trustManagers = new ArrayList<>();
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trustStore);
            TrustManager[] tms = tmf.getTrustManagers();
            // Only X509 trust managers are kept; any others from the factory are ignored.
            for (TrustManager tm : tms) {
                if (tm instanceof X509TrustManager) {
                    trustManagers.add((X509TrustManager) tm);
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            // On failure an empty list is returned, so checks against it end in a bare
            // CertificateException.
            Log.w("CustomX509TrustManager", "Error getting trust managers: " + e.getMessage());
        }

        return trustManagers;
    }

    /**
     * A client chain is accepted if any default trust manager accepts it. The custom store is
     * never used here.
     */
    @Override
    public void checkClientTrusted(final X509Certificate[] chains, final String authType) throws CertificateException {
        CertificateException trustException = null;
        for (X509TrustManager tm : this.defaultX509TrustManagers) {
            try {
                tm.checkClientTrusted(chains, authType);
                return;
            } catch (CertificateException e) {
                if (trustException == null) {
                    trustException = e;
                }
            }
        }
        // No trust manager accepted the chain => throw the first exception
        throw trustException != null ? trustException : new CertificateException();
    }

    /**
     * Server chains are tried against the default managers first, then the custom ones, and the
     * first acceptance wins. If all reject, the first recorded failure is thrown, which is a
     * default manager's whenever any exist.
     */
    @Override
    public void checkServerTrusted(final X509Certificate[] chains, final String authType) throws CertificateException {
        CertificateException trustException = null;
        for (X509TrustManager tm : this.defaultX509TrustManagers) {
            try {
                tm.checkServerTrusted(chains, authType);
                return;
            } catch (CertificateException e) {
                if (trustException == null) {
                    trustException = e;
                }
            }
        }

        // If the default check failed then check the custom
        for (X509TrustManager tm : this.customX509TrustManagers) {
            try {
                tm.checkServerTrusted(chains, authType);
                return;
            } catch (CertificateException e) {
                if (trustException == null) {
                    trustException = e;
                }
            }
        }

        // No trust manager accepted the chain => throw the first exception
        throw trustException != null ? trustException : new CertificateException();
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Union of both lists, so an issuer present in both stores appears twice.
        ArrayList<X509Certificate> issuers = new ArrayList<>();
        for (X509TrustManager tm : this.defaultX509TrustManagers) {
            issuers.addAll(Arrays.asList(tm.getAcceptedIssuers()));
        }
        for (X509TrustManager tm : this.customX509TrustManagers) {
            issuers.addAll(Arrays.asList(tm.getAcceptedIssuers()));
        }
        return issuers.toArray(new X509Certificate[issuers.size()]);
    }
}
