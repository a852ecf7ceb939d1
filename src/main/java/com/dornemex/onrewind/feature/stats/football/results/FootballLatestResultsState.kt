package com.dornemex.onrewind.feature.stats.football.results

import com.dornemex.onrewind.domain.models.stats.football.LatestResults
import com.dornemex.onrewind.kmm.Scene

/**
 * Starts in Loading with no team chosen.
 */
data class FootballLatestResultsState(
    val scene: Scene<LatestResults, Exception> = Scene.Loading("football latest results"),
    val selectedTeamId: String? = null,
)
