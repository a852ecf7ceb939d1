/*
 * Reduces standings inputs into FootballStandingsState. OnAppear moves the scene to loading and
 * starts a StandingsAutoRefreshCmd built on the repository, and OnDisappear cancels it. Loaded
 * results or failures arrive as Internal inputs, which switch the scene to data or error. A UI
 * stage choice changes only selectedStageId.
 */
package com.dornemex.onrewind.feature.stats.football.standings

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

internal class FootballStandingsFeature(
    private val repo: OnRewindFootballStatsRepository
) : LifecycleGabaFeature<FootballStandingsState, FootballStandingsOutputEvent, FootballStandingsInput> {

    /**
     * Empty, so nothing loads until the lifecycle delivers OnAppear.
     */
    override fun initialInputs(
        state: FootballStandingsState
    ): List<FootballStandingsInput> = emptyList()

    /**
     * Each branch returns a copied state and issues no command.
     */
    override fun reduce(
        state: FootballStandingsState,
        input: FootballStandingsInput
    ): Next3<FootballStandingsState, FootballStandingsOutputEvent, FootballStandingsInput> = when (input) {
        is FootballStandingsInput.Internal.DataLoaded -> state.copy(
            scene = state.scene.toData(input.stages),
            homeTeamId = input.homeTeamId,
            awayTeamId = input.awayTeamId,
            // Keeps the current stage selection, otherwise falls back to the first stage
            selectedStageId = state.selectedStageId ?: input.stages.firstOrNull()?.id
        ).next()

        is FootballStandingsInput.Internal.Error -> state.copy(
            scene = state.scene.toError(input.e, false)
        ).next()

        is FootballStandingsInput.Ui.SelectStage -> state.copy(
            selectedStageId = input.stageId
        ).next()
    }

    /**
     * Both branches issue a command; only OnAppear changes the state.
     */
    override fun reduceLifecycleInput(
        state: FootballStandingsState,
        input: LifecycleInput
    ): Next3<FootballStandingsState, FootballStandingsOutputEvent, FootballStandingsInput> = when (input) {
        is LifecycleInput.OnAppear -> nextCmd(
            state = state.copy(
                scene = state.scene.toLoading(false)
            ),
            cmd = StandingsAutoRefreshCmd(repo)
        )

        is LifecycleInput.OnDisappear -> nextCmd(
            state = state,
            cmd = StandingsAutoRefreshCmd::class.cancel()
        )
    }

    companion object {
        /**
         * Starts from the state's default values; the first OnAppear then sets the loading scene.
         */
        fun initialState(): FootballStandingsState = FootballStandingsState()
    }
}
