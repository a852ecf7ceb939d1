/*
 * Categories of playback failure that the player UI can tell apart.
 */
package mobi.zennotix.brinetix.pxtvui.enums

enum class PlayerError {
    AUDIO_CODEC, GENERAL, NETWORK, UPDATE_CONFLICT, DRM_FAILED, HDCP_FAILED
}
