package mobi.zennotix.brinetix.pxtvui.ui.features.player;

/**
 * Notified by `PlayerControlsImpl` when the player controls have been interacted with.
 */
public interface PlayerControlsListener
{
    void onPlayClicked();
    void onPauseClicked();
    void onScrubbingStarted();
    void onScrubbingStopped();
    /**
     * This is true when full screen is requested and false for small screen.
     */
    void onFullScreenStateChangeRequested(boolean fullScreen);
}
