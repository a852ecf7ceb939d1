/*
 * Translates a lineup type from the feature layer into the handball analytics lineup type, one
 * constant to the same-named constant. The when is exhaustive, so a newly added lineup type must
 * be mapped here before the code compiles.
 */
package com.dornemex.onrewind.data.analytics.mapper.stats.handball

import com.dornemex.onrewind.domain.analytics.AnalyticsEvent
import com.dornemex.onrewind.feature.stats.football.lineup.FootballLineupType

class HandballLineupTypeMapper {

    fun mapFrom(type: FootballLineupType): AnalyticsEvent.Stats.Handball.LineupsType = when (type) {
        FootballLineupType.STARTUP -> {
            AnalyticsEvent.Stats.Handball.LineupsType.STARTUP
        }
        FootballLineupType.SUBSTITUTES -> {
            AnalyticsEvent.Stats.Handball.LineupsType.SUBSTITUTES
        }
    }

}
