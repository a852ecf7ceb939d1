/*
 * Bundles an event config with its stats sections; all four sections are nullable, so check before
 * use.
 */
package com.galvimex.onrewind.domain.entity.stats.football

import com.galvimex.onrewind.domain.entity.SportEventConfig

data class StatsData(val eventConfig: SportEventConfig,
                     val gameInfo: GameInfo?,
                     val lineups: TeamsLineups?,
                     val table: List<StageInfo>?,
                     val latestResults: LatestResults?)
