/*
 * Wraps a media source so that its default start position comes from the TimelineManager. It does
 * so only when the manager has a provider, and otherwise returns the source unchanged.
 */
package com.branovex.android.player;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultPositionProvider;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.InitialPositionMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

abstract class PlayerPluginUtils {
    static MediaSource setInitialPositionProvider(final TimelineManager timelineManager, MediaSource mediaSource) {
        if (timelineManager.getProvider() != null) {
            return new InitialPositionMediaSource(mediaSource, new DefaultPositionProvider() {
                @Override
                public long getDefaultPosition(Timeline timeline) {
                    // The manager is asked again for each timeline passed in, and its answer,
                    // including C.TIME_UNSET, is returned as it is.
                    long time = timelineManager.getDefaultPosition(timeline);
                    if(time == C.TIME_UNSET){
                        return C.TIME_UNSET;
                    }
                    return time;
                }
            });
        }
        return mediaSource;
    }
}
