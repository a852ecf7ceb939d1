/*
 * Inputs to FootballLineupFeature: Ui inputs come from user taps routed through the UI-state
 * mapper, and Internal ones carry loaded lineups or a load failure.
 */
package com.dornemex.onrewind.feature.stats.football.lineup

import com.dornemex.onrewind.domain.models.stats.football.TeamsLineups

sealed class FootballLineupInput {
    sealed class Ui : FootballLineupInput() {
        class SelectTeam(val teamId: String) : Ui()
        class SelectLineupType(val type: FootballLineupType) : Ui()
    }

    sealed class Internal : FootballLineupInput() {
        class DataLoaded(val lineups: TeamsLineups) : Internal()
        class Error(val e: Exception) : Internal()
    }
}
