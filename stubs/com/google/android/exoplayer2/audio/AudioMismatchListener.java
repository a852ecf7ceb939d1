// Stand-in for the ExoPlayer fork's AudioMismatchListener (not in ExoPlayer 2.14.2): told when the audio track's clock drifts.
package com.google.android.exoplayer2.audio;

/**
 * Told when the audio timestamp and the playback position or the system clock disagree.
 */
public interface AudioMismatchListener {

    void onPositionFramesMismatch(long audioTimestampPositionFrames, long audioTimestampSystemTimeUs, long systemTimeUs, long playbackPositionUs);

    void onSystemTimeUsMismatch(long audioTimestampPositionFrames, long audioTimestampSystemTimeUs, long systemTimeUs, long playbackPositionUs);
}
