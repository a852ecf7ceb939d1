package com.branovex.android.player;

/**
 * Receives catchup events of a player controller.
 */
public interface CatchupListener {

    void onCatchupEnded();

    void onCatchupSeek(com.branovex.android.player.CatchupConfiguration.Type seekType);

    void onCatchupStarted(float speed);
}
