package mobi.zennotix.brinetix.pxtvui.ui.features.player;

/**
 * Manages the full screen state of the player.
 */
public interface PlayerFullScreenHelper
{
    void enterFullScreen();
    void enterSmallScreen();
    boolean isFullScreen();

    /**
     * The argument tells whether the player controls are currently shown.
     */
    void updateFullScreenControlsVisibility(boolean controlsVisible);
}
