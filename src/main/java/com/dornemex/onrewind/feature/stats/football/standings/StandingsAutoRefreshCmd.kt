/*
 * Polls the stats repository in a coroutine and feeds the standings feature. Each pass loads the
 * stats config, reads both team ids, fetches the competition and dispatches one DataLoaded input,
 * or an Error input if any step throws. The loop then waits 30 seconds and repeats until the scope
 * is cancelled.
 */
package com.dornemex.onrewind.feature.stats.football.standings

import com.dornemex.kmm.gaba.base.cmd.GabaCmd
import com.dornemex.kmm.gaba.base.cmd.ResultDispatcher
import com.dornemex.onrewind.domain.repository.stats.OnRewindFootballStatsRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class StandingsAutoRefreshCmd(
    private val footballStatsRepository: OnRewindFootballStatsRepository
) : GabaCmd<FootballStandingsInput>() {
    override fun execute(
        scope: CoroutineScope,
        dispatcher: ResultDispatcher<FootballStandingsInput>
    ): Job = scope.launch {
        // Reload the standings every 30 seconds until the scope is cancelled
        while (true) {
            try {
                val config = footballStatsRepository.getStatsConfig()

                // A null id makes requireNotNull throw, which the generic catch below turns into
                // an Error input rather than ending the loop.
                val homeTeamId = requireNotNull(config.homeTeamId)
                val awayTeamId = requireNotNull(config.awayTeamId)

                val teams = footballStatsRepository.getCompetition()

                dispatcher(FootballStandingsInput.Internal.DataLoaded(teams, homeTeamId, awayTeamId))
            } catch (e: CancellationException) {
                // Rethrown so cancellation stops the loop instead of being reported as an Error
                // input.
                throw e
            } catch (e: Exception) {
                dispatcher(FootballStandingsInput.Internal.Error(e))
            }
            // Runs after errors too, so a failed load is retried on the next 30-second pass.
            delay(30000L)
        }
    }
}
