/*
 * Adapts ExoPlayer's audio renderer callbacks to the controller's listener set. Each overridden
 * event goes to PlayerListeners with the same arguments, except that the format change drops the
 * decoder reuse evaluation. Callbacks of the interface that are not overridden keep their default
 * behaviour.
 */
package com.branovex.android.player;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

/**
 * Hands the events of an audio renderer to a controller's audio renderer listeners.
 */
class AudioTrackListener implements AudioRendererEventListener {

    /**
     * Every forwarded event goes to this one target; the adapter keeps no other state.
     */
    private final PlayerListeners playerListeners;

    AudioTrackListener(PlayerListeners playerListeners) {
        this.playerListeners = playerListeners;
    }

    @Override
    public void onAudioEnabled(DecoderCounters counters) {
        playerListeners.fireAudioEnabled(counters);
    }

    @Override
    public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        playerListeners.fireAudioDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
    }

    @Override
    public void onAudioInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        // Only the format is passed on, so listeners get no decoder reuse details.
        playerListeners.fireOnAudioInputFormatChanged(format);
    }

    @Override
    public void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        // ExoPlayer's underrun callback is reported to the listeners as a sink underrun.
        playerListeners.fireAudioSinkUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
    }

    @Override
    public void onAudioDisabled(DecoderCounters counters) {
        playerListeners.fireAudioDisabled(counters);
    }
}
