package com.branovex.sdk.youbora;

import com.npaw.youbora.lib6.adapter.PlayerAdapter;

/**
 * Reports the adverts of a playback to the analytics plugin.
 */
class BranovexAdAdapter extends PlayerAdapter<Object> {

    private int position = -1;

    BranovexAdAdapter() {
        super(null);
    }

    /**
     * @return The position of the advert played (0 pre-roll, 1 mid-roll, 2 post-roll), or -1.
     */
    int getPosition() {
        return position;
    }

    void fireStart(int position) {
        this.position = position;
        fireStart();
        fireJoin();
    }

    void reset() {
        position = -1;
        isStarted = false;
        isJoined = false;
        isPaused = false;
        isBuffering = false;
        isSeeking = false;
    }
}
