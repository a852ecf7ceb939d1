package mobi.zennotix.brinetix.pxtvui.utils.datetime

import android.content.Context
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import mobi.zennotix.brinetix.pxtvui.R

class CalendarUtils(private val dateTimeProvider: DateTimeProvider) {
    fun getFromNowFormattedText(calendar: Calendar?, context: Context): String {
        // Null check
        if (calendar == null) {
            return ""
        }

        // Calculate diff between now and requested time
        val diffInMillis = calendar.timeInMillis - dateTimeProvider.getCalendarInstance().timeInMillis

        val unit = TimeUnit.MILLISECONDS
        // abs makes past and future read the same, and toDays truncates, so 47 hours is 1 day and
        // 3 hours ahead or behind is 3.
        val diffInDays = unit.toDays(abs(diffInMillis)).toInt()
        val diffInHour = unit.toHours(abs(diffInMillis)).toInt()
        val diffInMinutes = unit.toMinutes(abs(diffInMillis)).toInt()

        // Exactly 1 picks the singular resource; any other count fills valueMarker in the plural
        // text, e.g. 5 gives "5".
        val formatText = { ctx: Context, value: Int, singleId: Int, multipleId: Int, valueMarker: String ->
            if (value == 1) {
                ctx.getString(singleId)
            } else {
                ctx.getString(multipleId).replace(valueMarker, value.toString())
            }
        }

        // Only the largest non-zero unit is used. Under one minute the text is empty.
        return when {
            // days ago
            diffInDays != 0 -> formatText(context, diffInDays, R.string.news_day_ago, R.string.news_days_ago, "{{dc_days_ago}}")

            // hours ago
            diffInHour != 0 -> formatText(context, diffInHour, R.string.news_hour_ago, R.string.news_hours_ago, "{{dc_hours_ago}}")

            // minutes ago
            diffInMinutes != 0 -> formatText(context, diffInMinutes, R.string.news_minute_ago, R.string.news_minutes_ago, "{{dc_minutes_ago}}")

            // Do not display anything
            else -> ""
        }
    }
}
