/*
 * Reports connectivity only when Android reports an active connected network and, unless the
 * lookup host is null, a DNS lookup of that host yields an address. The lookup runs on the calling
 * thread each time isConnected is called.
 */
package com.branovex.android.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.branovex.logutils.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;

@SuppressWarnings("WeakerAccess")
public class DefaultConnectivityCheck implements ConnectivityCheck {

    private static final String DEFAULT_LOOKUP_HOST = "google.com";

    private final ConnectivityManager connectivityManager;
    private final String lookupHost;

    public DefaultConnectivityCheck(Context context) {
        this(context, DEFAULT_LOOKUP_HOST);
    }

    /**
     * Passing null as lookupHost disables the DNS step, so only the platform's network state
     * decides.
     */
    public DefaultConnectivityCheck(Context context, String lookupHost) {
        connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        this.lookupHost = lookupHost;
    }

    @Override
    public boolean isConnected() {
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        if (connected && lookupHost != null) {
            connected = resolveLookupHost();
        }
        return connected;
    }

    private boolean resolveLookupHost() {
        try {
            InetAddress ipAddr = InetAddress.getByName(lookupHost);
            String ip = ipAddr.getHostAddress();
            // A null or empty address string is treated the same as an unresolvable host.
            if (ip == null || ip.equals("")) {
                Log.w("ConnectivityCheck", "Unable to resolve host " + lookupHost + ", assuming no connectivity.");
                return false;
            } else {
                return true;
            }
        } catch (UnknownHostException e) {
            // Failed resolution yields false rather than an exception.
            Log.w("ConnectivityCheck", "Unknown host " + lookupHost + ", assuming no connectivity.");
            return false;
        }
    }
}
