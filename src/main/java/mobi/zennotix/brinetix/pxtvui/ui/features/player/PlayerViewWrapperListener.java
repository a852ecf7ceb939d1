/*
 * Callback the player wrapper uses to report taps on its cast button.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player;

public interface PlayerViewWrapperListener {

    void onStartCastingClicked();
}
