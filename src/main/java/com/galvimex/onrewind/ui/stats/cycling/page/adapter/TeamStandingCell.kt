/*
 * Wraps one team standing in a Cell that takes its id from the row. Its team layout selects
 * CyclingStandingsAdapter's team holder.
 */
package com.galvimex.onrewind.ui.stats.cycling.page.adapter

import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.base.adapter.Cell
import com.galvimex.onrewind.ui.stats.cycling.page.entity.TeamStandingItemUI

class TeamStandingCell(
    data: TeamStandingItemUI
) : Cell<TeamStandingItemUI>(
    id = data.id,
    data = data,
    layoutResId = R.layout.onrewind_stats_cycling_standings_team
)
