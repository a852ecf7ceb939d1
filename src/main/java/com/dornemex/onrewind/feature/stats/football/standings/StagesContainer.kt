/*
 * Holds the list of football stage entries shown in standings.
 */
package com.dornemex.onrewind.feature.stats.football.standings

import com.galvimex.rooibos.Swift

@Swift
data class StagesContainer(val stages: List<FootballStageInfoUi>)
