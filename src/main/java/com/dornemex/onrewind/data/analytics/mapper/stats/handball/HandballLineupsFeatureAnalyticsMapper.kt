/*
 * Emits handball analytics events when the user changes the lineup type or the team in the lineup
 * feature. The selected type is converted with HandballLineupTypeMapper. Both events carry the
 * lineup type and team name read from newState, so each reports the full selection after the
 * change. Lifecycle inputs and other UI inputs yield no event.
 */
package com.dornemex.onrewind.data.analytics.mapper.stats.handball

import com.dornemex.kmm.gaba.base.feature.lifecycle.LifecycleInput
import com.dornemex.onrewind.data.analytics.AnalyticsLifecycleSingleEventMapper
import com.dornemex.onrewind.domain.analytics.AnalyticsEvent
import com.dornemex.onrewind.feature.stats.football.lineup.FootballLineupInput
import com.dornemex.onrewind.feature.stats.football.lineup.FootballLineupState
import com.dornemex.onrewind.feature.stats.football.util.getSelectedTeam

class HandballLineupsFeatureAnalyticsMapper(
    private val lineupMapper: HandballLineupTypeMapper
) :
    AnalyticsLifecycleSingleEventMapper<FootballLineupInput, FootballLineupState, Any> {

    override fun onReduce(
        oldState: FootballLineupState,
        input: FootballLineupInput,
        newState: FootballLineupState,
        outputs: List<Any>,
        id: String,
        name: String
    ): AnalyticsEvent? =
        when (input) {
            is FootballLineupInput.Ui.SelectLineupType -> {
                // The lineup type is read from newState.selectedLineupType, the value after the
                // reducer handled this input. A missing team gives an empty team name, not a
                // skipped event.
                AnalyticsEvent.Stats.Handball.SelectLineupType(
                    eventId = id,
                    eventName = name,
                    lineupsType = lineupMapper.mapFrom(newState.selectedLineupType),
                    teamName = newState.getSelectedTeam()?.name.orEmpty()
                )
            }
            is FootballLineupInput.Ui.SelectTeam -> {
                // Carries the same fields as the lineup-type event, so a team switch also records
                // which lineup type was showing at that moment.
                AnalyticsEvent.Stats.Handball.SelectLineupsTeam(
                    eventId = id,
                    eventName = name,
                    lineupsType = lineupMapper.mapFrom(newState.selectedLineupType),
                    teamName = newState.getSelectedTeam()?.name.orEmpty()
                )
            }
            else -> null
        }

    /**
     * Always null: opening or closing the lineup screen sends no analytics event.
     */
    override fun onLifecycle(
        oldState: FootballLineupState,
        input: LifecycleInput,
        newState: FootballLineupState,
        outputs: List<Any>,
        id: String,
        name: String
    ): AnalyticsEvent? = null

}
