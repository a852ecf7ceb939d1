/*
 * Checks which label formatRemainingTime picks for a count of hours, building the expected texts
 * from the same string resources by filling their placeholders.
 */
package mobi.zennotix.brinetix.pxtvui.utils.text

import android.content.Context
import mobi.zennotix.brinetix.pxtvui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The remaining viewing time label of a download (my videos downloads list, download player).
 */
@RunWith(RobolectricTestRunner::class)
class StringFormatUtilsTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Fills the {{remaining_hours}} or {{remaining_days}} placeholder with the count.
     */
    private fun hours(count: Long) = context.getString(R.string.dtg_remaining_hours).replace("{{remaining_hours}}", count.toString())

    private fun days(count: Int) = context.getString(R.string.dtg_remaining_days).replace("{{remaining_days}}", count.toString())

    @Test
    fun remainingTimeIsShownInHoursUpToTwoDaysThenInWholeDays() {
        // 0 hours gets the less-than-one text, and 1 to 48 stay in hours. From 49 on, the count is
        // shown in whole days: 49 gives 2 and 100 gives 4.
        assertEquals(context.getString(R.string.dtg_remaining_time_less_than_one), formatRemainingTime(context, 0))
        assertEquals(hours(5), formatRemainingTime(context, 5))
        assertEquals(hours(48), formatRemainingTime(context, 48))
        assertEquals(days(2), formatRemainingTime(context, 49))
        assertEquals(days(4), formatRemainingTime(context, 100))
    }

    @Test
    fun negativeRemainingTimeHasNoLabel() {
        // Below zero there is no label at all, not even an empty string.
        assertNull(formatRemainingTime(context, -1))
    }
}
