/*
 * Wraps one team's KnockoutStandingUI, keyed by teamId, for the two-leg layout. It shares its data
 * type with the single-leg cell and differs only by layout.
 */
package com.galvimex.onrewind.ui.stats.football.standings.adapter

import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.base.adapter.Cell
import com.galvimex.onrewind.ui.stats.football.standings.entity.KnockoutStandingUI

class KnockoutDoubleLegStandingCell(data: KnockoutStandingUI) :
    Cell<KnockoutStandingUI>(data.teamId, data, R.layout.onrewind_stats_standings_knockout_double_leg_item)
