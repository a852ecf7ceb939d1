/*
 * Bundles four display labels for a knockout stage legend: the name, both legs and the aggregate.
 */
package com.dornemex.onrewind.feature.stats.football.standings

import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ui.Label

@Swift
public data class FootballStageKnockoutLegend(
    val name: Label,
    val leg1: Label,
    val leg2: Label,
    val agg: Label
)
