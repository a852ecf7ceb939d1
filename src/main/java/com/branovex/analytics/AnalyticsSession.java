/*
 * Gates session events behind one enabled flag: each event method here checks it and, only when it
 * is true, calls the matching protected abstract Internal method that a subclass implements. The
 * flag starts true and is written only by setEnabled. While it is false, every event, including
 * release and detachFromController, is dropped outright, with nothing queued or replayed.
 */
package com.branovex.analytics;

import com.branovex.android.adverts.Ad;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.exceptions.BranovexPlayerException;

/**
 * Base analytics session that forwards calls to the internal implementations only while enabled.
 */
public abstract class AnalyticsSession implements IAnalyticsSession {

    public boolean getEnabled() {
        return enabled;
    }


    /**
     * Only stores the flag; subclasses may override it to pass the value on, as
     * AnalyticsSessionProxy does for its children.
     */
    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    @Override
    public void start(PlayerController playerController, AnalyticsMetaData data) {
        // A start that arrives while disabled is dropped, not deferred, so enabling later does not
        // call startInternal for it.
        if (enabled) {
            startInternal(playerController, data);
        }
    }

    @Override
    public void stop() {
        if (enabled) {
            stopInternal();
        }
    }

    @Override
    public void adStart(Ad ad) {
        if (enabled) {
            adStartInternal(ad);
        }
    }

    @Override
    public void adStop() {
        if (enabled) {
            adStopInternal();
        }
    }

    @Override
    public void adError(BranovexPlayerException ex) {
        if (enabled) {
            adErrorInternal(ex);
        }
    }

    @Override
    public void adSkipped() {
        if (enabled) {
            adSkippedInternal();
        }
    }

    @Override
    public void reportPlayerState(PlayerController.State state) {
        if (enabled) {
            reportPlayerStateInternal(state);
        }
    }

    @Override
    public void sendError(String error, String errorMessage, int errorCode) {
        if (enabled) {
            sendErrorInternal(error, errorMessage, errorCode);
        }
    }

    @Override
    public void seekStart(long desiredPosition) {
        if (enabled) {
            seekStartInternal(desiredPosition);
        }
    }

    @Override
    public void seekEnd() {
        if (enabled) {
            seekEndInternal();
        }
    }

    @Override
    public void seekProcessed() {
        if (enabled) {
            seekProcessedInternal();
        }
    }

    @Override
    public void detachFromController() {
        if (enabled) {
            detachFromControllerInternal();
        }
    }

    @Override
    public void onExoPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (enabled) {
            onExoPlayerStateChangedInternal(playWhenReady, playbackState);
        }
    }

    @Override
    public void release() {
        // Release is gated like every other event, so releasing a disabled session skips
        // releaseInternal entirely.
        if (enabled) {
            releaseInternal();
        }
    }


    /**
     * The public method above calls this only after the enabled check passes, so implementations
     * need not test the flag themselves.
     */
    protected abstract void startInternal(PlayerController playerController, AnalyticsMetaData analyticsParcelable);

    protected abstract void stopInternal();

    protected abstract void adStartInternal(Ad ad);

    protected abstract void adStopInternal();

    protected abstract void adErrorInternal(BranovexPlayerException ex);

    protected abstract void adSkippedInternal();

    protected abstract void reportPlayerStateInternal(PlayerController.State state);

    protected abstract void sendErrorInternal(String error, String errorMessage, int errorCode);

    /**
     * Receives the desiredPosition given to seekStart, here under the name fromMs.
     */
    protected abstract void seekStartInternal(long fromMs);

    protected abstract void seekEndInternal();

    protected abstract void seekProcessedInternal();

    protected abstract void detachFromControllerInternal();

    protected abstract void onExoPlayerStateChangedInternal(boolean playWhenReady, int playbackState);

    protected abstract void releaseInternal();

    /**
     * Defaults to true, so a new session forwards events until setEnabled(false) is called.
     */
    private boolean enabled = true;

}
