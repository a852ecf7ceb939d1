package com.branovex.android.player;

import com.branovex.android.player.models.Timeline;

/**
 * Chooses where playback starts once the timeline of the content is known.
 */
public interface InitialPositionProvider {

    /**
     * @return The start position in microseconds, or C.TIME_UNSET for the default one.
     */
    long getInitialPositionUs(Timeline timeline);
}
