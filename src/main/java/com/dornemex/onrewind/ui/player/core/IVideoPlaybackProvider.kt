package com.dornemex.onrewind.ui.player.core

/**
 *  A playback that can be provided as dependency for [OnRewindVideoPlayerView].
 */
interface IVideoPlaybackProvider {
    /**
     * OnRewindVideoPlayerView registers this playback with its host lifecycle as an observer.
     */
    val playback: VideoPlayback<*>
}
