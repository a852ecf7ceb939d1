/*
 * Inputs of FootballLatestResultsFeature: SelectTeam comes from the team toggle through the
 * mapper, and Internal inputs carry loaded results or a load failure.
 */
package com.dornemex.onrewind.feature.stats.football.results

import com.dornemex.onrewind.domain.models.stats.football.LatestResults

sealed class FootballLatestResultsInput {
    sealed class Ui : FootballLatestResultsInput() {
        class SelectTeam(val teamId: String) : Ui()
    }

    sealed class Internal : FootballLatestResultsInput() {
        class DataLoaded(val results: LatestResults) : Internal()
        class Error(val e: Exception) : Internal()
    }
}
