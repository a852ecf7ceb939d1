/*
 * Wraps one team's GroupStandingUI row, keyed by its teamId. RoundRecyclerAdapter turns the group
 * standing layout into a GroupStandingHolder for it.
 */
package com.galvimex.onrewind.ui.stats.football.standings.adapter

import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.base.adapter.Cell
import com.galvimex.onrewind.ui.stats.football.standings.entity.GroupStandingUI

class GroupStandingCell(data: GroupStandingUI) :
    Cell<GroupStandingUI>(data.teamId, data, R.layout.onrewind_stats_standings_group_standing)
