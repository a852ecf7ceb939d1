/*
 * Tab-bar UI model: the tabs plus the colours for the selected-tab underline and the divider
 * below.
 */
package com.dornemex.onrewind.feature.stats.football.tabs

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ColorKMM

@Swift
data class TabBarUIState(
    val tabs: List<FootballTabUiState>,
    val selectedTabUnderlineColor: ColorKMM,
    val separatorUnderTabBar: ColorKMM
)
