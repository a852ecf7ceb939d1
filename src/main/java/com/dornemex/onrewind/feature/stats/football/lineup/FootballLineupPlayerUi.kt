package com.dornemex.onrewind.feature.stats.football.lineup

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ImageKMM
import com.dornemex.resources.entity.ui.Label

/**
 * A player row: shirt number, name, and the badges (cards, goals, substitution) after the name.
 */
@Swift
data class FootballLineupPlayerUi(
    val id: String,
    val shirtNumber: Label,
    val name: Label,
    val badges: List<Badge>
) {
    data class Badge(val icon: ImageKMM, val text: Label?)
}
