/*
 * Bundles what one standings group shows: its names, list cells of any content type, standings
 * type, legend and filter rows.
 */
package com.galvimex.onrewind.ui.stats.cycling.page.entity

import com.galvimex.onrewind.domain.entity.stats.cycling.GroupLegend
import com.galvimex.onrewind.domain.entity.stats.cycling.StandingsType
import com.galvimex.onrewind.ui.base.adapter.Cell

data class GroupUI(
    val standingsName: String,
    val groupName: String,
    val cells: List<Cell<*>>,
    val type: StandingsType,
    val legend: GroupLegend,
    val filters: List<FilterUI>
)
