package com.dornemex.onrewind.feature.stats.football.lineup

import com.galvimex.rooibos.Swift

/**
 * Which part of a team's lineup is shown: the starting players or the substitutes.
 */
@Swift
enum class FootballLineupType {
    STARTUP,
    SUBSTITUTES
}
