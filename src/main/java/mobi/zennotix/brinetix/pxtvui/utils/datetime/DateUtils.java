/*
 * Answers calendar questions about instants (today, yesterday, tomorrow, same day, within a week)
 * and works out signed or clamped distances between dates in minutes, hours, days or milliseconds.
 * The day checks read the current moment through TimeUtils, so they use the Europe/Brussels zone.
 * Several other helpers use new Date() or Calendar.getInstance(), which use the device's default
 * zone. The duration helpers build on getDurationInMilliSeconds, which returns -1 when either date
 * is null.
 */
package mobi.zennotix.brinetix.pxtvui.utils.datetime;

import static java.lang.StrictMath.max;

import java.util.Calendar;
import java.util.Date;

import org.jetbrains.annotations.Nullable;

public final class DateUtils {

    DateUtils() {
    }

    /**
     * Reads the hour of the current time in the Brussels zone, so 04:59 gives true and 05:00 gives
     * false.
     */
    public static boolean before5AM() {
        Calendar calendar = TimeUtils.getCalendarInstance();
        return calendar.get(Calendar.HOUR_OF_DAY) < 5;
    }

    // Only compares on dates
    public static boolean isToday(long millis) {
        return checkDaySpan(millis, 0);
    }

    public static boolean isYesterday(long millis) {
        return checkDaySpan(millis, -1);
    }

    /**
     * True when millis is more than 24 hours before now. Calendar.before compares instants, so the
     * two calendars' different zones do not affect the result.
     */
    public static boolean isBeforeYesterday(long millis) {
        Calendar broadcast_date = TimeUtils.getCalendarInstance();
        broadcast_date.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(TimeUtils.currentTimeMillis());
        now.add(Calendar.HOUR, -24);
        return broadcast_date.before(now);
    }

    public static boolean isTomorrow(long millis) {
        return checkDaySpan(millis, 1);
    }

    /**
     * True when millis is more than 24 hours after now, measured as elapsed time rather than by
     * calendar date.
     */
    public static boolean isAfterTomorrow(long millis) {
        Calendar broadcast_date = TimeUtils.getCalendarInstance();
        broadcast_date.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(TimeUtils.currentTimeMillis());
        now.add(Calendar.HOUR, 24);
        return now.before(broadcast_date);
    }

    /**
     * Each field is read in its own calendar's zone, so two calendars in different zones are
     * compared by their local dates.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            return false;
        }
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Integer division truncates toward zero: 36 hours gives 1, and -12 hours gives 0.
     */
    public static long getDifferenceInDays(Calendar cal1, Calendar cal2) {
        return (cal1.getTimeInMillis() - cal2.getTimeInMillis()) / (1000 * 60 * 60 * 24);
    }

    /**
     * Because of truncation, any date from just under one day in the past up to just under eight
     * days ahead gives 0 to 7 and counts.
     */
    public static boolean isDateWithinAWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        long days = getDifferenceInDays(calendar, Calendar.getInstance());
        return (7 >= days && 0 <= days);
    }

    /**
     * Records the Brussels-zone year, month and day of millis, then reuses the same calendar for
     * now shifted by diffDays. The add rolls over month and year ends, so on the last day of
     * December a diffDays of 1 lands on the first of January.
     */
    private static boolean checkDaySpan(final long millis, final int diffDays) {
        Calendar broadcast_date = TimeUtils.getCalendarInstance();
        broadcast_date.setTimeInMillis(millis);
        int broadcast_year = broadcast_date.get(Calendar.YEAR);
        int broadcast_month = broadcast_date.get(Calendar.MONTH);
        int broadcast_day = broadcast_date.get(Calendar.DAY_OF_MONTH);
        broadcast_date.setTimeInMillis(TimeUtils.currentTimeMillis());
        broadcast_date.add(Calendar.DAY_OF_MONTH, diffDays);
        return (broadcast_year == broadcast_date.get(Calendar.YEAR) && broadcast_month == broadcast_date.get(Calendar.MONTH) && broadcast_day == broadcast_date.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * A start in the future gives 0, not a negative value. A null start also gives 0.
     */
    public static long getMinutesProgressed(Date startDate) {
        return startDate != null ? max(0L, (new Date().getTime() - startDate.getTime()) / 1000 / 60) : 0;
    }

    public static long getMinutesRemaining(Date endDate) {
        return endDate != null ? max(0L, (endDate.getTime() - new Date().getTime()) / 1000 / 60) : 0;
    }

    /**
     * Truncates, so 119 minutes left gives 1 hour.
     */
    public static long getHoursRemaining(Date endDate) {
        return endDate != null ? max(0L, (endDate.getTime() - new Date().getTime()) / 1000 / 60 / 60) : 0;
    }

    public static long getDurationInMinutes(Date beginDate, Date endDate) {
        return getDurationInMilliSeconds(beginDate, endDate) / 1000 / 60;
    }

    public static long getDurationInSeconds(Date beginDate, Date endDate) {
        return getDurationInMilliSeconds(beginDate, endDate) / 1000;
    }

    /**
     * Other helpers rely on this -1 for null: in getDurationInMinutes and getDurationInSeconds it
     * becomes 0 through integer division.
     */
    public static long getDurationInMilliSeconds(Date beginDate, Date endDate) {
        if (beginDate == null || endDate == null) {
            return -1;
        }

        return endDate.getTime() - beginDate.getTime();
    }

    /**
     * With start 10:00, end 11:00 and now 10:20, the result is 60 - 20 = 40. Before the start,
     * progress is clamped to 0, so the full duration is returned. After the end, the result goes
     * negative: at 11:30 it is -30.
     */
    public static long getMinutesRemaining(Date startDate, Date endDate) {
        long duration = getDurationInMinutes(startDate, endDate);
        long totalMinutes = getMinutesProgressed(startDate);

        return startDate != null && endDate != null ? (duration - totalMinutes) : 0;
    }

    /**
     * Past dates give negative or zero values, and partial days are dropped.
     */
    public static long getDaysRemainingUntilDate(Date date) {
        return (date.getTime() - new Date().getTime()) / 1000 / 60 / 60 / 24;
    }

    /**
     * Uses the device's default zone and returns 0 for null.
     */
    public static int getYear(@Nullable Date date) {
        Calendar c = Calendar.getInstance();

        if (null != date) {
            c.setTime(date);
            return c.get(Calendar.YEAR);
        }
        return 0;
    }

    /**
     * Returns {@code true} if the date is before the current datetime.
     */
    public static boolean isInThePast(Date date) {
        return date.compareTo(new Date()) < 0;
    }
}
