/*
 * Drives the lineup screen's state: OnAppear passes the scene through toLoading and starts
 * LineupsAutoRefreshCmd, OnDisappear cancels that command by its class, and loaded lineups or
 * failures arrive as Internal inputs that reduce folds into the scene. Ui inputs only change which
 * team and which part of the lineup are chosen. The chosen team is kept across every reload, so a
 * refresh never resets the user's pick.
 */
package com.dornemex.onrewind.feature.stats.football.lineup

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
 * The two teams' lineups, refreshed while shown; the first team is selected once they load.
 */
class FootballLineupFeature(
    private val repo: OnRewindFootballStatsRepository
) : LifecycleGabaFeature<FootballLineupState, FootballLineupOutputEvent, FootballLineupInput> {

    companion object {
        fun initialState(): FootballLineupState = FootballLineupState()
    }

    /**
     * No inputs at start; loading begins only with the OnAppear lifecycle input.
     */
    override fun initialInputs(state: FootballLineupState): List<FootballLineupInput> = emptyList()

    /**
     * The Elvis keeps a team already chosen, so only the first load, while selectedTeamId is null,
     * picks team A. An Error replaces the scene but leaves the selected team and lineup type as
     * they were.
     */
    override fun reduce(
        state: FootballLineupState,
        input: FootballLineupInput
    ): Next3<FootballLineupState, FootballLineupOutputEvent, FootballLineupInput> = when (input) {
        is FootballLineupInput.Internal.DataLoaded -> next(
            state.copy(
                scene = state.scene.toData(input.lineups),
                selectedTeamId = state.selectedTeamId ?: input.lineups.teamALineups.team.id
            )
        )
        is FootballLineupInput.Internal.Error -> next(state.copy(scene = state.scene.toError(input.e, false)))
        is FootballLineupInput.Ui.SelectTeam -> next(state.copy(selectedTeamId = input.teamId))
        is FootballLineupInput.Ui.SelectLineupType -> next(state.copy(selectedLineupType = input.type))
    }

    /**
     * Each appear starts a new refresh command and each disappear cancels it by class, pairing
     * every start with a stop.
     */
    override fun reduceLifecycleInput(
        state: FootballLineupState,
        input: LifecycleInput
    ): Next3<FootballLineupState, FootballLineupOutputEvent, FootballLineupInput> = when (input) {
        is LifecycleInput.OnAppear -> nextCmd(state.copy(scene = state.scene.toLoading()), LineupsAutoRefreshCmd(repo))
        is LifecycleInput.OnDisappear -> nextCmd(state, LineupsAutoRefreshCmd::class.cancel())
    }
}
