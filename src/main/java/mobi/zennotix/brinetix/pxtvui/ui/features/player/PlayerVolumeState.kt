/*
 * Two-valued mute flag for the player's volume.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player

enum class PlayerVolumeState {
    MUTED,
    NOT_MUTED
}
