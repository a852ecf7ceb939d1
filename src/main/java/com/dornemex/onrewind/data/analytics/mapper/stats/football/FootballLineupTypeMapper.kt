/*
 * Converts the lineup feature's lineup type into the matching analytics lineup type, one value for
 * one value.
 */
package com.dornemex.onrewind.data.analytics.mapper.stats.football

import com.dornemex.onrewind.domain.analytics.AnalyticsEvent
import com.dornemex.onrewind.feature.stats.football.lineup.FootballLineupType

class FootballLineupTypeMapper {

    fun mapFrom(type: FootballLineupType): AnalyticsEvent.Stats.Football.LineupsType {
        // With no else branch, any new FootballLineupType value must be mapped here before this
        // compiles.
        return when (type) {
            FootballLineupType.STARTUP -> AnalyticsEvent.Stats.Football.LineupsType.STARTUP
            FootballLineupType.SUBSTITUTES -> AnalyticsEvent.Stats.Football.LineupsType.SUBSTITUTES
        }
    }
}
