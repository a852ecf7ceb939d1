/*
 * Builds competition standings by pairing the repository's competition with the ids of the current
 * event's two teams. Singles.zip waits for both requests. A config failure falls back to an empty
 * set, but a competition failure fails the whole result.
 */
package com.galvimex.onrewind.domain.interactor

import com.galvimex.onrewind.domain.entity.stats.football.CompetitionStandings
import com.galvimex.onrewind.domain.repository.stats.OnRewindFootballStatsRepository
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

class GetCompetitionStandingsInteractor(
        private val repository: OnRewindFootballStatsRepository
) {
    fun execute(): Single<CompetitionStandings> {
        // Teams of the current event; no highlighted teams if the config can't be loaded
        val teams = repository.getStatsConfig().map { setOf(it.homeTeamId ?: "", it.awayTeamId ?: "") }
                .onErrorReturn {
                    emptySet()
                }
        // A null home or away id becomes "", so if both ids are null the set collapses to the
        // single entry "".
        return Singles.zip(
                repository.getCompetition(),
                teams,
                { t1, t2 -> CompetitionStandings(t1, t2) }
        )
    }
}
