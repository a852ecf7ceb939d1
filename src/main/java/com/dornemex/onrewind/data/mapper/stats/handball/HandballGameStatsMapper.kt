/*
 * Turns a raw handball game record into the domain HandballGameInfo. The first two score entries
 * become the home and away teams and their scores, and each statistic becomes a home/away pair.
 * mapFrom drives the private helpers and keeps no state. Missing team text becomes empty strings,
 * and missing statistics fall back to shared -1 pairs.
 */
package com.dornemex.onrewind.data.mapper.stats.handball

import com.dornemex.onrewind.data.models.stats.football.OnRewindGameStats
import com.dornemex.onrewind.data.models.stats.football.OnRewindScoreStat
import com.dornemex.onrewind.data.models.stats.handball.HandballGameOnRewind
import com.dornemex.onrewind.domain.models.stats.football.FloatStatInfo
import com.dornemex.onrewind.domain.models.stats.football.IntStatInfo
import com.dornemex.onrewind.domain.models.stats.football.ScoreInfo
import com.dornemex.onrewind.domain.models.stats.football.TeamInfo
import com.dornemex.onrewind.domain.models.stats.handball.HandballGameInfo
import com.dornemex.onrewind.domain.models.stats.handball.HandballGameStatsInfo

class HandballGameStatsMapper {

    /**
     * Returns null when there is no score or there are fewer than two score entries; otherwise
     * entry 0 is home and entry 1 is away, and any further entries are ignored.
     */
    fun mapFrom(game: HandballGameOnRewind): HandballGameInfo? {
        val score = game.score ?: return null
        if ((score.stats ?: emptyList<OnRewindScoreStat>()).size < 2) {
            return null
        }
        val homeTeam = (score.stats ?: emptyList<OnRewindScoreStat>())[0]
        val awayTeam = (score.stats ?: emptyList<OnRewindScoreStat>())[1]
        return HandballGameInfo(
            mapToTeam(homeTeam),
            mapToTeam(awayTeam),
            scores = ScoreInfo(
                homeScore = homeTeam.value,
                awayScore = awayTeam.value
            ),
            stats = HandballGameStatsInfo(
                totalShotSuccess = mapToFloatStat(game.totalShotSuccess),
                totalshots = mapToIntStat(game.totalshots),
                shotsOnTarget = mapToIntStat(game.shotsOnTarget),
                offsides = mapToIntStat(game.offsides),
                fouls = mapToIntStat(game.fouls),
                redCards = mapToIntStat(game.redCards),
                yellowCards = mapToIntStat(game.yellowCards)
            )
        )
    }

    /**
     * A null id, name or short name becomes an empty string, but pictureUrl is passed through
     * still nullable.
     */
    private fun mapToTeam(team: OnRewindScoreStat): TeamInfo {
        return TeamInfo(
            id = team.id ?: "",
            name = team.name ?: "",
            shortName = team.shortName ?: "",
            pictureUrl = team.pictureUrl
        )
    }

    /**
     * Reads only the first two values as home and away, truncating toward zero, so 3.7 becomes 3;
     * a null wrapper or fewer than two values yields the -1 pair.
     */
    private fun mapToIntStat(stats: OnRewindGameStats<out Number>?): IntStatInfo {
        if (stats == null) {
            return DEFAULT_STATS
        }
        if ((stats.stats ?: emptyList<Double>()).size < 2) {
            return DEFAULT_STATS
        }
        return IntStatInfo(
            homeValue = (stats.stats ?: emptyList<Double>())[0].toInt(),
            awayValue = (stats.stats ?: emptyList<Double>())[1].toInt()
        )
    }

    /**
     * Follows the same rule as mapToIntStat but keeps fractions, so 0.45 stays 0.45F.
     */
    private fun mapToFloatStat(stats: OnRewindGameStats<out Number>?): FloatStatInfo {
        if (stats == null) {
            return DEFAULT_FLOAT_STATS
        }
        if ((stats.stats ?: emptyList<Double>()).size < 2) {
            return DEFAULT_FLOAT_STATS
        }
        return FloatStatInfo(
            homeValue = (stats.stats ?: emptyList<Double>())[0].toFloat(),
            awayValue = (stats.stats ?: emptyList<Double>())[1].toFloat()
        )
    }

    companion object {
        /**
         * -1 marks a missing or incomplete statistic, which keeps it distinct from a real zero.
         */
        private val DEFAULT_STATS = IntStatInfo(homeValue = -1, awayValue = -1)

        private val DEFAULT_FLOAT_STATS = FloatStatInfo(homeValue = -1F, awayValue = -1F)
    }
}
