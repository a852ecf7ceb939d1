/*
 * Holds the standings feature's internal state: a loading scene of stage infos or an exception,
 * both team ids and the chosen stage.
 */
package com.dornemex.onrewind.feature.stats.football.standings

import com.dornemex.onrewind.domain.models.stats.football.StageInfo
import com.dornemex.onrewind.kmm.Scene

/**
 * Every field has a default, so a no-argument instance starts in Loading with no teams or stage
 * selected.
 */
data class FootballStandingsState(

    val scene: Scene<List<StageInfo>, Exception> = Scene.Loading("football standings"),

    val homeTeamId: String? = null,

    val awayTeamId: String? = null,

    val selectedStageId: String? = null,

)
