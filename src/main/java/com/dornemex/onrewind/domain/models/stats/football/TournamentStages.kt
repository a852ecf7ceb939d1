/*
 * A tournament's stages as a list of StageInfo, as returned by getCompetition.
 */
package com.dornemex.onrewind.domain.models.stats.football

typealias TournamentStages = List<StageInfo>
