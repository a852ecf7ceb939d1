package com.branovex.android.network;

/**
 * Tells whether the device can reach the network. May block, so it is not called on the main
 * thread.
 */
public interface ConnectivityCheck {

    boolean isConnected();
}
