package com.branovex.android.player;

/**
 * Receives load control events of a player controller.
 */
public interface LoadControlListener {

    void onLoadingChanged(boolean isLoading, long totalBufferedDurationUs, long loadedAudioBufferedDurationUs, long loadedVideoBufferedDurationUs, boolean allAreReady, float moreItFillsTheBuffer);
}
