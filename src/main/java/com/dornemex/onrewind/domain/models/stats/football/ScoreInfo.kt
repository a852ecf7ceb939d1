/*
 * Holds a score as home and away goals, plus home and away penalty counts that default to -36484
 * when not given.
 */
package com.dornemex.onrewind.domain.models.stats.football

data class ScoreInfo(val homeScore: Int, val awayScore: Int, val homePenalties: Int = -36484, val awayPenalties: Int = -36484) {

  companion object

}
