package com.branovex.sdk.youbora;

import com.branovex.android.player.PlayerController;
import com.branovex.logutils.Log;
import com.npaw.youbora.lib6.adapter.PlayerAdapter;

/**
 * Reports the states of a player controller to the analytics plugin: buffering before the first
 * frame starts the view, playing joins it, pausing and resuming, buffering during playback, and
 * the end of playback.
 */
class BranovexAdapter extends PlayerAdapter<PlayerController> {

    private static final String TAG = "BranovexAdapter";

    private final boolean reportWarnings;

    BranovexAdapter(PlayerController controller, boolean reportWarnings) {
        super(controller);
        this.reportWarnings = reportWarnings;
    }

    /**
     * Forgets the view, so the next playback starts a new one.
     */
    void reset() {
        isStarted = false;
        isJoined = false;
        isPaused = false;
        isBuffering = false;
        isSeeking = false;
    }

    void reportPlayerState(PlayerController.State state) {
        switch (state) {
            case Preparing:
                fireStart();
                break;
            case Buffering:
                if (!isStarted) {
                    fireStart();
                } else if (isJoined) {
                    fireBufferBegin();
                }
                break;
            case Playing:
                fireStart();
                fireJoin();
                fireSeekEnd();
                fireBufferEnd();
                fireResume();
                break;
            case Pausing:
                fireSeekEnd();
                fireBufferEnd();
                firePause();
                break;
            case Finished:
            case Idle:
                fireStop();
                break;
            default:
                if (reportWarnings) {
                    Log.w(TAG, "Unhandled player state " + state);
                }
                break;
        }
    }
}
