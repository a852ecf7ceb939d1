/*
 * Lets callers tell the controls whether the player is full screen.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player;

public interface PlayerControls {

    void setIsFullScreen(boolean isFullScreen);

}
