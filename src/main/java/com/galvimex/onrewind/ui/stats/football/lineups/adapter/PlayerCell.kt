/*
 * Wraps a player as a list cell keyed by shirt number followed by name, using the player row
 * layout.
 */
package com.galvimex.onrewind.ui.stats.football.lineups.adapter

import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.base.adapter.Cell
import com.galvimex.onrewind.ui.stats.football.lineups.entity.PlayerInfoUI

class PlayerCell(data: PlayerInfoUI) : Cell<PlayerInfoUI>(data.shirtNumber + data.name, data, R.layout.onrewind_stats_player_list_item)
