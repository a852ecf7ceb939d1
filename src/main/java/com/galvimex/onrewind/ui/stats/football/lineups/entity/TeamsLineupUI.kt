/*
 * Pairs the home and away teams' info with each side's lineup.
 */
package com.galvimex.onrewind.ui.stats.football.lineups.entity

import com.galvimex.onrewind.ui.stats.football.latestresult.entities.TeamInfoUI

/**
 * Each side's TeamInfoUI and TeamLineupUI sit in separate fields rather than being nested
 * together.
 */
data class TeamsLineupUI(val homeTeam: TeamInfoUI,
                         val awayTeam: TeamInfoUI,
                         val homeLineupUI: TeamLineupUI,
                         val awayLineupUI: TeamLineupUI)
