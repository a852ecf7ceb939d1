package com.branovex.android.player.filter;

/**
 * Decides whether a format may be selected; calls {@link FilterFormat#filter(int)} to leave it
 * out.
 */
public interface TrackFilter {

    void filterTrack(FilterFormat filterFormat);
}
