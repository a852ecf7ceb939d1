/*
 * Playback states that a player reports through PlayerEventListener.onPlayerEvent.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player

enum class PlayerEvent {
    UNKNOWN,
    NONE,
    OPENED,
    PLAYING,
    PAUSED,
    STOPPED,
    BUFFERING,
    ENDED
}
