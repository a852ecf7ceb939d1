/*
 * Exposes the stats scene to the view with a CommonErrorUI error form, and forwards the view's
 * appear and disappear calls to the lambdas given at construction.
 */
package com.dornemex.onrewind.feature.stats.handball.game

import com.galvimex.rooibos.Swift
import com.dornemex.kmm.gaba.base.store.lifecycle.LifecycleUiState
import com.dornemex.onrewind.kmm.Scene
import com.dornemex.onrewind.kmm.ui.CommonErrorUI

@Swift
data class HandballGameStatsUiState(
    val scene: Scene<HandballGameStatsUi, CommonErrorUI>,
    private val _onAppear: () -> Unit,
    private val _onDisappear: () -> Unit,
) : LifecycleUiState {
    override fun onAppear() = _onAppear()
    override fun onDisappear() = _onDisappear()
}
