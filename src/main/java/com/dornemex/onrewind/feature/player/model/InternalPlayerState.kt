package com.dornemex.onrewind.feature.player.model

import com.dornemex.onrewind.domain.models.player.PlaybackMode
import com.dornemex.onrewind.domain.models.player.Progress
import com.dornemex.onrewind.domain.models.player.Visibility

/**
 * What the player feature keeps for itself: the playback's last reported progress (none before
 * the first report), the controller's visibility and where playback runs.
 */
data class InternalPlayerState(
    val progress: Progress? = null,
    val visibility: Visibility = Visibility.Soft(true),
    val playbackMode: PlaybackMode = PlaybackMode.LOCAL,
)
