/*
 * Display states the player view can take, covering the thumbnail, playback, loading, casting and
 * warning variants.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player

enum class PlayerViewState {
    THUMBNAIL,
    THUMBNAIL_NO_CONTROLS,
    THUMBNAIL_WITH_PROGRESS,
    PLAYING,
    PAUSED,
    LOADING,
    LOADING_WITH_THUMBNAIL,
    LOADING_WITH_THUMBNAIL_AND_PROGRESS,
    CASTING,
    READY_TO_CAST,
    WARNING_DECODER_ONLY,
    WARNING_NOT_PLAYABLE,
    WARNING_SUBSCRIPTION_REQUIRED
}
