package com.branovex.android.network;

/**
 * Receives http events of a player controller.
 */
public interface HttpListener {

    void onRedirect(int responseCode, int redirectCount, java.net.URL location, java.net.URL originalUrl);
}
