/*
 * Converts a team's list of recent games into TeamLatestResults, made of the team header from the
 * top-level record and one GameInfo per usable game. Games keep feed order and are dropped when
 * they lack two score entries. A date that is absent or doesn't match the parser's pattern becomes
 * null without dropping the game. Games carry no statistics, only teams, date and score.
 */
package com.dornemex.onrewind.data.mapper.stats.football

import com.dornemex.onrewind.data.models.stats.football.LatestGameOnRewind
import com.dornemex.onrewind.data.models.stats.football.LatestGameScoreOnRewind
import com.dornemex.onrewind.data.models.stats.football.LatestGamesOnRewind
import com.dornemex.onrewind.domain.models.stats.football.GameInfo
import com.dornemex.onrewind.domain.models.stats.football.GameStatsInfo
import com.dornemex.onrewind.domain.models.stats.football.ScoreInfo
import com.dornemex.onrewind.domain.models.stats.football.TeamInfo
import com.dornemex.onrewind.domain.models.stats.football.TeamLatestResults

import korlibs.time.DateFormat
import korlibs.time.DateTimeTz
import korlibs.time.parse

internal class LatestResultsMapper {

    /**
     * The pattern has no time-zone part, and this one instance is reused by every parseDate call.
     */
    private val dateParser = DateFormat("yyyy-MM-dd'T'HH:mm:ss")

    fun mapFrom(results: LatestGamesOnRewind): TeamLatestResults {
        val team = mapTeam(results)
        // mapNotNull drops the games that mapGame rejects, so results can be shorter than scores.
        val games = results.scores.orEmpty().mapNotNull { game ->
            mapGame(game)
        }
        return TeamLatestResults(
            team = team,
            results = games
        )
    }

    /**
     * The id is name followed by shortName, so a name "AB" with shortName "C" gives "ABC".
     */
    private fun mapTeam(raw: LatestGamesOnRewind) = TeamInfo(
        id = raw.name + raw.shortName,
        name = raw.name.orEmpty(),
        shortName = raw.shortName.orEmpty(),
        pictureUrl = raw.pictureUrl,
    )

    private fun mapGame(raw: LatestGameOnRewind): GameInfo? {
        // The date is parsed first but is thrown away if the score checks below reject the game.
        val date = parseDate(raw.date)
        val score = raw.score ?: return null
        // Position 0 is the home side and position 1 the away side, and a missing entry at either
        // position rejects the game.
        val homeTeam = score.getOrNull(0) ?: return null
        val awayTeam = score.getOrNull(1) ?: return null
        return GameInfo(
            homeTeam = mapTeam(homeTeam),
            awayTeam = mapTeam(awayTeam),
            date = date,
            scoreInfo = ScoreInfo(
                homeScore = homeTeam.value,
                awayScore = awayTeam.value,
            ),
            stats = GameStatsInfo.NO_STATS,
        )
    }

    private fun mapTeam(raw: LatestGameScoreOnRewind) = TeamInfo(
        id = raw.name + raw.shortName,
        name = raw.name.orEmpty(),
        shortName = raw.shortName.orEmpty(),
        pictureUrl = raw.pictureUrl,
    )

    private fun parseDate(raw: String?): DateTimeTz? {
        if (raw == null) {
            return null
        }
        // Any exception from the parser, such as text not matching the pattern, yields null
        // instead of propagating.
        return try {
            dateParser.parse(raw)
        } catch (ignore: Exception) {
            null
        }
    }
}
