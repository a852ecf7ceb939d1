/*
 * Supplies the current time and Calendar instances fixed to the Europe/Brussels zone, which
 * DateUtils uses for its day checks. It also formats signed minute counts as hours and minutes.
 */
package mobi.zennotix.brinetix.pxtvui.utils.datetime;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Contains several utility functions related to time.
 */
public final class TimeUtils {

    public static final TimeZone TIME_ZONE = TimeZone.getTimeZone("Europe/Brussels");

    private TimeUtils() {
        // Hide default constructor to prevent initialization.
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static Calendar getCalendarInstance() {
        Calendar calendar = Calendar.getInstance(TIME_ZONE);
        calendar.setTimeInMillis(currentTimeMillis());
        return calendar;
    }

    /**
     * Gives today at 20:00 in Brussels. Seconds and milliseconds are not reset, so they carry over
     * from the current moment.
     */
    public static Calendar getPrimeTime() {
        Calendar calendar = TimeUtils.getCalendarInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 20);
        calendar.set(Calendar.MINUTE, 0);
        return calendar;
    }

    /**
     * For 125 this gives "02h 05m". For -125, toHours gives -2 and minutes becomes -125 - (-120) =
     * -5, and both are shown as absolute values after the sign: "-02h 05m".
     */
    public static String minutesToHHmm(int mEndPadding) {
        long minutes = TimeUnit.MINUTES.toHours(mEndPadding);
        minutes = mEndPadding - TimeUnit.HOURS.toMinutes(minutes);
        return mEndPadding >= 0 ? String.format("%02dh %02dm", TimeUnit.MINUTES.toHours(mEndPadding), minutes) : String.format("-%02dh %02dm", TimeUnit.MINUTES.toHours(Math.abs(mEndPadding)), Math.abs(minutes));
    }

}
