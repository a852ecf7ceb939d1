/*
 * Checks ExpirationHelper.expiresSoon against dates a whole number of days from now: three days
 * ahead and one day past count as soon, while ten days ahead and null do not.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player

import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ExpirationHelperTest {

    private val helper = ExpirationHelper()

    private fun inDays(days: Long) = Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(days))

    @Test
    fun onlyExpiryWithinAWeekCountsAsSoon() {
        assertTrue(helper.expiresSoon(inDays(3)))
        assertTrue(helper.expiresSoon(inDays(-1)))
        assertFalse(helper.expiresSoon(inDays(10)))
        assertFalse(helper.expiresSoon(null))
    }
}
