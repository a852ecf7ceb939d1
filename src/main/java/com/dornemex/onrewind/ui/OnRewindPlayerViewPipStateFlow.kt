/*
 * A cold Flow mapping player UI states to their picture-in-picture playback state: each collect
 * subscribes upstream and wraps the downstream collector in a mapping collector.
 */
package com.dornemex.onrewind.ui

import com.dornemex.onrewind.domain.models.player.PlaybackState
import com.dornemex.onrewind.feature.player.model.ui.PlayerUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnRewindPlayerViewPipStateFlow(private val upstream: Flow<PlayerUiState>) : Flow<PlaybackState> {
    override suspend fun collect(collector: FlowCollector<PlaybackState>) {
        upstream.collect(OnRewindPlayerViewPipStateMapCollector(collector))
    }
}
