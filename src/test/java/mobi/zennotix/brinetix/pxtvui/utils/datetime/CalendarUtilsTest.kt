/*
 * Checks CalendarUtils.getFromNowFormattedText against calendars set back from
 * TimeUtils.currentTimeMillis, reading the expected texts from the app's string resources.
 */
package mobi.zennotix.brinetix.pxtvui.utils.datetime

import android.content.Context
import org.robolectric.RuntimeEnvironment
import java.util.Calendar
import mobi.zennotix.brinetix.pxtvui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The "how long ago" label of news items in the banner swimlane, as SwimlaneItemViewHolder builds it.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarUtilsTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val calendarUtils = CalendarUtils(DateTimeProviderImpl())

    /**
     * Starts from TimeUtils.currentTimeMillis and moves back by amount units of the given Calendar
     * field; for example, 27 of HOUR_OF_DAY gives a moment 27 hours ago.
     */
    private fun ago(field: Int, amount: Int): Calendar =
        Calendar.getInstance().apply { timeInMillis = TimeUtils.currentTimeMillis(); add(field, -amount) }

    @Test
    fun underOneMinuteShowsNothing() {
        assertEquals("", calendarUtils.getFromNowFormattedText(ago(Calendar.SECOND, 30), context))
        // A null calendar also gives the empty string.
        assertEquals("", calendarUtils.getFromNowFormattedText(null, context))
    }

    @Test
    fun largestUnitWinsAndOneTakesTheSingularText() {
        // 27 hours is 1 day and 3 hours. Days is the larger unit, and a count of 1 takes the
        // singular text with no number filled in.
        val dayAndHours = ago(Calendar.HOUR_OF_DAY, 27)
        assertEquals(context.getString(R.string.news_day_ago), calendarUtils.getFromNowFormattedText(dayAndHours, context))
    }

    @Test
    fun moreThanOneFillsTheCountIntoThePluralText() {
        // The plural text carries the {{dc_minutes_ago}} placeholder, which receives the count,
        // here 5.
        val expected = context.getString(R.string.news_minutes_ago).replace("{{dc_minutes_ago}}", "5")
        assertEquals(expected, calendarUtils.getFromNowFormattedText(ago(Calendar.MINUTE, 5), context))
    }
}
