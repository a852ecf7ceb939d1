package com.dornemex.onrewind.feature.stats.football.lineup

import com.galvimex.rooibos.Swift

/**
 * One page of a team's lineup: its starting players or its substitutes.
 */
@Swift
data class FootballLineupPageUi(
    val type: FootballLineupType,
    val players: List<FootballLineupPlayerUi>
)
