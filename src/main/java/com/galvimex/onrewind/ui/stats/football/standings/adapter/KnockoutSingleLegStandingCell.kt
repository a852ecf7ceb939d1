/*
 * Wraps one team's KnockoutStandingUI, keyed by teamId, for the single-leg layout. It uses the
 * same data as the two-leg cell but a different layout.
 */
package com.galvimex.onrewind.ui.stats.football.standings.adapter

import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.base.adapter.Cell
import com.galvimex.onrewind.ui.stats.football.standings.entity.KnockoutStandingUI

class KnockoutSingleLegStandingCell(data: KnockoutStandingUI) :
    Cell<KnockoutStandingUI>(data.teamId, data, R.layout.onrewind_stats_standings_knockout_single_leg_item)
