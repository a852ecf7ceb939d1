/*
 * Pairs one team's identity with the list cells for its recent matches.
 */
package com.galvimex.onrewind.ui.stats.football.latestresult.entities

import com.galvimex.onrewind.ui.base.adapter.Cell

data class TeamLatestResultUI(val teamInfo: TeamInfoUI, val matches: List<Cell<*>>)
