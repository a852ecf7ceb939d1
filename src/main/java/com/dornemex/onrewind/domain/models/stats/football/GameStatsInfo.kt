/*
 * Per-game statistics where every field defaults to null, so callers set only the stats they have.
 */
package com.dornemex.onrewind.domain.models.stats.football

data class GameStatsInfo(
    val possession: FloatStatInfo? = null,
    val totalShots: IntStatInfo? = null,
    val shotsOnTarget: IntStatInfo? = null,
    val corners: IntStatInfo? = null,
    val freeKicks: IntStatInfo? = null,
    val offsides: IntStatInfo? = null,
    val fouls: IntStatInfo? = null,
    val redCards: IntStatInfo? = null,
    val yellowCards: IntStatInfo? = null,
) {
    companion object {
        /**
         * Shared all-null instance, equal to any GameStatsInfo built with no arguments.
         */
        val NO_STATS = GameStatsInfo()
    }
}
