package com.branovex.android.player;

/**
 * Receives timeline changed events of a player controller.
 */
public interface TimelineChangedListener {

    void onTimelineChanged(com.branovex.android.player.models.Timeline timeline);
}
