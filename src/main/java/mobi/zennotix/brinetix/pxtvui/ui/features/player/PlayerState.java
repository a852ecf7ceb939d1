/*
 * Playback states; the controls view sets its buttons and seek bar from them.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player;

public enum PlayerState {
    UNKNOWN,
    INITIALISING,
    PLAYING,
    PAUSED,
    STOPPED,
    BUFFERING,
    ERROR,
    ERROR_ENCODING,
    ERROR_CONNECTION_OUT,
    CONNECTION_RETURNED
}
