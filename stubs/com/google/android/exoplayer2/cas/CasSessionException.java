// Stand-in for the ExoPlayer fork's CasSessionException (not in ExoPlayer 2.14.2): a CAS session failed.
package com.google.android.exoplayer2.cas;

/**
 * A conditional access session failed.
 */
public class CasSessionException extends Exception {

    public CasSessionException(Throwable cause) {
        super(cause);
    }
}
