// Stand-in for the ExoPlayer fork's CasSession (not in ExoPlayer 2.14.2): one session with a conditional access system.
package com.google.android.exoplayer2.cas;

import android.media.MediaCas;
import android.media.MediaCasException;

/**
 * A session with a conditional access system.
 *
 * @param <T> The descrambler type of the CAS.
 */
public interface CasSession<T extends ExoMediaDescrambler> {

    int STATE_RELEASED = 0;
    int STATE_ERROR = 1;
    int STATE_OPENING = 2;
    int STATE_OPENED = 3;
    int STATE_OPENED_WITH_KEYS = 4;

    void acquire(byte[] privateData);

    void setPrivateData(byte[] privateData) throws MediaCasException;

    int getCaId();

    int getEcmDelayStart();

    boolean isProvisioned();

    int getState();

    CasSessionException getError();

    MediaCas.Session openCasSession();

    /**
     * @return true if the session was released.
     */
    boolean release();
}
