// Stand-in for the ExoPlayer fork's DefaultPositionProvider (not in ExoPlayer 2.14.2): gives the start position of a timeline.
package com.google.android.exoplayer2;

/**
 * Gives the position playback starts at once the timeline is known.
 */
public interface DefaultPositionProvider {

    /**
     * @return The start position in microseconds, or C.TIME_UNSET for the timeline's default.
     */
    long getDefaultPosition(Timeline timeline);
}
