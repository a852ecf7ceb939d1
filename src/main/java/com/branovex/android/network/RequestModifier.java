package com.branovex.android.network;

/**
 * Changes a request before it is sent.
 */
public interface RequestModifier {

    /**
     * @param request The request to send.
     * @return The request to send instead, or null to keep the given one.
     */
    Request onRequest(Request request);
}
