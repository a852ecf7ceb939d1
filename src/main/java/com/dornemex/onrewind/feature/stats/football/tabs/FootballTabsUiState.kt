/*
 * UI model for the tab screen, exposed to Swift, with a tab-bar scene or a common error, colours
 * and an optional back button.
 */
package com.dornemex.onrewind.feature.stats.football.tabs

import com.galvimex.rooibos.Swift
import com.dornemex.onrewind.kmm.Scene
import com.dornemex.onrewind.kmm.ui.CommonErrorUI
import com.dornemex.onrewind.kmm.ui.IconButtonKMM
import com.dornemex.resources.entity.ColorKMM

@Swift
data class FootballTabsUiState(
    val scene: Scene<TabBarUIState, CommonErrorUI>,

    val background: ColorKMM,

    val backButton: IconButtonKMM?,

    private val _playerSelected: () -> Unit
) {
    /**
     * Wraps the private lambda so callers invoke a method instead of reading the function field.
     */
    fun playerSelected() = _playerSelected()
}
