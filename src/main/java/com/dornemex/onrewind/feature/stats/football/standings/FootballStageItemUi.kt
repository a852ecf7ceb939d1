/*
 * Represents one block within a stage. It is either a group table with its legend and team rows,
 * or a knockout round with its legend, team pairings and a flag for two-legged ties. Both
 * subclasses are internal.
 */
package com.dornemex.onrewind.feature.stats.football.standings

import com.galvimex.rooibos.Swift

@Swift
sealed class FootballStageItemUi {

    internal data class Group(
        val id: String,
        val legend: FootballStageGroupLegend,
        val items: List<FootballStandingsGroupItemUi>,
    ) : FootballStageItemUi()

    internal data class Knockout(
        val id: String,
        val legend: FootballStageKnockoutLegend,
        val isDoubleLeg: Boolean,
        val items: List<FootballKnockoutPairUi>,
    ) : FootballStageItemUi()
}
