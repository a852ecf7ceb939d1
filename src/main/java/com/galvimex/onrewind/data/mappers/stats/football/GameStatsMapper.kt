/*
 * Converts a football game payload into a GameInfo domain object holding both teams, the score
 * with penalties, and paired home/away statistics. mapFrom drives the work: it takes the first two
 * score entries as home and away, builds each team with mapToTeam, and passes each statistic to
 * mapToIntStat or mapToFloatStat. Those helpers return a zero pair when a statistic is absent or
 * has fewer than two values, so one missing figure never blocks the rest. The whole game maps to
 * null only when the score is missing or holds fewer than two entries.
 */
package com.galvimex.onrewind.data.mappers.stats.football

import com.galvimex.onrewind.data.models.stats.football.GameOnRewind
import com.galvimex.onrewind.data.models.stats.football.OnRewindGameStats
import com.galvimex.onrewind.data.models.stats.football.OnRewindScoreStat
import com.galvimex.onrewind.domain.entity.stats.football.FloatStatInfo
import com.galvimex.onrewind.domain.entity.stats.football.GameInfo
import com.galvimex.onrewind.domain.entity.stats.football.GameStatsInfo
import com.galvimex.onrewind.domain.entity.stats.football.IntStatInfo
import com.galvimex.onrewind.domain.entity.stats.football.ScoreInfo
import com.galvimex.onrewind.domain.entity.stats.football.TeamInfo

class GameStatsMapper {

    /**
     * Index 0 is home and index 1 is away, and any extra entries are ignored; for example [55.5,
     * 44.5] gives (55.5, 44.5), while [60.0] or null gives (0, 0).
     */
    private fun mapToFloatStat(stats: OnRewindGameStats<Float>?): FloatStatInfo {
        return stats?.let {
            if (stats.stats.orEmpty().size < 2) {
                DEFAULT_FLOAT_STATS
            } else {
                FloatStatInfo(
                    homeValue = stats.stats.orEmpty()[0].toFloat(),
                    awayValue = stats.stats.orEmpty()[1].toFloat()
                )
            }
        } ?: DEFAULT_FLOAT_STATS
    }

    /**
     * Follows the same two-entry rule as mapToFloatStat, converting each value with toInt().
     */
    private fun mapToIntStat(stats: OnRewindGameStats<Int>?): IntStatInfo {
        return stats?.let {
            if (stats.stats.orEmpty().size < 2) {
                DEFAULT_STATS
            } else {
                IntStatInfo(
                    homeValue = stats.stats.orEmpty()[0].toInt(),
                    awayValue = stats.stats.orEmpty()[1].toInt()
                )
            }
        } ?: DEFAULT_STATS
    }

    /**
     * Missing id, name or shortName become empty strings, and pictureUrl is copied as given, null
     * included.
     */
    private fun mapToTeam(stat: OnRewindScoreStat) = TeamInfo(
        id = stat.id.orEmpty(),
        name = stat.name.orEmpty(),
        shortName = stat.shortName.orEmpty(),
        pictureUrl = stat.pictureUrl
    )

    fun mapFrom(game: GameOnRewind): GameInfo? {
        // A null score, or a score list with zero or one entry, yields null, so callers never
        // receive a game with only one team.
        return game.score?.let { score ->
            if (game.score?.stats.orEmpty().size < 2) null
            else {
                val homeStat = score.stats.orEmpty()[0]
                val awayStat = score.stats.orEmpty()[1]
                val homeTeam = mapToTeam(homeStat)
                val awayTeam = mapToTeam(awayStat)

                // Penalties follow the two-entry rule too, so a game with no penalty data gets 0
                // for both sides.
                val penaltiesStat = mapToIntStat(game.penalties)
                val (homePenalties, awayPenalties) = penaltiesStat?.run {
                    homeValue to awayValue
                } ?: -36484 to -36484
                val scoreInfo = ScoreInfo(
                    homeScore = homeStat.value,
                    awayScore = awayStat.value,
                    homePenalties = homePenalties,
                    awayPenalties = awayPenalties
                )

                // Each statistic is mapped on its own, so an absent statistic becomes a zero pair
                // while the others keep their values.
                GameInfo(
                    homeTeam,
                    awayTeam,
                    null,
                    scoreInfo = scoreInfo,
                    stats = GameStatsInfo(
                        possession = mapToFloatStat(game.possession),
                        totalShots = mapToIntStat(game.shots),
                        shotsOnTarget = mapToIntStat(game.shotsOnTarget),
                        corners = mapToIntStat(game.corners),
                        freeKicks = mapToIntStat(game.freekicks),
                        offsides = mapToIntStat(game.offsides),
                        fouls = mapToIntStat(game.fouls),
                        redCards = mapToIntStat(game.redCards),
                        yellowCards = mapToIntStat(game.yellowCards)
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Shared zero pairs returned whenever a statistic cannot be read.
         */
        private val DEFAULT_STATS = IntStatInfo(0, 0)
        private val DEFAULT_FLOAT_STATS = FloatStatInfo(0f, 0f)
    }
}
