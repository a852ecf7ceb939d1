/*
 * Carries the handball tabs screen for rendering: a scene holding either the tab bar or an error,
 * an optional background and back button, and a player-selected callback.
 */
package com.dornemex.onrewind.feature.stats.handball.tabs

import com.galvimex.rooibos.Swift
import com.dornemex.onrewind.kmm.Scene
import com.dornemex.onrewind.kmm.ui.CommonErrorUI
import com.dornemex.onrewind.kmm.ui.IconButtonKMM
import com.dornemex.resources.entity.ColorKMM

@Swift
data class HandballTabsUiState(
    val scene: Scene<HandballTabBarUIState, CommonErrorUI>,
    val background: ColorKMM?,
    val backButton: IconButtonKMM?,

    private val _playerSelected: () -> Unit,
) {
    fun playerSelected() = _playerSelected()
}
