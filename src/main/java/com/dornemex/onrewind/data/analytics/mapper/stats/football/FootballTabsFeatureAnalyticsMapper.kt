/*
 * Turns a tab selection in the football stats tabs feature into a page-view analytics event for
 * that tab. The event is filled from whatever the nested lineup, standings or latest-results state
 * inside the new state holds. Only onReduce is implemented, and any input other than SelectTab
 * yields null.
 */
package com.dornemex.onrewind.data.analytics.mapper.stats.football

import com.dornemex.kmm.gaba.MappableMessage
import com.dornemex.onrewind.data.analytics.AnalyticsSingleEventMapper
import com.dornemex.onrewind.domain.analytics.AnalyticsEvent
import com.dornemex.onrewind.feature.stats.football.tabs.FootballStatsTab
import com.dornemex.onrewind.feature.stats.football.tabs.FootballTabsInput
import com.dornemex.onrewind.feature.stats.football.tabs.FootballTabsState
import com.dornemex.onrewind.feature.stats.football.util.getSelectedStage
import com.dornemex.onrewind.feature.stats.football.util.getSelectedTeam

class FootballTabsFeatureAnalyticsMapper(
    private val lineupTypeMapper: FootballLineupTypeMapper,
    private val stageTypeMapper: FootballStandingStageTypeMapper
) :
    AnalyticsSingleEventMapper<FootballTabsInput, FootballTabsState, MappableMessage> {
    override fun onReduce(
        oldState: FootballTabsState,
        input: FootballTabsInput,
        newState: FootballTabsState,
        outputs: List<MappableMessage>,
        id: String,
        name: String
    ): AnalyticsEvent? {
        return if (input is FootballTabsInput.Ui.SelectTab) {
            // There is no else branch, so every FootballStatsTab must map to a page event. A new
            // tab stops the build until it is handled here.
            when (input.tab) {
                FootballStatsTab.GAME -> {
                    AnalyticsEvent.Stats.Football.Page.GameStats(
                        id, name
                    )
                }

                // Both lineup tabs send the same event. When lineupState is null, or it has no
                // selected team, the matching field is sent as null, not as the empty string that
                // the lineups mapper uses.
                FootballStatsTab.LINEUPS, FootballStatsTab.LINEUPS_WITH_MAP -> {
                    AnalyticsEvent.Stats.Football.Page.Lineups(
                        id,
                        name,
                        newState.lineupState?.selectedLineupType?.let { lineupTypeMapper.mapFrom(it) },
                        newState.lineupState?.getSelectedTeam()?.name,
                    )
                }

                FootballStatsTab.STANDINGS -> {
                    // with binds the possibly null selected stage as this. When standingsState is
                    // null or no stage is chosen, the Table event still goes out, with a null type
                    // and a null name.
                    with(newState.standingsState?.getSelectedStage()) {
                        AnalyticsEvent.Stats.Football.Page.Table(
                            id,
                            name,
                            this?.type?.let { stageTypeMapper.mapFrom(it) },
                            this?.name
                        )
                    }
                }

                FootballStatsTab.LATEST_RESULTS -> {
                    // A null latestResultState or no selected team sends a null team name.
                    AnalyticsEvent.Stats.Football.Page.LatestResults(
                        id,
                        name,
                        newState.latestResultState?.getSelectedTeam()?.name
                    )
                }
            }
        } else null
    }
}
