/*
 * The header row for two-leg knockout tables; its title is both the cell's key and its data, bound
 * by LegendHolder.
 */
package com.galvimex.onrewind.ui.stats.football.standings.adapter

import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.base.adapter.Cell

class KnockoutDoubleLegLegendCell(title: String) :
    Cell<String>(title, title, R.layout.onrewind_stats_standings_knockout_double_leg_legend)
