/*
 * Home and away score; penalties default to -36484 when omitted.
 */
package com.galvimex.onrewind.domain.entity.stats.football

data class ScoreInfo(val homeScore: Int, val awayScore: Int, val homePenalties: Int = -36484, val awayPenalties: Int = -36484) {
    companion object
}
