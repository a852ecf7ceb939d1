/*
 * Maps a team's latest games from the backend model to domain entities. mapFrom builds the team,
 * then sends each raw game through mapGame, which needs both score entries, takes its teams from
 * mapTeam and its date from parseDate. Every mapped game carries NO_STATS.
 */
package com.galvimex.onrewind.data.mappers.stats.football

import com.galvimex.onrewind.data.models.stats.football.LatestGameOnRewind
import com.galvimex.onrewind.data.models.stats.football.LatestGameScoreOnRewind
import com.galvimex.onrewind.data.models.stats.football.LatestGamesOnRewind
import com.galvimex.onrewind.domain.entity.stats.football.GameInfo
import com.galvimex.onrewind.domain.entity.stats.football.GameStatsInfo
import com.galvimex.onrewind.domain.entity.stats.football.ScoreInfo
import com.galvimex.onrewind.domain.entity.stats.football.TeamInfo
import com.galvimex.onrewind.domain.entity.stats.football.TeamLatestResults
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class LatestResultsMapper {

    /**
     * Games without two score entries are dropped; entry 0 is home, entry 1 away.
     */
    fun mapFrom(results: LatestGamesOnRewind): TeamLatestResults =
        TeamLatestResults(
            team = TeamInfo(results.name + results.shortName, results.name.orEmpty(), results.shortName.orEmpty(), results.pictureUrl),
            results = results.scores.orEmpty().mapNotNull(::mapGame)
        )

    private fun mapGame(raw: LatestGameOnRewind): GameInfo? {
        val score = raw.score ?: return null
        val home = score.getOrNull(0) ?: return null
        // Entries past index 1 are ignored.
        val away = score.getOrNull(1) ?: return null
        return GameInfo(
            homeTeam = mapTeam(home),
            awayTeam = mapTeam(away),
            date = parseDate(raw.date),
            scoreInfo = ScoreInfo(homeScore = home.value, awayScore = away.value),
            stats = GameStatsInfo.NO_STATS
        )
    }

    /**
     * The id joins name and short name, so "Lyon" and "OL" give "LyonOL".
     */
    private fun mapTeam(raw: LatestGameScoreOnRewind) =
        TeamInfo(raw.name + raw.shortName, raw.name.orEmpty(), raw.shortName.orEmpty(), raw.pictureUrl)

    /**
     * An absent or unparseable date gives null; the game is kept.
     */
    private fun parseDate(raw: String?): Date? = raw?.let {
        try {
            // A new formatter is made on each call, so no instance is shared between threads. The
            // text is read as UTC, and parsing stops after the seconds, so a value with ".000Z"
            // appended still parses and that suffix is ignored.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(it)
        } catch (e: Exception) {
            null
        }
    }
}
