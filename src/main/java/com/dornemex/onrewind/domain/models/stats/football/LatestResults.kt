/*
 * Groups the TeamLatestResults of two teams, A and B, into one value.
 */
package com.dornemex.onrewind.domain.models.stats.football

data class LatestResults(
    val teamAResults: TeamLatestResults,
    val teamBResults: TeamLatestResults,
)
