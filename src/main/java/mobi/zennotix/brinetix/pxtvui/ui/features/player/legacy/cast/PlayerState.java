package mobi.zennotix.brinetix.pxtvui.ui.features.player.legacy.cast;

/**
 * Defines (some) possible player states on the cast receiver
 */
public enum PlayerState {
    /**
     * Parallels StreamState, but has VOD_READY, INITIALISING and ERROR where StreamState has NONE,
     * OPENED and ERROR_GENERAL.
     */
    UNKNOWN,
    VOD_READY,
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
