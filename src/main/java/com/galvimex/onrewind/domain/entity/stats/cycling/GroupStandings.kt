/*
 * Data class bundling one group's legend, filters and standings rows; its generated equality
 * compares all six properties.
 */
package com.galvimex.onrewind.domain.entity.stats.cycling

data class GroupStandings(
    val id: String,
    val name: String,
    val standingsType: StandingsType,

    val legend: GroupLegend,

    val filters: List<Filter>,
    val standings: List<StandingsItem>
)
