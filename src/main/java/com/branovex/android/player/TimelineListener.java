package com.branovex.android.player;

/**
 * Receives timeline events of a player controller.
 */
public interface TimelineListener {

    void onPeriodChanged(com.google.android.exoplayer2.Timeline.Period period);

    void onTimelineChanged(com.google.android.exoplayer2.Timeline timeline, Object manifest);
}
