/*
 * Drives the latest-results state: OnAppear passes the scene through toLoading and starts
 * LatestResultAutoRefreshCmd, OnDisappear cancels that command by class, and loaded results or
 * failures arrive as Internal inputs that reduce folds into the scene. The only user input is
 * picking a team, and that pick is kept across every reload rather than reset.
 */
package com.dornemex.onrewind.feature.stats.football.results

import com.dornemex.kmm.gaba.base.cmd.cancel
import com.dornemex.kmm.gaba.base.feature.lifecycle.LifecycleGabaFeature
import com.dornemex.kmm.gaba.base.feature.lifecycle.LifecycleInput
import com.dornemex.kmm.gaba.base.next3.Next3
import com.dornemex.kmm.gaba.base.next3.next
import com.dornemex.kmm.gaba.base.next3.nextCmd
import com.dornemex.onrewind.domain.repository.stats.OnRewindFootballStatsRepository
import com.dornemex.onrewind.kmm.extension.toData
import com.dornemex.onrewind.kmm.extension.toError
import com.dornemex.onrewind.kmm.extension.toLoading

/**
 * The latest results of both teams, refreshed while shown; the first team is selected once they
 * load.
 */
class FootballLatestResultsFeature(
    private val repo: OnRewindFootballStatsRepository
) : LifecycleGabaFeature<FootballLatestResultsState, FootballLatestResultsOutputEvent, FootballLatestResultsInput> {

    companion object {
        fun initialState(): FootballLatestResultsState = FootballLatestResultsState()
    }

    /**
     * Nothing is loaded at start; the refresh begins with the first OnAppear.
     */
    override fun initialInputs(state: FootballLatestResultsState): List<FootballLatestResultsInput> = emptyList()

    /**
     * On DataLoaded the Elvis keeps a team the user already chose and selects team A only while
     * selectedTeamId is null; an Error replaces the scene but keeps the selected team.
     */
    override fun reduce(
        state: FootballLatestResultsState,
        input: FootballLatestResultsInput
    ): Next3<FootballLatestResultsState, FootballLatestResultsOutputEvent, FootballLatestResultsInput> = when (input) {
        is FootballLatestResultsInput.Internal.DataLoaded -> next(
            state.copy(
                scene = state.scene.toData(input.results),
                selectedTeamId = state.selectedTeamId ?: input.results.teamAResults.team.id
            )
        )
        is FootballLatestResultsInput.Internal.Error -> next(state.copy(scene = state.scene.toError(input.e, false)))
        is FootballLatestResultsInput.Ui.SelectTeam -> next(state.copy(selectedTeamId = input.teamId))
    }

    /**
     * Every appear starts a fresh refresh command and every disappear cancels it by class, pairing
     * each start with a stop.
     */
    override fun reduceLifecycleInput(
        state: FootballLatestResultsState,
        input: LifecycleInput
    ): Next3<FootballLatestResultsState, FootballLatestResultsOutputEvent, FootballLatestResultsInput> = when (input) {
        is LifecycleInput.OnAppear -> nextCmd(state.copy(scene = state.scene.toLoading()), LatestResultAutoRefreshCmd(repo))
        is LifecycleInput.OnDisappear -> nextCmd(state, LatestResultAutoRefreshCmd::class.cancel())
    }
}
