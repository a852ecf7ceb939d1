/*
 * A group-table header row that passes the same title string as both the cell's key and its data,
 * shown by LegendHolder.
 */
package com.galvimex.onrewind.ui.stats.football.standings.adapter

import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.base.adapter.Cell

class GroupLegendCell(title: String) :
    Cell<String>(title, title, R.layout.onrewind_stats_standings_group_legend)
