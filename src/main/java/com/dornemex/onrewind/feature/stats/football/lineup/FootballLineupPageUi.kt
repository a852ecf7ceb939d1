package com.dornemex.onrewind.feature.stats.football.lineup

import com.dornemex.resources.entity.ui.Label
import com.galvimex.rooibos.Swift

/**
 * One page of a team's lineup: its starting players or its substitutes, with its tab title; select() picks it.
 */
@Swift
data class FootballLineupPageUi(
    val type: FootballLineupType,
    val title: Label,
    val players: List<FootballLineupPlayerUi>,
    private val _select: () -> Unit
) {
    fun select() = _select()
}
