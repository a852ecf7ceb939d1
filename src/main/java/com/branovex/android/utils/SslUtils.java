/*
 * Chooses the SSLSocketFactory for a player in order of precedence. The player's own factory wins,
 * then one built from PlayerSDK.SSL_KEY_STORE, and otherwise the result is null.
 */
package com.branovex.android.utils;

import android.util.Log;

import com.branovex.android.PlayerSDK;
import com.branovex.android.network.CustomX509TrustManager;
import com.branovex.android.player.PlayerController;

import java.security.KeyStore;

import javax.net.ssl.SSLSocketFactory;

public class SslUtils {
    private SslUtils() {

    }

    public static SSLSocketFactory getSslSocketFactory(final PlayerController player) {
        SSLSocketFactory res = null;
        if (player != null) {
            res = player.getSSLSocketFactory();
        }
        final KeyStore keyStore = PlayerSDK.SSL_KEY_STORE;
        if (keyStore != null) {
            // When both are set, the key store is ignored with a warning. With neither set,
            // callers receive null.
            if (res == null) {
                res = CustomX509TrustManager.createSSLSocketFactory(keyStore);
            } else {
                Log.w("SslUtils", "Ignoring PlayerSDK.SSL_KEY_STORE as custom SSLSocketFactory is installed");
            }
        }
        return res;
    }
}
