/*
 * Turns inputs of the football latest-results feature into analytics events. Only a team selection
 * produces an event, built from the team chosen in the new state. Every lifecycle input and every
 * other input yields null.
 */
package com.dornemex.onrewind.data.analytics.mapper.stats.football

import com.dornemex.kmm.gaba.base.feature.lifecycle.LifecycleInput
import com.dornemex.kmm.gaba.MappableMessage
import com.dornemex.onrewind.data.analytics.AnalyticsLifecycleSingleEventMapper
import com.dornemex.onrewind.domain.analytics.AnalyticsEvent
import com.dornemex.onrewind.feature.stats.football.results.FootballLatestResultsInput
import com.dornemex.onrewind.feature.stats.football.results.FootballLatestResultsState
import com.dornemex.onrewind.feature.stats.football.util.getSelectedTeam

class FootballLatestResultsFeatureAnalyticsMapper :
    AnalyticsLifecycleSingleEventMapper<FootballLatestResultsInput, FootballLatestResultsState, MappableMessage> {
    /**
     * Lifecycle inputs never produce an event for this feature.
     */
    override fun onLifecycle(
        oldState: FootballLatestResultsState,
        input: LifecycleInput,
        newState: FootballLatestResultsState,
        outputs: List<MappableMessage>,
        id: String,
        name: String
    ): AnalyticsEvent? = null

    override fun onReduce(
        oldState: FootballLatestResultsState,
        input: FootballLatestResultsInput,
        newState: FootballLatestResultsState,
        outputs: List<MappableMessage>,
        id: String,
        name: String
    ): AnalyticsEvent? {
        // Only SelectTeam is reported. The team name is read from newState rather than oldState,
        // and an empty string is sent when getSelectedTeam returns null.
        return if (input is FootballLatestResultsInput.Ui.SelectTeam) {
            AnalyticsEvent.Stats.Football.SelectLatestResultsTeam(
                id,
                name,
                teamName = newState.getSelectedTeam()?.name ?: ""
            )
        } else {
            null
        }
    }
}
