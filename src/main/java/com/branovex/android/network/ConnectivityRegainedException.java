package com.branovex.android.network;

import java.io.IOException;

/**
 * A load failed while the network was away and the network is back: the load is retried and the
 * failure is not reported.
 */
public class ConnectivityRegainedException extends IOException {

    public ConnectivityRegainedException() {
        super("Connectivity regained");
    }
}
