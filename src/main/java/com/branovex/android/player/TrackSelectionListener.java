/*
 * Callbacks for the audio, subtitle and video tracks a player controller selects, and for video
 * quality changes.
 */
package com.branovex.android.player;

/**
 * Receives track selection events of a player controller.
 */
public interface TrackSelectionListener {

    void onAudioTrackChanged(com.branovex.android.player.models.AudioTrack at);

    void onSubtitleTrackChanged(com.branovex.android.player.models.SubtitleTrack st);

    /**
     * Gives the reason as both a code and a text, with the bandwidth before and after the change.
     */
    void onVideoQualitySelectionChanged(com.branovex.android.player.models.VideoTrackQuality q, int reason, String reasonDescription, long previousBandwidth, long newBandwidth);

    void onVideoTrackChanged(com.branovex.android.player.models.VideoTrack vt);
}
