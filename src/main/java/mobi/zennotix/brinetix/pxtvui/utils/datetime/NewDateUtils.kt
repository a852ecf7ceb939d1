/*
 * Decides whether a ZonedDateTime falls today, yesterday or tomorrow compared with the provider's
 * current zoned time. It shifts now by one day in either direction and compares calendar dates.
 */
package mobi.zennotix.brinetix.pxtvui.utils.datetime

import java.time.ZonedDateTime

class NewDateUtils(private val dateTimeProvider: DateTimeProvider) {

    fun isToday(localDateTimeToCheck: ZonedDateTime): Boolean {
        val today = dateTimeProvider.getCurrentZonedLocalDate()
        return checkIfTheLocalDateTimeIsAtTheSameDay(localDateTimeToCheck, today)
    }

    fun isYesterday(localDateTimeToCheck: ZonedDateTime): Boolean {
        val yesterday = dateTimeProvider.getCurrentZonedLocalDate().minusDays(1)
        return checkIfTheLocalDateTimeIsAtTheSameDay(localDateTimeToCheck, yesterday)
    }

    fun isTomorrow(localDateTimeToCheck: ZonedDateTime): Boolean {
        val tomorrow = dateTimeProvider.getCurrentZonedLocalDate().plusDays(1)
        return checkIfTheLocalDateTimeIsAtTheSameDay(localDateTimeToCheck, tomorrow)
    }

    /**
     * Each value's date is taken in its own zone, with no conversion between zones. Two instants
     * near midnight can therefore count as different days when their offsets differ.
     */
    private fun checkIfTheLocalDateTimeIsAtTheSameDay(time: ZonedDateTime, time1: ZonedDateTime): Boolean {
        return time.toLocalDate() == time1.toLocalDate()
    }
}
