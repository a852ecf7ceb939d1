/*
 * Runs as a single coroutine in the given scope, and the returned Job is what stops the loop. Each
 * cycle ends in exactly one dispatch, either DataLoaded with the stats or Error with the
 * exception.
 */
package com.dornemex.onrewind.feature.stats.football.game

import com.dornemex.kmm.gaba.base.cmd.GabaCmd
import com.dornemex.kmm.gaba.base.cmd.ResultDispatcher
import com.dornemex.onrewind.domain.repository.stats.OnRewindFootballStatsRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Loads the game stats, then again every 30 seconds until cancelled; a failed load reports Error
 * and is retried on the next cycle.
 */
class GameInfoAutoRefreshCmd(
    private val footballStatsRepository: OnRewindFootballStatsRepository
) : GabaCmd<FootballGameStatsInput>() {
    override fun execute(
        scope: CoroutineScope,
        dispatcher: ResultDispatcher<FootballGameStatsInput>
    ): Job = scope.launch {
        while (true) {
            try {
                dispatcher(FootballGameStatsInput.Internal.DataLoaded(footballStatsRepository.getGameStats()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                dispatcher(FootballGameStatsInput.Internal.Error(e))
            }
            // The wait starts only after the load has finished, so the time between loads is 30
            // seconds plus the load time. The delay is also where a cancelled job stops while
            // idle.
            delay(30000L)
        }
    }
}
