/*
 * Drives the football game stats screen as a reducer over a state that holds a Scene of GameInfo.
 * Appearing sets the scene to loading and starts GameInfoAutoRefreshCmd with the repository, and
 * disappearing cancels that command by its class. Internal inputs then move the scene to data or
 * to error. No initial inputs are queued, so nothing loads until the appear event arrives.
 */
package com.dornemex.onrewind.feature.stats.football.game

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

import kotlinx.coroutines.CoroutineScope

class FootballGameStatsFeature(private val repo: OnRewindFootballStatsRepository) : LifecycleGabaFeature<FootballGameStatsState, FootballGameStatsOutputEvent, FootballGameStatsInput> {

    companion object {
        fun initialState(): FootballGameStatsState = FootballGameStatsState()
    }

    override fun initialInputs(state: FootballGameStatsState): List<FootballGameStatsInput> = emptyList()

    /**
     * Each branch replaces only the scene through copy, and neither branch issues a command.
     */
    override fun reduce(state: FootballGameStatsState, input: FootballGameStatsInput): Next3<FootballGameStatsState, FootballGameStatsOutputEvent, FootballGameStatsInput> {
        return when(input) {
            is FootballGameStatsInput.Internal.DataLoaded -> next(state.copy(scene = state.scene.toData(input.info)))
            is FootballGameStatsInput.Internal.Error -> next(state.copy(scene = state.scene.toError(input.e, false)))
        }
    }

    /**
     * Disappearing leaves the state unchanged, so the last data or error stays in the scene until
     * the next appear resets it to loading.
     */
    override fun reduceLifecycleInput(state: FootballGameStatsState, input: LifecycleInput): Next3<FootballGameStatsState, FootballGameStatsOutputEvent, FootballGameStatsInput> {
        return when(input) {
            is LifecycleInput.OnAppear -> nextCmd(state.copy(scene = state.scene.toLoading()), GameInfoAutoRefreshCmd(repo))
            is LifecycleInput.OnDisappear -> nextCmd(state, GameInfoAutoRefreshCmd::class.cancel())
        }
    }

    override fun doOnCancel(scope: CoroutineScope, state: FootballGameStatsState) {
        super.doOnCancel(scope, state)
    }
}
