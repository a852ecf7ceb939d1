/*
 * Supplies the current date and time in several java.time forms and as a Calendar. NewDateUtils
 * and CalendarUtils read "now" only through this interface, so the implementation they are given
 * decides what they treat as the present.
 */
package mobi.zennotix.brinetix.pxtvui.utils.datetime

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZonedDateTime
import java.util.Calendar

interface DateTimeProvider {
    fun getCurrentLocalDate(): LocalDate
    fun getCurrentLocalTime(): LocalTime
    fun getCurrentLocalDateTime() : LocalDateTime
    fun getCalendarInstance(): Calendar
    fun getCurrentZonedLocalDate(): ZonedDateTime
}
