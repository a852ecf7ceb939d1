/*
 * UI-facing latest-results state: the mapped scene plus private lifecycle callbacks, exposed as
 * the LifecycleUiState methods so callers never touch the lambdas.
 */
package com.dornemex.onrewind.feature.stats.football.results

import com.galvimex.rooibos.Swift
import com.dornemex.kmm.gaba.base.store.lifecycle.LifecycleUiState
import com.dornemex.onrewind.kmm.Scene
import com.dornemex.onrewind.kmm.ui.CommonErrorUI

@Swift
data class FootballLatestResultsUiState(
    val scene: Scene<FootballLatestResultsUi, CommonErrorUI>,
    private val _onAppear: () -> Unit,
    private val _onDisappear: () -> Unit,
) : LifecycleUiState {
    override fun onAppear() = _onAppear()
    override fun onDisappear() = _onDisappear()
}
