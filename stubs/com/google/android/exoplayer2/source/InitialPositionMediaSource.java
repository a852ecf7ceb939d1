// Stand-in for the ExoPlayer fork's MediaSourceFactory.setInitialPositionProvider (not in ExoPlayer 2.14.2): the wrapped source's first window starts where a DefaultPositionProvider says.
package com.google.android.exoplayer2.source;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultPositionProvider;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * Plays the wrapped source; each time its timeline changes, the provider is asked for the
 * default position of the first window ({@link C#TIME_UNSET} keeps the source's own).
 */
public final class InitialPositionMediaSource extends CompositeMediaSource<Void> {

    private final MediaSource mediaSource;
    private final DefaultPositionProvider positionProvider;

    public InitialPositionMediaSource(MediaSource mediaSource, DefaultPositionProvider positionProvider) {
        this.mediaSource = mediaSource;
        this.positionProvider = positionProvider;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaSource.getMediaItem();
    }

    @Override
    protected void prepareSourceInternal(@Nullable TransferListener mediaTransferListener) {
        super.prepareSourceInternal(mediaTransferListener);
        prepareChildSource(null, mediaSource);
    }

    @Override
    protected void onChildSourceInfoRefreshed(Void id, MediaSource source, Timeline timeline) {
        final long positionUs = positionProvider.getDefaultPosition(timeline);
        if (positionUs == C.TIME_UNSET || timeline.isEmpty()) {
            refreshSourceInfo(timeline);
            return;
        }
        refreshSourceInfo(new ForwardingTimeline(timeline) {
            @Override
            public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
                super.getWindow(windowIndex, window, defaultPositionProjectionUs);
                if (windowIndex == 0) {
                    // The provider's position is set as it comes, without the
                    // defaultPositionProjectionUs asked for; windows after the first keep the
                    // wrapped timeline's own defaults.
                    window.defaultPositionUs = positionUs;
                }
                return window;
            }
        });
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        return mediaSource.createPeriod(id, allocator, startPositionUs);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        mediaSource.releasePeriod(mediaPeriod);
    }
}
