/*
 * Turns standings feature inputs into analytics events. Only a stage selection is reported, as the
 * selected stage's mapped type and its name. Lifecycle inputs and all other inputs yield null.
 */
package com.dornemex.onrewind.data.analytics.mapper.stats.football

import com.dornemex.kmm.gaba.base.feature.lifecycle.LifecycleInput
import com.dornemex.kmm.gaba.MappableMessage
import com.dornemex.onrewind.data.analytics.AnalyticsLifecycleSingleEventMapper
import com.dornemex.onrewind.domain.analytics.AnalyticsEvent
import com.dornemex.onrewind.feature.stats.football.standings.FootballStandingsInput
import com.dornemex.onrewind.feature.stats.football.standings.FootballStandingsState
import com.dornemex.onrewind.feature.stats.football.util.getSelectedStage

class FootballStandingsFeatureAnalyticsMapper(
    private val stageTypeMapper: FootballStandingStageTypeMapper
) :
    AnalyticsLifecycleSingleEventMapper<FootballStandingsInput, FootballStandingsState, MappableMessage> {
    /**
     * Lifecycle inputs never yield an event.
     */
    override fun onLifecycle(
        oldState: FootballStandingsState,
        input: LifecycleInput,
        newState: FootballStandingsState,
        outputs: List<MappableMessage>,
        id: String,
        name: String
    ): AnalyticsEvent? = null

    override fun onReduce(
        oldState: FootballStandingsState,
        input: FootballStandingsInput,
        newState: FootballStandingsState,
        outputs: List<MappableMessage>,
        id: String,
        name: String
    ): AnalyticsEvent? {
        return if (input is FootballStandingsInput.Ui.SelectStage) {
            // If newState has no selected stage, onReduce returns null at once. A SelectStage that
            // leaves no stage chosen therefore sends no event, rather than one with empty fields.
            val stage = newState.getSelectedStage() ?: return null
            AnalyticsEvent.Stats.Football.SelectTableStage(
                id,
                name,
                stageTypeMapper.mapFrom(stage.type),
                stageName = stage.name
            )
        } else {
            null
        }
    }
}
