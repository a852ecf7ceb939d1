/*
 * Lists every event FootballStandingsFeature reduces. Internal events carry loaded stages with
 * both team ids, or a failure. Ui events carry a selected stage id.
 */
package com.dornemex.onrewind.feature.stats.football.standings

import com.dornemex.onrewind.domain.models.stats.football.StageInfo

sealed class FootballStandingsInput {
    sealed class Internal : FootballStandingsInput() {
        class DataLoaded(
            val stages: List<StageInfo>,
            val homeTeamId: String,
            val awayTeamId: String
        ) : Internal()

        class Error(val e: Exception) : Internal()
    }

    sealed class Ui : FootballStandingsInput() {
        class SelectStage(val stageId: String) : Ui()
    }
}
