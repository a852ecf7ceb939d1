// Stand-in for the ExoPlayer fork's UnsupportedCasException (not in ExoPlayer 2.14.2): the device cannot use the CAS.
package com.google.android.exoplayer2.cas;

/**
 * The device does not support the conditional access system.
 */
public class UnsupportedCasException extends Exception {

    /**
     * 1: the CAS scheme is not supported, 2: the CAS could not be created.
     */
    public final int reason;

    public UnsupportedCasException(int reason) {
        this(reason, null);
    }

    public UnsupportedCasException(int reason, Throwable cause) {
        super("CAS not supported, reason " + reason, cause);
        this.reason = reason;
    }
}
