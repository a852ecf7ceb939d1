/*
 * Builds the label for an airing from a day part and a time-range part.
 * formatDayAndStartAndEndWithSeparator asks DateTimeFormatter for the start-end text and formatDay
 * for the day text, then combines them. formatDay creates a NewDateUtils from the caller's
 * DateTimeProvider to decide whether the start is today, yesterday or tomorrow, and reads the
 * matching string resource. Any other day gets a verbose date instead.
 */
package mobi.zennotix.brinetix.pxtvui.utils.datetime

import android.content.Context
import java.time.ZonedDateTime
import java.util.Locale
import mobi.zennotix.brinetix.pxtvui.R

class NewDateTimeFormatter {

    fun formatDayAndStartAndEndWithSeparator(
        context: Context, start: ZonedDateTime, end: ZonedDateTime, dateTimeProvider: DateTimeProvider
    ): String {
        val airingStartEnd = DateTimeFormatter.formatAiringStartEnd(start.toDate(), end.toDate())
        val day = formatDay(context, start, dateTimeProvider)

        // If there is no time range, only the day is returned. When both parts exist, they are
        // joined as "day | range". The last branch returns the range on its own.
        return when {
            airingStartEnd == null -> {
                day
            }
            day != null -> {
                String.format(Locale.getDefault().getLocaleForSystemLanguage(), "%s | %s", day, airingStartEnd)
            }
            else -> {
                airingStartEnd
            }
        }
    }

    private fun formatDay(context: Context, zonedDateTime: ZonedDateTime, dateTimeProvider: DateTimeProvider): String {
        val newDateUtils = NewDateUtils(dateTimeProvider)

        // The checks run in the order today, yesterday, tomorrow. The three dates are different,
        // so at most one of them can match.
        return when {
            newDateUtils.isToday(zonedDateTime) -> {
                context.resources.getString(R.string.generic_date_today)
            }
            newDateUtils.isYesterday(zonedDateTime) -> {
                context.resources.getString(R.string.generic_date_yesterday)
            }
            newDateUtils.isTomorrow(zonedDateTime) -> {
                context.resources.getString(R.string.generic_date_tomorrow)
            }
            else -> {
                DateTimeFormatter.formatToVerboseDate(zonedDateTime.toDate())
            }
        }
    }
}
