/*
 * Pairs the stage list with a set of team strings to highlight, where duplicates collapse.
 */
package com.dornemex.onrewind.domain.models.stats.football

data class CompetitionStandings(val stages: List<StageInfo>, val teamsToHighlight: Set<String>)
