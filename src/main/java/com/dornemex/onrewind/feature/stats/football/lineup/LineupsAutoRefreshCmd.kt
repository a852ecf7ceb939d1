/*
 * Polls the repository for lineups inside one coroutine on the caller's scope, dispatching each
 * result or failure as an internal input; cancelling the returned Job stops it.
 */
package com.dornemex.onrewind.feature.stats.football.lineup

import com.dornemex.kmm.gaba.base.cmd.GabaCmd
import com.dornemex.kmm.gaba.base.cmd.ResultDispatcher
import com.dornemex.onrewind.domain.repository.stats.OnRewindFootballStatsRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LineupsAutoRefreshCmd(
    private val footballStatsRepository: OnRewindFootballStatsRepository
) : GabaCmd<FootballLineupInput>() {
    // Reloads the lineups every 30 seconds until the scope is cancelled.
    override fun execute(scope: CoroutineScope, dispatcher: ResultDispatcher<FootballLineupInput>): Job = scope.launch {
        while (true) {
            try {
                val lineups = footballStatsRepository.getLineups()
                dispatcher(FootballLineupInput.Internal.DataLoaded(lineups))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                dispatcher(FootballLineupInput.Internal.Error(e))
            }
            // Runs after success and failure alike, so the first fetch is immediate and failed
            // fetches are retried.
            delay(30000)
        }
    }
}
