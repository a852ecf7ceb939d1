/*
 * One lineup page: its player cells, an icon-display flag and a title resource id.
 */
package com.galvimex.onrewind.ui.stats.football.lineups.entity

import com.galvimex.onrewind.ui.stats.football.lineups.adapter.PlayerCell

data class LineupPage(val players: List<PlayerCell>, val displayIcons: Boolean, val titleResId: Int)
