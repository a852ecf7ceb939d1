package com.branovex.android.network;

/**
 * Reads or changes a response once it is received.
 */
public interface ResponseModifier {

    /**
     * @param response The response received.
     * @return The response to use instead, or null to keep the given one.
     */
    Response onResponse(Response response);
}
