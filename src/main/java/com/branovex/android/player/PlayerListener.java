/*
 * Callbacks a player controller makes during playback: display and video size, duration, position,
 * seek range and seeks, speed, state, model changes, full buffering, key status and errors. Errors
 * and fatal errors arrive through separate methods, each as a BranovexPlayerException.
 */
package com.branovex.android.player;

/**
 * Receives player events of a player controller.
 */
public interface PlayerListener {

    void onDisplayChanged(com.branovex.android.player.DisplayInfo displayInfo, boolean playbackParametersChanged);

    /**
     * The parameter is in microseconds, while the position and seek range callbacks use
     * milliseconds.
     */
    void onDurationChanged(long durationUs);

    void onError(com.branovex.android.player.exceptions.BranovexPlayerException error);

    void onFatalErrorOccurred(com.branovex.android.player.exceptions.BranovexPlayerException error);

    void onFullyBuffered();

    void onPlaybackPositionChanged(long playbackPositionMs);

    void onPlayerModelChanged();

    void onSeekCompleted();

    void onSeekRangeChanged(long startTimeMs, long endTimeMs);

    void onSeekTo(long seekPosition);

    void onSpeedChanged(float speed);

    void onStateChanged(com.branovex.android.player.PlayerController.State state);

    void onVideoKeyStatusChanged(java.util.List tracks);

    void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio);
}
