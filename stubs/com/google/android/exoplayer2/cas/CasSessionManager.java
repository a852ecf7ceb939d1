// Stand-in for the ExoPlayer fork's CasSessionManager (not in ExoPlayer 2.14.2): hands out CAS sessions.
package com.google.android.exoplayer2.cas;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Hands out and releases the sessions of a conditional access system.
 *
 * @param <T> The descrambler type of the CAS.
 */
public interface CasSessionManager<T extends ExoMediaDescrambler> {

    /**
     * How sessions are shared: 0 one shared session, 1 a session per stream.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MODE {
    }

    /**
     * The system-on-chip model the descrambling runs on.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SOCMODEL {
    }

    CasSession<T> acquireSession(byte[] sessionId);

    void releaseSession(CasSession<T> session);

    void release();
}
