/*
 * Decides whether an expiration date falls within the coming week.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player

import java.util.Calendar
import java.util.Date

class ExpirationHelper {

    fun expiresSoon(expirationTimestamp: Date?): Boolean {
        if (expirationTimestamp != null) {
            // One week from now
            val nextWeekDate = Calendar.getInstance()
            nextWeekDate.add(Calendar.DAY_OF_MONTH, 7)

            // Returns true for any date before now plus seven days, past dates included. An expiry
            // three days out gives true; one ten days out gives false.
            return nextWeekDate.time.after(expirationTimestamp)
        }

        return false
    }

    companion object
}
