/*
 * Turns one raw game record into a GameInfo holding both teams, the score with penalties, and the
 * per-team match statistics. It returns null when the record has fewer than two score entries.
 * mapFrom reads the home and away entries by position from the score list and builds teams, scores
 * and stats through the private helpers, each of which reads index 0 as home and index 1 as away.
 * A missing or short statistic list falls back to shared zero-valued defaults, while missing
 * penalties fall back to UNDEFINED_VALUE.
 */
package com.dornemex.onrewind.data.mapper.stats.football

import com.dornemex.onrewind.data.models.stats.football.GameOnRewind
import com.dornemex.onrewind.data.models.stats.football.OnRewindGameStats
import com.dornemex.onrewind.data.models.stats.football.OnRewindScoreStat
import com.dornemex.onrewind.domain.models.stats.football.FloatStatInfo
import com.dornemex.onrewind.domain.models.stats.football.GameInfo
import com.dornemex.onrewind.domain.models.stats.football.GameStatsInfo
import com.dornemex.onrewind.domain.models.stats.football.IntStatInfo
import com.dornemex.onrewind.domain.models.stats.football.ScoreInfo
import com.dornemex.onrewind.domain.models.stats.football.TeamInfo

internal class GameStatsMapper {

    fun mapFrom(game: GameOnRewind): GameInfo? {
        val score = game.score ?: return null
        // Both entries are required: a list of 0 or 1 entries makes the whole game null rather
        // than a half-filled result, and entries past the second are ignored.
        if (score.stats.orEmpty().size < 2) return null
        val homeScoreRaw = score.stats.orEmpty()[0]
        val awayScoreRaw = score.stats.orEmpty()[1]

        val homeTeam = mapToTeam(homeScoreRaw)
        val awayTeam = mapToTeam(awayScoreRaw)
        // Penalties count only with at least two entries; otherwise the pair becomes (null, null)
        // and both sides get UNDEFINED_VALUE below, so one side is never set without the other.
        val (pensHome, pensAway) = game.penalties?.takeIf { it.stats.orEmpty().size >= 2 }?.let(::mapToIntStat).let {
            it?.homeValue to it?.awayValue
        }

        val scores = ScoreInfo(
            homeScore = homeScoreRaw.value,
            awayScore = awayScoreRaw.value,
            homePenalties = pensHome ?: UNDEFINED_VALUE,
            awayPenalties = pensAway ?: UNDEFINED_VALUE,
        )
        // Each missing or short statistic becomes 0 for both sides via the defaults, so a
        // statistic absent from the feed reads the same as a real 0-0.
        val stats = GameStatsInfo(
            possession = mapToFloatStat(game.possession),
            totalShots = mapToIntStat(game.shots),
            shotsOnTarget = mapToIntStat(game.shotsOnTarget),
            corners = mapToIntStat(game.corners),
            freeKicks = mapToIntStat(game.freekicks),
            offsides = mapToIntStat(game.offsides),
            fouls = mapToIntStat(game.fouls),
            redCards = mapToIntStat(game.redCards),
            yellowCards = mapToIntStat(game.yellowCards),
        )

        return GameInfo(
            homeTeam,
            awayTeam,
            null,
            scores,
            stats
        )
    }

    private fun mapToTeam(stat: OnRewindScoreStat): TeamInfo {
        return TeamInfo(
            id = stat.id.orEmpty(),
            name = stat.name.orEmpty(),
            shortName = stat.shortName.orEmpty(),
            pictureUrl = stat.pictureUrl,
        )
    }

    private fun mapToIntStat(stats: OnRewindGameStats<Int>?): IntStatInfo {
        if (stats == null || stats.stats.orEmpty().size < 2) return DEFAULT_STATS
        return IntStatInfo(
            homeValue = stats.stats.orEmpty()[0].toInt(),
            awayValue = stats.stats.orEmpty()[1].toInt(),
        )
    }

    private fun mapToFloatStat(stats: OnRewindGameStats<Float>?): FloatStatInfo {
        if (stats == null || stats.stats.orEmpty().size < 2) return DEFAULT_FLOAT_STATS
        return FloatStatInfo(
            homeValue = stats.stats.orEmpty()[0].toFloat(),
            awayValue = stats.stats.orEmpty()[1].toFloat(),
        )
    }

    /**
     * The defaults are single shared instances, returned for every missing statistic rather than
     * built anew each time.
     */
    private companion object {
        const val UNDEFINED_VALUE = -36484
        val DEFAULT_STATS = IntStatInfo(0, 0)
        val DEFAULT_FLOAT_STATS = FloatStatInfo(0.0f, 0.0f)
    }
}
