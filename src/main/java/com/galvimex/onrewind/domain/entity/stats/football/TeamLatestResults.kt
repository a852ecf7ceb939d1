/*
 * Pairs one team with a list of its recent games.
 */
package com.galvimex.onrewind.domain.entity.stats.football

data class TeamLatestResults(val team: TeamInfo, val results: List<GameInfo>)
