package com.branovex.android.player;

/**
 * Receives period changed events of a player controller.
 */
public interface PeriodChangedListener {

    void onPeriodChanged(com.branovex.android.player.models.Timeline.Period period);
}
