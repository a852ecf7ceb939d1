package com.branovex.android.adverts;

/**
 * An advert being played.
 */
public class Ad {

    public static final int POSITION_PRE_ROLL = 0;
    public static final int POSITION_MID_ROLL = 1;
    public static final int POSITION_POST_ROLL = 2;

    public String id;
    /**
     * The kind of player showing the advert.
     */
    public int playerType;
    /**
     * The kind of stream the advert is in.
     */
    public int streamType;
    public long durationMs;
    /**
     * The position of the advert in the window.
     */
    public long positionMs;
    /**
     * Pre-roll, mid-roll or post-roll (see the POSITION_ constants).
     */
    public int position;

    @Override
    public String toString() {
        return "Ad{id=" + id + ", position=" + position + ", positionMs=" + positionMs + ", durationMs=" + durationMs + "}";
    }
}
