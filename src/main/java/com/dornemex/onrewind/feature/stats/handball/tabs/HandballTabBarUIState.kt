/*
 * Holds what a handball tab bar draws: its tabs, the selected tab's underline colour and the
 * separator colour below the bar.
 */
package com.dornemex.onrewind.feature.stats.handball.tabs

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ColorKMM

@Swift
data class HandballTabBarUIState(
    val tabs: List<HandballTabUiState>,
    val selectedTabUnderlineColor: ColorKMM,
    val separatorUnderTabBar: ColorKMM,
)
