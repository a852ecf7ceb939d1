/*
 * Gives every video renderer callback an empty body, so a subclass overrides only the events it
 * cares about and the rest are ignored.
 */
package com.branovex.android.player;

/**
 * A video renderer listener that ignores every event; extend it and override the events needed.
 */
public abstract class AbstractVideoRendererListener implements VideoRendererListener {

    /**
     * The bodies do nothing, so an overriding method need not call super and loses nothing by
     * leaving it out.
     */
    @Override
    public void onDroppedFrames(int count, long elapsedMs) {
    }

    @Override
    public void onRenderedFirstFrame(android.view.Surface surface) {
    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    @Override
    public void onVideoDisabled(com.google.android.exoplayer2.decoder.DecoderCounters counters) {
    }

    @Override
    public void onVideoEnabled(com.google.android.exoplayer2.decoder.DecoderCounters counters) {
    }

    @Override
    public void onVideoInputFormatChanged(com.google.android.exoplayer2.Format format) {
    }
}
