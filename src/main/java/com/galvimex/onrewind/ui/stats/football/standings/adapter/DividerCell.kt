/*
 * A divider row that carries no data: its key is "divider " plus the given id, and
 * RoundRecyclerAdapter shows it with a SpaceHolder.
 */
package com.galvimex.onrewind.ui.stats.football.standings.adapter

import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.base.adapter.Cell

class DividerCell(id: String) : Cell<Unit>("divider $id", Unit, R.layout.onrewind_stats_standings_divider)
