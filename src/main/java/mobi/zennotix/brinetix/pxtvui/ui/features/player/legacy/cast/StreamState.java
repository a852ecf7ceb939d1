package mobi.zennotix.brinetix.pxtvui.ui.features.player.legacy.cast;

/**
 * Defines (some) possible stream states on the cast receiver
 */
public enum StreamState {
    /**
     * Constant order fixes ordinal(), so reordering changes any ordinal-based comparison or
     * storage.
     */
    UNKNOWN,
    NONE,
    OPENED,
    PLAYING,
    PAUSED,
    STOPPED,
    BUFFERING,
    ERROR_GENERAL,
    ERROR_ENCODING,
    ERROR_CONNECTION_OUT,
    CONNECTION_RETURNED
}
