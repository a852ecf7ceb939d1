package com.dornemex.onrewind.feature.stats.football.results

import com.galvimex.rooibos.Swift
import com.dornemex.onrewind.feature.stats.common.entity.TeamToggleUi

/**
 * The team picker and the selected team's latest games.
 */
@Swift
data class FootballLatestResultsUi(
    val teamToggle: TeamToggleUi,
    val matches: List<FootballLatestResultItemUi>,
)
