/*
 * Checks that ObservableNetworkConnectivity_NetworkCallBack, registered as the default network
 * callback, passes onAvailable, onCapabilitiesChanged and onLost to its n_ methods. The shadow
 * ManagedNetworkCallBack replaces those methods and records each call in a static list. The test
 * calls every callback the shadow ConnectivityManager holds, as the system would on a change of
 * network, then unregisters the callback and checks the recorded order. It also checks that
 * mono.android.TypeManager reports the named type as activated.
 */
package dorroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Installs ManagedNetworkCallBack for every instance of the callback class under this runner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ObservableNetworkConnectivity_NetworkCallBackTest.ManagedNetworkCallBack.class)
public class ObservableNetworkConnectivity_NetworkCallBackTest {

    /** The managed side of the callback: it records what reaches it and answers nothing. */
    @Implements(ObservableNetworkConnectivity_NetworkCallBack.class)
    public static class ManagedNetworkCallBack {
        /**
         * Static, so calls from any callback instance land in one list; the list is never cleared.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected void n_onAvailable(Network network) {
            calls.add("available " + network);
        }

        @Implementation
        protected void n_onLost(Network network) {
            calls.add("lost " + network);
        }

        @Implementation
        protected void n_onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
            // Only the presence of the Wi-Fi transport is recorded, so the expectation ends in
            // "true" for the capabilities built below.
            calls.add("capabilities " + network + " " + capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI));
        }
    }

    @Test
    public void connectivityManagerHandsNetworkChangesToTheManagedSide() {
        ConnectivityManager connectivityManager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        ObservableNetworkConnectivity_NetworkCallBack callBack = new ObservableNetworkConnectivity_NetworkCallBack();
        connectivityManager.registerDefaultNetworkCallback(callBack);
        // The expectations use this object's own string form, so they match whatever toString
        // gives for network 7.
        Network network = ShadowNetwork.newInstance(7);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);

        // What ConnectivityManager does on a change of the default network: it calls each registered callback.
        for (ConnectivityManager.NetworkCallback registered : shadowOf(connectivityManager).getNetworkCallbacks()) {
            registered.onAvailable(network);
            registered.onCapabilitiesChanged(network, wifi);
            registered.onLost(network);
        }
        // Unregistering comes after the calls; the assertion on getNetworkCallbacks below checks
        // that the callback was removed.
        connectivityManager.unregisterNetworkCallback(callBack);

        assertEquals(List.of("available " + network, "capabilities " + network + " true", "lost " + network),
                ManagedNetworkCallBack.calls);
        assertFalse(shadowOf(connectivityManager).getNetworkCallbacks().contains(callBack));
        assertTrue(mono.android.TypeManager.isActivated(
                "PxTV.Droid.Providers.Networking.ObservableNetworkConnectivity+NetworkCallBack, PxTV.Droid"));
    }
}
