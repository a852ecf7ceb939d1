package com.dornemex.onrewind.feature.stats.handball.game

import com.dornemex.kmm.gaba.base.feature.lifecycle.dsl.LifecycleDslFeature
import com.dornemex.onrewind.domain.repository.stats.OnRewindHandballStatsRepository

@Suppress("UNCHECKED_CAST")
class HandballGameStatsFeature constructor(
    private val repo: OnRewindHandballStatsRepository,
) : LifecycleDslFeature<HandballGameStatsState, HandballGameStatsInputEvent, HandballGameStatsOutputEvent>() {

    /**
     * Default state whose scene starts as Loading.
     */
    companion object {
        fun initialState(): HandballGameStatsState = HandballGameStatsState()
    }
}
