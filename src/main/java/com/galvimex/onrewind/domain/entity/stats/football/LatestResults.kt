/*
 * Holds the latest results of two teams, A and B.
 */
package com.galvimex.onrewind.domain.entity.stats.football

class LatestResults(val teamAResults: TeamLatestResults, val teamBResults: TeamLatestResults)
