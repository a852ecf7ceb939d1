/*
 * Pairs one side's field background image with the players placed on it; isHome marks the side.
 */
package com.dornemex.onrewind.feature.stats.football.lineup

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ImageKMM

@Swift
data class FootballFieldLineupUi(
    val isHome: Boolean,
    val fieldBackground: ImageKMM,
    val players: List<FootballFieldPlayerUi>,
)
