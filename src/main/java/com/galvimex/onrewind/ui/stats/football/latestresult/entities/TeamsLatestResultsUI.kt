/*
 * Groups the recent-results data for both teams, home and away.
 */
package com.galvimex.onrewind.ui.stats.football.latestresult.entities

data class TeamsLatestResultsUI(val home: TeamLatestResultUI, val away: TeamLatestResultUI)
