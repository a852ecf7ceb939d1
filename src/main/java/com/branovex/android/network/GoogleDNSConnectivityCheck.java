package com.branovex.android.network;

import android.content.Context;

/**
 * Checks connectivity by opening a socket to Google's public DNS server.
 */
public class GoogleDNSConnectivityCheck extends SocketConnectivityCheck {

    public GoogleDNSConnectivityCheck(Context context) {
        super(context, "8.8.8.8", 53, 1500);
    }
}
