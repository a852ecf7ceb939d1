/*
 * Holds the two team entries, teamA and teamB, that are shown together as one knockout pairing.
 */
package com.dornemex.onrewind.feature.stats.football.standings

import com.galvimex.rooibos.Swift

@Swift
data class FootballKnockoutPairUi(
    val teamA: FootballStandingsKnockoutItemUi,
    val teamB: FootballStandingsKnockoutItemUi,
)
