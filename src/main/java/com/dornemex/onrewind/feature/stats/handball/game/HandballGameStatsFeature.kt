/*
 * Drives the handball game stats screen as a reducer over state, lifecycle and internal events.
 * Appearing marks the scene as loading and starts an auto-refresh command built on the repository,
 * and disappearing cancels that command by its class. The command's results come back as internal
 * inputs: loaded data replaces the scene content, while errors leave the state untouched. None of
 * the reducers emits an output event.
 */
package com.dornemex.onrewind.feature.stats.handball.game

import com.dornemex.kmm.gaba.base.cmd.cancel
import com.dornemex.kmm.gaba.base.feature.lifecycle.LifecycleInput
import com.dornemex.kmm.gaba.base.feature.lifecycle.dsl.LifecycleDslFeature
import com.dornemex.kmm.gaba.base.next3.Next3
import com.dornemex.onrewind.kmm.extension.toData
import com.dornemex.onrewind.kmm.extension.toLoading
import com.dornemex.onrewind.domain.repository.stats.OnRewindHandballStatsRepository

@Suppress("UNCHECKED_CAST")
class HandballGameStatsFeature constructor(
    private val repo: OnRewindHandballStatsRepository,
) : LifecycleDslFeature<HandballGameStatsState, HandballGameStatsInputEvent, HandballGameStatsOutputEvent>() {

    companion object {
        /**
         * The default state already holds a Loading scene, so the screen shows loading before the
         * first OnAppear arrives.
         */
        fun initialState(): HandballGameStatsState = HandballGameStatsState()
    }

    /**
     * The scene has no error form: a failed load keeps what is shown until the next refresh.
     */
    override fun reduce(
        state: HandballGameStatsState,
        input: HandballGameStatsInputEvent
    ): Next3<HandballGameStatsState, HandballGameStatsOutputEvent, HandballGameStatsInputEvent> = when (input) {
        is HandballGameStatsInputEvent.Internal.DataLoaded -> Next3(state.copy(scene = state.scene.toData(input.info)))
        is HandballGameStatsInputEvent.Internal.Error -> Next3(state)
    }

    /**
     * Loads and refreshes only while shown.
     */
    override fun reduceLifecycleInput(
        state: HandballGameStatsState,
        input: LifecycleInput
    ): Next3<HandballGameStatsState, HandballGameStatsOutputEvent, HandballGameStatsInputEvent> = when (input) {
        is LifecycleInput.OnAppear -> Next3(state.copy(scene = state.scene.toLoading()), listOf(HandballGameInfoAutoRefreshCmd(repo)))
        is LifecycleInput.OnDisappear -> Next3(state, listOf(HandballGameInfoAutoRefreshCmd::class.cancel()))
    }
}
