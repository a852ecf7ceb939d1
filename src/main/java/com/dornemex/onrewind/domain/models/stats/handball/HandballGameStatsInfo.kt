package com.dornemex.onrewind.domain.models.stats.handball

import com.dornemex.onrewind.domain.models.stats.football.FloatStatInfo
import com.dornemex.onrewind.domain.models.stats.football.IntStatInfo

/**
 * Home and away values of each handball stat; -1 on both sides marks a stat the backend left out.
 */
data class HandballGameStatsInfo(
    val totalShotSuccess: FloatStatInfo,
    val totalshots: IntStatInfo,
    val shotsOnTarget: IntStatInfo,
    val offsides: IntStatInfo,
    val fouls: IntStatInfo,
    val redCards: IntStatInfo,
    val yellowCards: IntStatInfo,
)
