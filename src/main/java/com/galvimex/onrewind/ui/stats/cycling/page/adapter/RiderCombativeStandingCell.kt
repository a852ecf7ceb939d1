/*
 * Wraps one rider standing in a Cell that takes its id from the row. Its combative-standings
 * layout is bound through CyclingStandingsAdapter's rider holder.
 */
package com.galvimex.onrewind.ui.stats.cycling.page.adapter

import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.base.adapter.Cell
import com.galvimex.onrewind.ui.stats.cycling.page.entity.RiderResultStandingItemUI

class RiderCombativeStandingCell(
    data: RiderResultStandingItemUI
) : Cell<RiderResultStandingItemUI>(
    id = data.id,
    data = data,
    layoutResId = R.layout.onrewind_stats_cycling_standings_rider_combative
)
