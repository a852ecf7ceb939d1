/*
 * Implements the streaming event callbacks with empty bodies, so a subclass overrides only the
 * load or discard events it needs. The load callbacks share the same leading arguments: the data
 * spec, data and track types, selection reason, format and media time range.
 */
package com.branovex.android.player;

/**
 * A streaming listener that ignores every event; extend it and override the events needed.
 */
public abstract class AbstractStreamingEventListener implements StreamingEventListener {

    /**
     * headers is a raw Map; an override must cast keys and values itself.
     */
    @Override
    public void onLoadCanceled(com.google.android.exoplayer2.upstream.DataSpec dataSpec, int type, int trackType, int trackSelectionReason, com.google.android.exoplayer2.Format format, long mediaStartTimeUs, long mediaEndTimeUs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, int bufferSizeInBytes, int bufferSizeInItems, java.util.Map headers) {
    }

    @Override
    public void onLoadCompleted(com.google.android.exoplayer2.upstream.DataSpec dataSpec, int type, int trackType, int trackSelectionReason, com.google.android.exoplayer2.Format format, long mediaStartTimeUs, long mediaEndTimeUs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, int bufferSizeInBytes, int bufferSizeInItems, java.util.Map headers) {
    }

    /**
     * The error event carries attempt and max-attempt counts and the DownloadException in place of
     * buffer sizes.
     */
    @Override
    public void onLoadError(com.google.android.exoplayer2.upstream.DataSpec dataSpec, int dataType, int trackType, int trackSelectionReason, com.google.android.exoplayer2.Format trackFormat, long mediaStartTime, long mediaEndTime, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, int attemptCount, int maxAttempts, java.util.Map responseHeadersMap, com.branovex.android.player.exceptions.DownloadException e) {
    }

    @Override
    public void onLoadStarted(com.google.android.exoplayer2.upstream.DataSpec dataSpec, int type, int trackType, int trackSelectionReason, com.google.android.exoplayer2.Format format, long mediaStartTimeUs, long mediaEndTimeUs, int bufferSizeInBytes, int bufferSizeInItems, java.util.Map headers) {
    }

    /**
     * The discard event carries only the track type and media range, with no data spec.
     */
    @Override
    public void onUpstreamDiscarded(int trackType, long mediaStartTimeMs, long mediaEndTimeMs) {
    }
}
