package mobi.zennotix.brinetix.pxtvui.utils.text

import android.content.Context
import android.text.TextUtils

import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.floor

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.extensions.formatToTwoDigits
import mobi.zennotix.brinetix.pxtvui.utils.datetime.DateTimeFormatter

/**
 * Formats year, duration and genre using " | " separator (with spaces), skipping missing parts.
 *
 * @return The joined values or empty string if none is set.
 */
fun formatYearDurationGenreWithSeparator(context: Context, year: Int, genre: String?, durationMillis: Long): String {
    // A separator is added only when a later part follows, so there is never a trailing " | ".
    // Example: year 2020, no duration, genre "Drama" gives "2020 | Drama".
    val sb = StringBuilder()
    if (year > 0) {
        sb.append(year)
        if (genre != null || durationMillis > 0) {
            sb.append(" | ")
        }
    }
    if (durationMillis > 0L) {
        // Milliseconds are truncated to whole minutes, so 90000 ms shows as 1 minute and anything
        // under 60000 ms as 0.
        sb.append(StringUtils.getVideoDuration(context, TimeUnit.MILLISECONDS.toMinutes(durationMillis)))
        if (genre != null) {
            sb.append(" | ")
        }
    }
    if (genre != null) {
        sb.append(genre)

    }
    return sb.toString()
}

fun formatStartTimeChannelNameWithSeparator(start: Date, channelName: String) =
        String.format("%s | %s", DateTimeFormatter.formatToVerboseDate(start), channelName)

/**
 * Formats episode season and title using " | " separator (with spaces).
 *
 * @return The value of episode season and title
 */
fun formatEpisodeSeasonTitleWithSeparator(season: Int, episode: Int, title: String?): String {

    val seasonEpisode: String = formatEpisodeSeasonNumberWithSpace(season, episode)
    // TextUtils.isEmpty treats null and "" alike, so both count as missing.
    val noTitle = TextUtils.isEmpty(title)
    return if (!TextUtils.isEmpty(seasonEpisode) && !noTitle) {
        "$seasonEpisode | $title"
    } else if (!noTitle) {
        // The title is non-null here, but the compiler cannot smart-cast through
        // TextUtils.isEmpty, hence toString().
        title.toString()
    } else {
        seasonEpisode
    }
}

/**
 * Formats episode season and title using  " " separator (with spaces).
 *
 * @return The value of episode season and title
 */
fun formatEpisodeSeasonTitleWithSpace(season: Int, episode: Int, title: String?): String {

    val seasonEpisode = formatEpisodeSeasonNumberWithSpace(season, episode)
    val noTitle = title == null || title.isEmpty()
    return if (seasonEpisode.isEmpty() || noTitle) {
        if (noTitle) {
            seasonEpisode
        } else {
            title.toString()
        }
    } else {
        "$seasonEpisode $title"
    }
}

/**
 * Formats season and episode numbers using  " " separator (with spaces).
 *
 * @return The value of season and episode(abbreviations: S for seasons; E for episodes), or a label when only one is set
 */
fun formatEpisodeSeasonNumberWithSpaceWithAbbreviations(context: Context, season: Int, episode: Int): String =

        if (season <= 0 && episode <= 0) {
            ""
        } else if (season <= 0) {
            val lblEpisodes = context.getString(R.string.general_abbreviation_episodes)
            "$episode $lblEpisodes"
        } else if (episode <= 0) {
            // The singular label is used only when the season is exactly 1.
            val lbl = if (season == 1) {
                context.getString(R.string.general_label_season)
            } else context.getString(R.string.general_label_seasons)
            "$season $lbl"
        } else {
            "S${formatToTwoDigits(season)} E${formatToTwoDigits(episode)}"
        }


/**
 * Formats season and episode numbers using  " " separator (with spaces).
 *
 * @return The value of season and episode(abbreviations: S for seasons; E for episodes).
 */
fun formatEpisodeSeasonNumberWithSpace(season: Int, episode: Int) =
        if (season <= 0 && episode <= 0) {
            ""
        } else if (season <= 0) {
            "E${formatToTwoDigits(episode)}"
        } else if (episode <= 0) {
            "S${formatToTwoDigits(season)}"
        } else {
            "S${formatToTwoDigits(season)} E${formatToTwoDigits(episode)}"
        }


fun formatEpisodesAndGenreWithSeparator(context: Context, episodes: Int, genre: String?): String {

    // Only null counts as a missing genre, so an empty genre still goes through the later
    // branches.
    return if (episodes <= 0 && genre == null) {
        ""
    } else if (episodes <= 0) {
        genre.toString()
    } else if (genre == null) {
        val lbl = context.getString(R.string.general_abbreviation_episodes)
        "$episodes $lbl"
    } else {
        val lbl = context.getString(R.string.general_abbreviation_episodes)
        "$episodes $lbl | $genre"
    }
}

/**
 * Formats download season and episode number button text using  " " separator (with space).
 *
 * @return The value of season and episode.
 */
fun formatDownloadSeasonAndEpisodeNumberButtonText(
        context: Context,
        season: Int?,
        episode: Int?
): String {
    // A null season or episode becomes -1, and if both are missing the format returns "". trimEnd
    // then removes the space left after the label.
    return ("${context.getString(R.string.my_videos_download_option_download)} " +
            formatEpisodeSeasonNumberWithSpace(season ?: -1, episode ?: -1)).trimEnd()
}

/**
 * Formats season and episode number and duration using " | " separator (with spaces).
 *
 * @return The value of season and episode and duration.
 */
fun formatSeasonAndEpisodeNumberWithDuration(
        context: Context,
        season: Int,
        episode: Int,
        duration: Long
): String {

    // When both numbers are unset, only the duration is shown, so there is no leading " | ".
    return if (season <= 0 && episode <= 0) {
        StringUtils.getVideoDuration(context, duration)
    } else {
        "${formatEpisodeSeasonNumberWithSpace(season, episode)} | ${StringUtils.getVideoDuration(context, duration)}".trimEnd()
    }
}

/**
 * Formats season and episode numbers with genre using " | " separator (with spaces).
 *
 */
fun formatSeasonAndEpisodeNumberWithGenre(season: Int, episode: Int, genre: String?): String {
    val seasonAndEpisode = formatEpisodeSeasonNumberWithSpace(season, episode)
    // The value is never null here, so this is only an empty check.
    val isMissingSeasonAndEpisode = seasonAndEpisode.isNullOrEmpty()
    val isMissingGenre = genre.isNullOrEmpty()
    return if (isMissingSeasonAndEpisode && isMissingGenre) {
        ""
    } else if (isMissingSeasonAndEpisode) {
        genre.toString()
    } else if (isMissingGenre) {
        seasonAndEpisode
    } else {
        "$seasonAndEpisode | $genre"
    }
}

fun formatRemainingTime(context: Context, hours: Long): String? {
    return if (hours == 0L) {
        context.getString(R.string.dtg_remaining_time_less_than_one)
    } else if (1L <= hours && hours < 49L) {
        context.getString(R.string.dtg_remaining_hours)
            .replace("{{remaining_hours}}", hours.toString())
    } else if (48L <= hours) {
        val days = floor(hours / 24.0).toInt().toString()
        context.getString(R.string.dtg_remaining_days)
            .replace("{{remaining_days}}", days)
    } else {
        // negative remaining time
        null
    }
}
