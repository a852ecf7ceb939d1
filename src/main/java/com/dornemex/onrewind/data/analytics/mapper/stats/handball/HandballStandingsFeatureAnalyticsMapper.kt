/*
 * Produces a handball table-stage analytics event when the user picks a stage in the standings
 * feature. The stage's type is converted with HandballStandingStageTypeMapper, and its name is
 * passed through unchanged. All other UI inputs and every lifecycle input give null.
 */
package com.dornemex.onrewind.data.analytics.mapper.stats.handball

import com.dornemex.kmm.gaba.base.feature.lifecycle.LifecycleInput
import com.dornemex.onrewind.data.analytics.AnalyticsLifecycleSingleEventMapper
import com.dornemex.onrewind.domain.analytics.AnalyticsEvent
import com.dornemex.onrewind.feature.stats.football.standings.FootballStandingsInput
import com.dornemex.onrewind.feature.stats.football.standings.FootballStandingsState
import com.dornemex.onrewind.feature.stats.football.util.getSelectedStage

class HandballStandingsFeatureAnalyticsMapper(
    private val stageTypeMapper: HandballStandingStageTypeMapper
) :
    AnalyticsLifecycleSingleEventMapper<FootballStandingsInput, FootballStandingsState, Any> {

    override fun onReduce(
        oldState: FootballStandingsState,
        input: FootballStandingsInput,
        newState: FootballStandingsState,
        outputs: List<Any>,
        id: String,
        name: String
    ): AnalyticsEvent? =
        when (input) {
            is FootballStandingsInput.Ui.SelectStage -> {
                // If newState has no selected stage, the let block is skipped and the result is
                // null. So, unlike the team events, no event with empty fields is sent.
                newState.getSelectedStage()?.let {
                    AnalyticsEvent.Stats.Handball.SelectTableStage(
                        eventId = id,
                        eventName = name,
                        stageType = stageTypeMapper.mapFrom(it.type),
                        stageName = it.name
                    )
                }
            }
            else -> {
                null
            }
        }

    /**
     * Lifecycle changes of the standings screen never produce an event.
     */
    override fun onLifecycle(
        oldState: FootballStandingsState,
        input: LifecycleInput,
        newState: FootballStandingsState,
        outputs: List<Any>,
        id: String,
        name: String
    ): AnalyticsEvent? = null

}
