package com.dornemex.onrewind.feature.stats.football.standings

import com.dornemex.onrewind.domain.models.stats.football.StageInfo

/**
 * Internal inputs carry load results or failures; Ui inputs carry user choices, here selecting a
 * stage by id.
 */
internal sealed class FootballStandingsInput {
    internal sealed class Internal : FootballStandingsInput() {
        internal class DataLoaded(
            val stages: List<StageInfo>,
            val homeTeamId: String,
            val awayTeamId: String
        ) : Internal()

        internal class Error(val e: Exception) : Internal()
    }

    internal sealed class Ui : FootballStandingsInput() {
        internal class SelectStage(val stageId: String) : Ui()
    }
}
