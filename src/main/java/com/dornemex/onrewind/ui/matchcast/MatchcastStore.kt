package com.dornemex.onrewind.ui.matchcast

import com.dornemex.kmm.gaba.base.store.Store
import com.dornemex.onrewind.feature.matchcast.MatchcastOutputEvent
import com.dornemex.onrewind.feature.matchcast.MatchcastUiState

/**
 * The matchcast panel's store: the camera picker's state and its output events.
 */
typealias MatchcastStore = Store<MatchcastUiState, MatchcastOutputEvent>
