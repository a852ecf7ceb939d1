/*
 * Converts a domain standings stage type into the analytics stage type of the same name, one value
 * for one value.
 */
package com.dornemex.onrewind.data.analytics.mapper.stats.football

import com.dornemex.onrewind.domain.analytics.AnalyticsEvent
import com.dornemex.onrewind.domain.models.stats.football.StageType

class FootballStandingStageTypeMapper {

    fun mapFrom(type: StageType): AnalyticsEvent.Stats.Football.StageType {
        // This when is exhaustive with no else branch, so a new StageType value stops the build
        // until it is mapped here.
        return when (type) {
            StageType.GROUP -> AnalyticsEvent.Stats.Football.StageType.GROUP
            StageType.KNOCKOUT -> AnalyticsEvent.Stats.Football.StageType.KNOCKOUT
            StageType.DOMESTIC -> AnalyticsEvent.Stats.Football.StageType.DOMESTIC
        }
    }
}
