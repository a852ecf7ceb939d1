/*
 * Pairs the home and away toggle items with the background colours for the selected and unselected
 * states.
 */
package com.dornemex.onrewind.feature.stats.common.entity

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ColorKMM

@Swift
data class TeamToggleUi(
    val homeTeam: TeamToggleItemUi,
    val awayTeam: TeamToggleItemUi,
    val unselectedBackground: ColorKMM,
    val selectedBackground: ColorKMM
)
