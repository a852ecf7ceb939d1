package com.branovex.android.network;

/**
 * Receives http events of a player controller.
 */
public interface HttpListener {

    /**
     * An HTTP request of the given data type (as the data source factory was asked for) was
     * redirected.
     */
    void onRedirect(int type, int responseCode, java.net.URL originalUrl, java.net.URL redirectedUrl);
}
