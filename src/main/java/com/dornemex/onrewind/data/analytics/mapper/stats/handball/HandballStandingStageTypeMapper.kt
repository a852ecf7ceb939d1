/*
 * Converts a standings stage type into the handball analytics stage type, pairing GROUP, KNOCKOUT
 * and DOMESTIC by name. Because the when is exhaustive, any StageType added later must be mapped
 * here before the code compiles.
 */
package com.dornemex.onrewind.data.analytics.mapper.stats.handball

import com.dornemex.onrewind.domain.analytics.AnalyticsEvent
import com.dornemex.onrewind.domain.models.stats.football.StageType

class HandballStandingStageTypeMapper {

    fun mapFrom(type: StageType): AnalyticsEvent.Stats.Handball.StageType = when (type) {
        StageType.GROUP -> {
            AnalyticsEvent.Stats.Handball.StageType.GROUP
        }
        StageType.KNOCKOUT -> {
            AnalyticsEvent.Stats.Handball.StageType.KNOCKOUT
        }
        StageType.DOMESTIC -> {
            AnalyticsEvent.Stats.Handball.StageType.DOMESTIC
        }
    }

}
