/*
 * Adapts ExoPlayer's VideoRendererEventListener to the SDK listeners. Each overridden callback
 * forwards its values to a PlayerListeners fire method, turning ExoPlayer types into the plainer
 * arguments of the SDK's listener interfaces. It keeps no state apart from the PlayerListeners it
 * was made with.
 */
package com.branovex.android.player;

import android.view.Surface;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * Hands the events of a video renderer to a controller's video renderer and player listeners.
 */
class VideoTrackListener implements VideoRendererEventListener {

    private final PlayerListeners playerListeners;

    VideoTrackListener(PlayerListeners playerListeners) {
        this.playerListeners = playerListeners;
    }

    @Override
    public void onVideoEnabled(DecoderCounters counters) {
        playerListeners.fireVideoEnabled(counters);
    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        playerListeners.fireVideoDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
    }

    /**
     * The decoder reuse evaluation is dropped; only the format is passed on.
     */
    @Override
    public void onVideoInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        playerListeners.fireOnVideoInputFormatChanged(format);
    }

    @Override
    public void onDroppedFrames(int count, long elapsedMs) {
        playerListeners.fireDroppedFrames(count, elapsedMs);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // VideoSize is unpacked into width, height and pixel aspect ratio.
        playerListeners.fireVideoSizeChanged(videoSize.width, videoSize.height, videoSize.pixelWidthHeightRatio);
    }

    @Override
    public void onRenderedFirstFrame(Object output, long renderTimeMs) {
        // The output may be something other than a Surface; in that case it is reported as null
        // rather than cast.
        playerListeners.fireRenderedFirstFrame(output instanceof Surface ? (Surface) output : null);
    }

    @Override
    public void onVideoDisabled(DecoderCounters counters) {
        playerListeners.fireVideoDisabled(counters);
    }
}
