package com.dornemex.onrewind.feature.player.model

import com.dornemex.onrewind.domain.models.player.Progress

/**
 * What the player feature keeps for itself: the playback's last reported progress, none before
 * the first report.
 */
data class InternalPlayerState(
    val progress: Progress? = null,
)
