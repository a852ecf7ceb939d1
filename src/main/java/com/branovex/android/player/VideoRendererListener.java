/*
 * Video decoder and renderer callbacks of a player controller: enabling, disabling, decoder setup,
 * input format changes, dropped frames and the first rendered frame.
 */
package com.branovex.android.player;

/**
 * Receives video renderer events of a player controller.
 */
public interface VideoRendererListener {

    void onDroppedFrames(int count, long elapsedMs);

    /**
     * The surface is null when the render output was not a Surface.
     */
    void onRenderedFirstFrame(android.view.Surface surface);

    void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onVideoDisabled(com.google.android.exoplayer2.decoder.DecoderCounters counters);

    void onVideoEnabled(com.google.android.exoplayer2.decoder.DecoderCounters counters);

    void onVideoInputFormatChanged(com.google.android.exoplayer2.Format format);
}
