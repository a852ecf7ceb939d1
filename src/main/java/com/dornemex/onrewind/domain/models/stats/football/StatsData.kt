/*
 * Bundles the stats for one event: its config, plus game info, lineups, stage tables and latest
 * results.
 */
package com.dornemex.onrewind.domain.models.stats.football

import com.dornemex.onrewind.domain.models.SportExternalEventConfig

/**
 * Only eventConfig is required, and the other four fields may each be null.
 */
data class StatsData(val eventConfig: SportExternalEventConfig,
                     val gameInfo: GameInfo?,
                     val lineups: TeamsLineups?,
                     val table: List<StageInfo>?,
                     val latestResults: LatestResults?)
