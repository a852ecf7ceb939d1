/*
 * Reports connectivity only when Android's active network claims to be connected and a TCP
 * connection to the configured host and port then succeeds within the timeout. The
 * ConnectivityManager is fetched once in the constructor and reused on every check.
 */
package com.branovex.android.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.branovex.logutils.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class SocketConnectivityCheck implements ConnectivityCheck {

    private final ConnectivityManager connectivityManager;
    private final String lookupHost;
    private final int timeoutMs;
    private final int port;

    public SocketConnectivityCheck(final Context context, final String lookupHost, int port, int timeoutMs) {
        this.connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        this.lookupHost = lookupHost;
        this.port = port;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public boolean isConnected() {
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean connected = networkInfo != null && networkInfo.isConnected();
        if (connected) {
            // Try to connect to a host to verify connection
            connected = connectToHost();
        }
        return connected;
    }

    /**
     * Blocks the calling thread while the host name resolves and for up to timeoutMs while
     * connecting; a timeout of 0 means no limit. Any IOException, such as a refused connection or
     * a timeout, is logged and yields false.
     */
    private boolean connectToHost() {
        try {
            final SocketAddress socketAddress = new InetSocketAddress(lookupHost, port);
            final Socket socket = new Socket();
            socket.connect(socketAddress, timeoutMs);
            socket.close();
            return true;
        } catch (IOException e) {
            Log.w("SocketConnectivityCheck", "Connecting to host, received exception: " + e);
            return false;
        }
    }

}
