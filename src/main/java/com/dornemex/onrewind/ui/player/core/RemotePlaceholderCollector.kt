package com.dornemex.onrewind.ui.player.core

import com.dornemex.onrewind.feature.player.model.ui.RemotePlaybackPlaceholderUiState

/**
 * This is a single-method interface, so a lambda can be passed where a collector is expected.
 * A null state means nothing is casting.
 */
fun interface RemotePlaceholderCollector {
    fun update(uiState: RemotePlaybackPlaceholderUiState?)
}
