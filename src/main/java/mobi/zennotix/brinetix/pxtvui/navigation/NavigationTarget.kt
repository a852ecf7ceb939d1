package mobi.zennotix.brinetix.pxtvui.navigation

/**
 * Destinations the app and feature modules can navigate to.
 *
 * A target can optionally declare an [absoluteUri].
 */
enum class NavigationTarget(val absoluteUri: String? = null) {
    // Player
    PLAYER_AIRING,
    PLAYER_VOD_EPISODE,
    PLAYER_VOD_MOVIE,
    PLAYER_CHANNEL,
    PLAYER_RECORDING,
    PLAYER_DOWNLOAD,

    // My videos
    MY_VIDEOS_DOWNLOADS_TAB,

    /**
     * No entry here passes an absoluteUri, so every target keeps the null default.
     */
    DYNAMIC_CONTENT_PAGE,

    CUSTOM_TAB_DIGITAL_CONTENT,

    // No navigation
    NONE
}
