package com.branovex.android.player;

import android.view.ViewGroup;

/**
 * A view that shows the video of a player controller.
 */
public interface IPlayerView {

    /**
     * @return The view group that holds the video surface.
     */
    ViewGroup getVideoView();

    /**
     * @return The root of the view, where advert and component views are added.
     */
    ViewGroup getRootView();

    /**
     * @return The controller, created on first use.
     */
    PlayerController getPlayerController();

    /**
     * @return The controller, or null if none is set.
     */
    PlayerController tryPlayerController();

    void setPlayerController(PlayerController playerController);

    PlayerViewLifecycleDelegate getLifecycleDelegate();

    void setScalingMode(int scalingMode);

    int getScalingMode();

    /**
     * Creates the video surface if there is none.
     */
    void prepareSurface();

    void removeSurface();

    void setVisible(boolean visible);
}
