/*
 * Feeds the UI a scene of StagesContainer or CommonErrorUI plus a bottom shade, and passes appear
 * and disappear calls on to two callbacks supplied at construction.
 */
package com.dornemex.onrewind.feature.stats.football.standings

import com.galvimex.rooibos.Swift
import com.dornemex.kmm.gaba.base.store.lifecycle.LifecycleUiState
import com.dornemex.onrewind.kmm.Scene
import com.dornemex.onrewind.kmm.ui.CommonErrorUI
import com.dornemex.resources.entity.ui.DrawableKMM

/**
 * The callbacks are primary-constructor properties, so they count in equals and hashCode: equal
 * content with new lambda instances compares unequal.
 */
@Swift
data class FootballStandingsUiState(

    val scene: Scene<StagesContainer, CommonErrorUI>,

    val bottomShade: DrawableKMM,

    private val _onAppear: () -> Unit,

    private val _onDisappear: () -> Unit,

    ) : LifecycleUiState {

    /**
     * The owner that builds this state decides what appearing does.
     */
    override fun onAppear() = _onAppear.invoke()

    override fun onDisappear() = _onDisappear.invoke()

}
