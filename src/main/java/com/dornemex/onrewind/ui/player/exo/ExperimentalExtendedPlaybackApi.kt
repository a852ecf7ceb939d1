package com.dornemex.onrewind.ui.player.exo

/**
 * Marks playback API beyond [com.dornemex.onrewind.ui.player.core.VideoPlayback] that may still change.
 */
@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalExtendedPlaybackApi
