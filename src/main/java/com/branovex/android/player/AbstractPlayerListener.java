/*
 * Gives each player callback listed here an empty body, so a subclass overrides only the events it
 * handles. Events it does not override have no effect.
 */
package com.branovex.android.player;

/**
 * A player listener that ignores every event; extend it and override the events needed.
 */
public abstract class AbstractPlayerListener implements PlayerListener {

    @Override
    public void onDisplayChanged(com.branovex.android.player.DisplayInfo displayInfo, boolean playbackParametersChanged) {
    }

    @Override
    public void onDurationChanged(long durationUs) {
    }

    /**
     * onError and onFatalErrorOccurred are separate callbacks; overriding one does not route the
     * other to it.
     */
    @Override
    public void onError(com.branovex.android.player.exceptions.BranovexPlayerException error) {
    }

    @Override
    public void onFatalErrorOccurred(com.branovex.android.player.exceptions.BranovexPlayerException error) {
    }

    @Override
    public void onFullyBuffered() {
    }

    @Override
    public void onPlaybackPositionChanged(long playbackPositionMs) {
    }

    @Override
    public void onPlayerModelChanged() {
    }

    @Override
    public void onSeekCompleted() {
    }

    @Override
    public void onSeekRangeChanged(long startTimeMs, long endTimeMs) {
    }

    @Override
    public void onSeekTo(long seekPosition) {
    }

    @Override
    public void onSpeedChanged(float speed) {
    }

    @Override
    public void onStateChanged(com.branovex.android.player.PlayerController.State state) {
    }

    /**
     * tracks is a raw List, so an override must cast its elements.
     */
    @Override
    public void onVideoKeyStatusChanged(java.util.List tracks) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
    }
}
