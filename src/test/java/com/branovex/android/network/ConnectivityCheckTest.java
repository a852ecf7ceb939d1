/*
 * Checks the connectivity checks against local sockets. SocketConnectivityCheck reports connected
 * when a TCP connection to the probe host and port succeeds, and not connected when that port has
 * just been closed. With the active network set to disconnected, neither it nor
 * DefaultConnectivityCheck reports connected, even while a probe is listening.
 */
package com.branovex.android.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityCheckTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void connectedWhenTheProbeHostAcceptsAConnection() throws Exception {
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            assertTrue(new SocketConnectivityCheck(context, "127.0.0.1", probe.getLocalPort(), 2000).isConnected());
        }
    }

    @Test
    public void notConnectedWhenTheProbeHostRefuses() throws Exception {
        int closedPort;
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // The socket closes when the try ends, so nothing listens on this port and a connect
            // to it is refused.
            closedPort = probe.getLocalPort();
        }
        assertFalse(new SocketConnectivityCheck(context, "127.0.0.1", closedPort, 2000).isConnected());
    }

    @Test
    public void noProbeWithoutAnActiveNetwork() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow replaces the active network with a disconnected Wi-Fi network, so the checks
        // answer false from this state alone.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // The probe is still listening here, so a false result can only come from the
            // disconnected network.
            assertFalse(new SocketConnectivityCheck(context, "127.0.0.1", probe.getLocalPort(), 2000).isConnected());
            assertFalse(new DefaultConnectivityCheck(context, null).isConnected());
        }
    }
}
