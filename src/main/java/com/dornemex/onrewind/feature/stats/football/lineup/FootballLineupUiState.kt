/*
 * UI-facing lineup state: the mapped scene plus private callbacks, exposed as methods so callers
 * trigger lineup-type selection and the appear and disappear lifecycle through this object without
 * touching the lambdas.
 */
package com.dornemex.onrewind.feature.stats.football.lineup

import com.galvimex.rooibos.Swift
import com.dornemex.kmm.gaba.base.store.lifecycle.LifecycleUiState
import com.dornemex.onrewind.kmm.Scene
import com.dornemex.onrewind.kmm.ui.CommonErrorUI

@Swift
data class FootballLineupUiState(
    val scene: Scene<FootballTeamsLineupUi, CommonErrorUI>,
    private val _selectLineupType: (FootballLineupType) -> Unit,
    private val _onAppear: () -> Unit,
    private val _onDisappear: () -> Unit,
) : LifecycleUiState {
    fun selectLineupType(type: FootballLineupType) = _selectLineupType(type)
    override fun onAppear() = _onAppear()
    override fun onDisappear() = _onDisappear()
}
