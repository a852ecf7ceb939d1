/*
 * Looks up the currently selected team or stage by matching the state's stored id against the data
 * loaded in its scene. Each lookup gives null when the scene has no data or no entry carries the
 * id; the team lookups also give null at once when no team is selected.
 */
package com.dornemex.onrewind.feature.stats.football.util

import com.dornemex.onrewind.domain.models.stats.football.LatestResults
import com.dornemex.onrewind.domain.models.stats.football.StageInfo
import com.dornemex.onrewind.domain.models.stats.football.TeamInfo
import com.dornemex.onrewind.domain.models.stats.football.TeamsLineups
import com.dornemex.onrewind.feature.stats.football.lineup.FootballLineupState
import com.dornemex.onrewind.feature.stats.football.results.FootballLatestResultsState
import com.dornemex.onrewind.feature.stats.football.standings.FootballStandingsState
import com.dornemex.onrewind.kmm.extension.getDataOrNull

/**
 * Checks team A's id before team B's, so if both teams share the selected id, team A is returned;
 * the results version below follows the same order.
 */
fun FootballLineupState.getSelectedTeam(): TeamInfo? {
    if (selectedTeamId == null) return null
    return when (val teamsScene: TeamsLineups? = scene.getDataOrNull()) {
        null -> null
        else -> when (selectedTeamId) {
            teamsScene.teamALineups.team.id -> teamsScene.teamALineups.team
            teamsScene.teamBLineups.team.id -> teamsScene.teamBLineups.team
            else -> null
        }
    }
}

fun FootballLatestResultsState.getSelectedTeam(): TeamInfo? {
    if (selectedTeamId == null) return null
    return when (val results: LatestResults? = scene.getDataOrNull()) {
        null -> null
        else -> when (selectedTeamId) {
            results.teamAResults.team.id -> results.teamAResults.team
            results.teamBResults.team.id -> results.teamBResults.team
            else -> null
        }
    }
}

fun FootballStandingsState.getSelectedStage(): StageInfo? {
    // Has no early null check: it returns the first stage whose id equals selectedStageId, so with
    // duplicate ids the earliest stage in the list wins.
    return scene.getDataOrNull()?.firstOrNull { it.id == selectedStageId }
}
