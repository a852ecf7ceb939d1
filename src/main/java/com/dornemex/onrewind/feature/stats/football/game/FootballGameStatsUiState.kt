/*
 * UI-facing state holding a mapped scene of game stats or common error UI, plus lifecycle
 * callbacks. onAppear and onDisappear only invoke the lambdas passed in at construction.
 */
package com.dornemex.onrewind.feature.stats.football.game

import com.galvimex.rooibos.Swift
import com.dornemex.kmm.gaba.base.store.lifecycle.LifecycleUiState
import com.dornemex.onrewind.kmm.Scene
import com.dornemex.onrewind.kmm.ui.CommonErrorUI

@Swift
data class FootballGameStatsUiState(
    val scene: Scene<GameStatsUi, CommonErrorUI>,
    val _onAppear: () -> Unit,
    val _onDisappear: () -> Unit
) : LifecycleUiState {

    override fun onAppear() {
        _onAppear()
    }

    override fun onDisappear() {
        _onDisappear()
    }
}
