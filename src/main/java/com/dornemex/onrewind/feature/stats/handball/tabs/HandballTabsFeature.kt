package com.dornemex.onrewind.feature.stats.handball.tabs

import com.dornemex.kmm.gaba.base.feature.dsl.SimpleDslFeature

class HandballTabsFeature :
    SimpleDslFeature<HandballTabsState, HandballTabsInput, Unit, HandballTabsOutputEvent>(
        initialState = initialState(),
        builder = {
        }
    ) {
    companion object {
        /**
         * Returns a new state each call: a loading scene with GAME as the current tab.
         */
        fun initialState(): HandballTabsState = HandballTabsState()
    }
}
