package com.branovex.android.player;

/**
 * A player controller listener that ignores every event; extend it and override the events needed.
 */
public abstract class AbstractPlayerControllerListener implements PlayerControllerListener {

    @Override
    public void onDestroy(com.branovex.android.player.PlayerController playerController) {
    }

    @Override
    public void onRelease(com.branovex.android.player.PlayerController playerController) {
    }
}
