/*
 * Turns lineup feature inputs into analytics events. Choosing a lineup type and choosing a team
 * each yield their own event type. Both carry the lineup type, mapped through
 * FootballLineupTypeMapper, and the selected team name read from the new state. Lifecycle inputs
 * and all other inputs yield null.
 */
package com.dornemex.onrewind.data.analytics.mapper.stats.football

import com.dornemex.kmm.gaba.base.feature.lifecycle.LifecycleInput
import com.dornemex.kmm.gaba.MappableMessage
import com.dornemex.onrewind.data.analytics.AnalyticsLifecycleSingleEventMapper
import com.dornemex.onrewind.domain.analytics.AnalyticsEvent
import com.dornemex.onrewind.feature.stats.football.lineup.FootballLineupInput
import com.dornemex.onrewind.feature.stats.football.lineup.FootballLineupState
import com.dornemex.onrewind.feature.stats.football.util.getSelectedTeam

class FootballLineupsFeatureAnalyticsMapper(
    private val lineupMapper: FootballLineupTypeMapper
) :
    AnalyticsLifecycleSingleEventMapper<FootballLineupInput, FootballLineupState, MappableMessage> {
    /**
     * No lifecycle input produces an event here.
     */
    override fun onLifecycle(
        oldState: FootballLineupState,
        input: LifecycleInput,
        newState: FootballLineupState,
        outputs: List<MappableMessage>,
        id: String,
        name: String
    ): AnalyticsEvent? = null

    override fun onReduce(
        oldState: FootballLineupState,
        input: FootballLineupInput,
        newState: FootballLineupState,
        outputs: List<MappableMessage>,
        id: String,
        name: String
    ): AnalyticsEvent? {
        // Both handled inputs send the same pair of values. So a team change also reports the
        // current lineup type, and a lineup type change also reports the current team. A missing
        // team becomes an empty string.
        return when (input) {
            is FootballLineupInput.Ui.SelectLineupType -> {
                AnalyticsEvent.Stats.Football.SelectLineupType(
                    id,
                    name,
                    lineupMapper.mapFrom(newState.selectedLineupType),
                    newState.getSelectedTeam()?.name ?: ""
                )

            }
            is FootballLineupInput.Ui.SelectTeam -> {
                AnalyticsEvent.Stats.Football.SelectLineupsTeam(
                    id,
                    name,
                    lineupMapper.mapFrom(newState.selectedLineupType),
                    newState.getSelectedTeam()?.name ?: ""
                )
            }
            else -> {
                null
            }
        }
    }
}
