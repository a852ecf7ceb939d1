/*
 * Reads the real clock on every call and returns a new value each time, so two calls can fall on
 * different instants.
 */
package mobi.zennotix.brinetix.pxtvui.utils.datetime

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZonedDateTime
import java.util.Calendar

class DateTimeProviderImpl : DateTimeProvider {
    override fun getCurrentLocalDate(): LocalDate {
        return LocalDate.now()
    }

    override fun getCurrentLocalTime(): LocalTime {
        return LocalTime.now()
    }

    override fun getCurrentLocalDateTime(): LocalDateTime {
        return LocalDateTime.now()
    }

    /**
     * The java.time methods use the system zone and clock, but this Calendar is built in
     * TimeUtils.TIME_ZONE and set from TimeUtils.currentTimeMillis().
     */
    override fun getCalendarInstance(): Calendar {
        return Calendar.getInstance(TimeUtils.TIME_ZONE).apply {
            timeInMillis = TimeUtils.currentTimeMillis()
        }
    }

    override fun getCurrentZonedLocalDate(): ZonedDateTime {
        return ZonedDateTime.now()
    }
}
