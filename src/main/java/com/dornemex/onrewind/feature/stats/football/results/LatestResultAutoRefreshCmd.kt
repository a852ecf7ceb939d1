/*
 * Polls the football stats repository for the latest results in an endless loop inside the
 * caller's scope and dispatches each outcome as a DataLoaded or Error input. A failed fetch is
 * reported and polling continues. Cancelling the returned Job ends the loop.
 */
package com.dornemex.onrewind.feature.stats.football.results

import com.dornemex.kmm.gaba.base.cmd.GabaCmd
import com.dornemex.kmm.gaba.base.cmd.ResultDispatcher
import com.dornemex.onrewind.domain.repository.stats.OnRewindFootballStatsRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keeps the latest results fresh. Repeatedly fetches them every 30 seconds and
 * dispatches either the loaded results or the error.
 */
internal class LatestResultAutoRefreshCmd(
    private val footballStatsRepository: OnRewindFootballStatsRepository,
) : GabaCmd<FootballLatestResultsInput>() {

    override fun execute(scope: CoroutineScope, dispatcher: ResultDispatcher<FootballLatestResultsInput>): Job {
        return scope.launch {
            while (true) {
                try {
                    val results = footballStatsRepository.getLatestResults()
                    dispatcher.invoke(FootballLatestResultsInput.Internal.DataLoaded(results))
                } catch (error: CancellationException) {
                    // Rethrown so that cancellation stops the loop instead of being caught below
                    // and dispatched as an Error.
                    throw error
                } catch (error: Exception) {
                    dispatcher.invoke(FootballLatestResultsInput.Internal.Error(error))
                }
                // Runs after success and after failure, so each fetch starts 30 seconds after the
                // previous one ends.
                delay(REFRESH_INTERVAL_MILLIS)
            }
        }
    }

    private companion object {
        const val REFRESH_INTERVAL_MILLIS = 30_000L
    }
}
