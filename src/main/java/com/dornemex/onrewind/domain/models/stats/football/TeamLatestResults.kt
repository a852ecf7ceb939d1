/*
 * Pairs one TeamInfo with a list of GameInfo results.
 */
package com.dornemex.onrewind.domain.models.stats.football

data class TeamLatestResults(val team: TeamInfo, val results: List<GameInfo>)
