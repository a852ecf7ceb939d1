/*
 * Callbacks for a change of the audio, subtitle or video format in use, each with a trigger code
 * and a media time; video also passes its quality.
 */
package com.branovex.android.player;

/**
 * Receives format change events of a player controller.
 */
public interface FormatChangeListener {

    void onAudioFormatChange(com.google.android.exoplayer2.Format format, int trigger, long mediaTimeMs);

    void onSubtitleFormatChange(com.google.android.exoplayer2.Format format, int trigger, long mediaTimeMs);

    void onVideoFormatChange(com.google.android.exoplayer2.Format format, int trigger, long mediaTimeMs, com.branovex.android.player.models.VideoTrackQuality videoTrackQuality);
}
