/*
 * Declares the audio callbacks that a controller's listeners receive: decoder setup, enabling and
 * disabling with decoder counters, input format changes, the audio session id, sink underruns and
 * two audio timestamp mismatches.
 */
package com.branovex.android.player;

/**
 * Receives audio renderer events of a player controller.
 */
public interface AudioRendererListener {

    void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onAudioDisabled(com.google.android.exoplayer2.decoder.DecoderCounters counters);

    void onAudioEnabled(com.google.android.exoplayer2.decoder.DecoderCounters counters);

    void onAudioInputFormatChanged(com.google.android.exoplayer2.Format format);

    void onAudioSessionId(int audioSessionId);

    void onAudioSinkUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    /**
     * The two mismatch events take the same four values, a position in frames and three times in
     * microseconds, and differ only in which check failed.
     */
    void onPositionFramesMismatch(long audioTimestampPositionFrames, long audioTimestampSystemTimeUs, long systemTimeUs, long playbackPositionUs);

    void onSystemTimeUsMismatch(long audioTimestampPositionFrames, long audioTimestampSystemTimeUs, long systemTimeUs, long playbackPositionUs);
}
