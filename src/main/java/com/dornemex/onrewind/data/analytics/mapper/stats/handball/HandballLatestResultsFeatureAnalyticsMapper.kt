/*
 * Turns reducer steps of the latest-results feature into handball stats analytics events. Only a
 * team selection produces an event, and lifecycle inputs produce none. onReduce reads the team
 * from newState, so the event reports the selection after the reducer has applied the input.
 */
package com.dornemex.onrewind.data.analytics.mapper.stats.handball

import com.dornemex.kmm.gaba.base.feature.lifecycle.LifecycleInput
import com.dornemex.onrewind.data.analytics.AnalyticsLifecycleSingleEventMapper
import com.dornemex.onrewind.domain.analytics.AnalyticsEvent
import com.dornemex.onrewind.feature.stats.football.results.FootballLatestResultsInput
import com.dornemex.onrewind.feature.stats.football.results.FootballLatestResultsState
import com.dornemex.onrewind.feature.stats.football.util.getSelectedTeam

class HandballLatestResultsFeatureAnalyticsMapper :
    AnalyticsLifecycleSingleEventMapper<FootballLatestResultsInput, FootballLatestResultsState, Any> {

    /**
     * Every input other than SelectTeam returns null, so other UI actions in this feature send
     * nothing.
     */
    override fun onReduce(
        oldState: FootballLatestResultsState,
        input: FootballLatestResultsInput,
        newState: FootballLatestResultsState,
        outputs: List<Any>,
        id: String,
        name: String
    ): AnalyticsEvent? =
        when (input) {
            is FootballLatestResultsInput.Ui.SelectTeam -> {
                // The team comes from newState rather than oldState. If no team is selected, the
                // name becomes an empty string and the event is still sent instead of being
                // dropped.
                AnalyticsEvent.Stats.Handball.SelectLatestResultsTeam(
                    eventId = id,
                    eventName = name,
                    teamName = newState.getSelectedTeam()?.name.orEmpty()
                )
            }
            else -> null
        }

    /**
     * Always null: lifecycle changes of this screen send no event.
     */
    override fun onLifecycle(
        oldState: FootballLatestResultsState,
        input: LifecycleInput,
        newState: FootballLatestResultsState,
        outputs: List<Any>,
        id: String,
        name: String
    ): AnalyticsEvent? = null

}
