/*
 * Holds optional home-and-away match statistics, with possession as a Float and the rest as
 * counts, and every field defaulting to null so callers set only the statistics they have.
 */
package com.galvimex.onrewind.domain.entity.stats.football

data class GameStatsInfo(
    val possession: FloatStatInfo? = null,
    val totalShots: IntStatInfo? = null,
    val shotsOnTarget: IntStatInfo? = null,
    val corners: IntStatInfo? = null,
    val freeKicks: IntStatInfo? = null,
    val offsides: IntStatInfo? = null,
    val fouls: IntStatInfo? = null,
    val redCards: IntStatInfo? = null,
    val yellowCards: IntStatInfo? = null
) {
    companion object {
        /**
         * Shared instance with every statistic null, for games that have no stats.
         */
        val NO_STATS = GameStatsInfo()
    }
}
