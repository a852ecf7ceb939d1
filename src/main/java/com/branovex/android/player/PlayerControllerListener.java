package com.branovex.android.player;

/**
 * Receives player controller events of a player controller.
 */
public interface PlayerControllerListener {

    void onDestroy(com.branovex.android.player.PlayerController playerController);

    void onRelease(com.branovex.android.player.PlayerController playerController);
}
