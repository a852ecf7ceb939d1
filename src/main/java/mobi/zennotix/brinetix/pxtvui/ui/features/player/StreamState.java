/*
 * Lists the states a player stream can be in: lifecycle, playback, buffering, error and
 * reconnection values.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player;

public enum StreamState {

    UNKNOWN,

    NONE,

    OPENED,

    PLAYING,

    PAUSED,

    STOPPED,

    BUFFERING,

    // ERROR
    ERROR_GENERAL,
    ERROR_ENCODING,
    ERROR_CONNECTION_OUT,

    CONNECTION_RETURNED

}
