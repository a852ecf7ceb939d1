/*
 * Turns dates, instants and durations into display strings. Each public format method asks a
 * synchronized factory for a new SimpleDateFormat. Its pattern comes from CustomDateFormat for the
 * app language, its locale comes from the device default language, and its time zone is set to
 * TimeUtils.TIME_ZONE. A helper then formats the value and maps a null date to "". Because a fresh
 * formatter is built on every call, no SimpleDateFormat instance is shared between threads. The
 * duration helpers instead compute hour and minute counts and append localized unit strings from
 * the app resources.
 */
package mobi.zennotix.brinetix.pxtvui.utils.datetime;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import mobi.zennotix.brinetix.pxtvui.R;

/**
 * Utility class that provides methods for converting dates to formatted strings.
 */
public final class DateTimeFormatter {

    /**
     * Region-specific locales that supply month and weekday names: Belgian Dutch, Belgian French
     * and British English.
     */
    private static final Locale LOCALE_NL = new Locale("nl", "BE");
    private static final Locale LOCALE_FR = new Locale("fr", "BE");
    private static final Locale LOCALE_EN = new Locale("en", "GB");

    private DateTimeFormatter() {
    }

    /**
     * Return the locale of the current language the device is set to.
     */
    private static Locale getLocaleForSystemLanguage() {
        // Only the language code of the default locale is checked, not its country. So fr_CA maps
        // to fr_BE, and any language other than French or Dutch maps to en_GB. This locale is
        // chosen independently of the app language that CustomDateFormat uses to pick the pattern.
        switch (Locale.getDefault().getLanguage()) {
            case "fr":
                return LOCALE_FR;
            case "nl":
                return LOCALE_NL;
            default:
                return LOCALE_EN;
        }
    }

    // Specific accessors
    // --------------------------------------------------------------------------

    /**
     * Returns a date formatted for broadcasts, e.g.: "09/08/2002".
     */
    public static String formatToSlashDate(Date date) {
        final SimpleDateFormat formatter = getSlashDateFormatter();
        return formatDate(date, formatter);
    }

    /**
     * Returns a date formatted for broadcasts, e.g.: "9 Aug".
     */
    public static String formatToShortNumericDayMonthDate(Date date) {
        final SimpleDateFormat formatter = getShortNumericDayMonthDateFormatter();
        return formatDate(date, formatter);
    }

    /**
     * Returns a date formatted for broadcasts, e.g.: "9 August 2002".
     */
    public static String formatToNumericDayMonthYearDate(Date date) {
        final SimpleDateFormat formatter = getNumericDayMonthYearDateFormatter();
        return formatDate(date, formatter);
    }

    /**
     * Returns a date formatted for broad casts, e.g.: "Thu 9 August".
     */
    public static String formatToShortDayLongMonthDate(Date date) {
        final SimpleDateFormat formatter = getShortDayLongMonthDateFormatter();
        return formatDate(date, formatter);
    }

    /**
     * Returns a date formatted for date times, e.g.: "Thu 9 Aug 20:30".
     */
    public static String formatToVerboseDateTime(Date date) {
        final SimpleDateFormat formatter = getVerboseDateTimeFormatter();
        return formatDate(date, formatter);
    }

    /**
     * Returns a date formatted for dates, e.g.: "Thu 9 Aug".
     */
    public static String formatToVerboseDate(Date date) {
        final SimpleDateFormat formatter = getVerboseDateFormatter();
        return formatDate(date, formatter);
    }

    /**
     * Returns a date formatted like: "Thu 9 August 20:30"
     */
    public static String formatToDateTime(Date date) {
        final SimpleDateFormat formatter = getDateTimeFormatter();
        return formatDate(date, formatter);
    }

    /**
     * Returns a date formatted like: "16/04/2014 16:00"
     */
    public static String formatToSlashDateTime(Date date) {
        final SimpleDateFormat formatter = getSlashDateTimeFormatter();
        return formatDate(date, formatter);
    }

    /**
     * Returns a date formatted for release year: "2002"
     */
    public static String formatToYear(Date date) {
        final SimpleDateFormat formatter = getYearsTextDateFormatter();
        return formatDate(date, formatter);
    }

    // Digital formats
    // --------------------------------------------------------------------------

    /**
     * Returns a date formatted in 24 hour mode, e.g.: "18:59". Does NOT add 'uur'.
     */
    public static String formatDigital24HourMinutes(Date date) {
        final SimpleDateFormat formatter = get24HourMinutesDateFormatter();
        return formatDate(date, formatter);
    }

    /**
     * Returns a date formatted in minutes and seconds, e.g.: "18m59".
     */
    public static String formatMinutesSecondsWithText(long dateInMilliseconds) {
        final SimpleDateFormat formatter = getMinutesSecondsTextDateFormatter();
        // The millisecond value is formatted as an instant in TIME_ZONE with the pattern "m'm'ss",
        // so hours are not shown and the minutes wrap every hour. E.g. 1,139,000 ms gives "18m59"
        // when the zone offset is a whole number of hours.
        return formatDate(dateInMilliseconds, formatter);
    }

    /**
     * Returns a duration in minutes formatted in hours and minutes with the localized unit strings.
     */
    public static String formatMinutesToHoursMinutes(Context context, int durationInMinutes) {
        String commaDelimeter = " ";
        String hours = context.getResources().getString(R.string.duration_hours);
        String minutes = context.getResources().getString(R.string.duration_minutes);
        String returnString = "";

        // Negative input gives "". Zero also gives "", because both the hours and the minutes
        // parts are skipped.
        if (durationInMinutes >= 0) {
            long hourValue = TimeUnit.MINUTES.toHours(durationInMinutes);
            // Example: 135 minutes gives hourValue 2 and minuteValue 15, written as "2" + hours +
            // " " + "15" + minutes; 120 minutes gives only the hours part.
            long minuteValue = durationInMinutes - TimeUnit.HOURS.toMinutes(hourValue);
            if (hourValue != 0) {
                returnString += hourValue + hours;
            }

            if (minuteValue != 0) {
                if (hourValue != 0) {
                    // The space separator is added only when an hours part comes before the
                    // minutes.
                    returnString += commaDelimeter;
                }
                returnString += minuteValue + minutes;
            }
        }

        return returnString;
    }

    /**
     * Returns a duration in milliseconds formatted in hours and minutes with the localized unit strings.
     */
    public static String formatMillisceondsToHoursMinutes(Context context, long durationInMilliseconds) {
        String returnString = "";

        if (durationInMilliseconds >= 0) {
            // The long division truncates before Math.round sees the value, so partial minutes are
            // dropped: 5,399,999 ms becomes 89 minutes, not 90.
            returnString = formatMinutesToHoursMinutes(context, Math.round(durationInMilliseconds / 60000));
        }

        return returnString;
    }

    /**
     * Formats the date with the given formatter, returning an empty string when the date is null.
     */

    private static String formatDate(Date date, SimpleDateFormat formatter) {
        // Every Date-based public formatter goes through here, so all of them return "" instead of
        // throwing for a null date.
        try {
            return formatter.format(date);
        } catch (NullPointerException e) {
            // This is happening when date == null
            return "";
        }
    }

    private static String formatDate(long date, SimpleDateFormat formatter) {
        try {
            // The long goes through Format.format(Object), which SimpleDateFormat accepts as a
            // Number of milliseconds since the epoch.
            return formatter.format(date);
        } catch (NullPointerException e) {
            return "";
        }
    }

    /**
     * Helper method that returns the start and end date formatted as "HH:mm - HH:mm".
     */
    public static String formatAiringStartEnd(Date startDate, Date endDate) {

        // Returns null only when both dates are null; formatDayAndStartAndEndWithSeparator checks
        // for that null.
        if (startDate == null && endDate == null) {
            return null;
        }

        if (endDate == null) {
            return formatDigital24HourMinutes(startDate);
        }

        // With a null start and a known end, the start part formats to "" and the result is " -
        // 21:15"; with both dates set it is e.g. "20:30 - 21:15".
        return String.format("%s - %s", formatDigital24HourMinutes(startDate), formatDigital24HourMinutes(endDate));
    }

    // Formatters
    // --------------------------------------------------------------------------

    public static synchronized SimpleDateFormat getShortNumericDayMonthDateFormatter() {
        // Each getter builds a new formatter on every call. synchronized locks the class, so
        // concurrent callers wait for each other here but never share the returned instance. The
        // app language and the default locale are read again on each call.
        SimpleDateFormat sdf = new SimpleDateFormat(CustomDateFormat.SHORT_NUMERIC_DAY_MONTH_DATE.getFormatForSystemLanguage(), getLocaleForSystemLanguage());
        sdf.setTimeZone(TimeUtils.TIME_ZONE);
        return sdf;
    }

    public static synchronized SimpleDateFormat getNumericDayMonthYearDateFormatter() {
        SimpleDateFormat sdf = new SimpleDateFormat(CustomDateFormat.NUMERIC_DAY_MONTH_YEAR_DATE.getFormatForSystemLanguage(), getLocaleForSystemLanguage());
        sdf.setTimeZone(TimeUtils.TIME_ZONE);
        return sdf;
    }

    public static synchronized SimpleDateFormat getLongSingleDayMonthDateFormatter() {
        SimpleDateFormat sdf = new SimpleDateFormat(CustomDateFormat.LONG_SINGLE_DAY_MONTH_DATE.getFormatForSystemLanguage(), getLocaleForSystemLanguage());
        sdf.setTimeZone(TimeUtils.TIME_ZONE);
        return sdf;
    }

    private static synchronized SimpleDateFormat getSlashDateFormatter() {
        SimpleDateFormat sdf = new SimpleDateFormat(CustomDateFormat.SLASH_DATE.getFormatForSystemLanguage(), getLocaleForSystemLanguage());
        sdf.setTimeZone(TimeUtils.TIME_ZONE);
        return sdf;
    }

    public static synchronized SimpleDateFormat getShortDayMonthDateFormatter() {
        SimpleDateFormat sdf = new SimpleDateFormat(CustomDateFormat.SHORT_DAY_MONTH_DATE.getFormatForSystemLanguage(), getLocaleForSystemLanguage());
        sdf.setTimeZone(TimeUtils.TIME_ZONE);
        return sdf;
    }

    private static synchronized SimpleDateFormat getShortDayLongMonthDateFormatter() {
        SimpleDateFormat sdf = new SimpleDateFormat(CustomDateFormat.SHORT_DAY_LONG_MONTH_DATE.getFormatForSystemLanguage(), getLocaleForSystemLanguage());
        sdf.setTimeZone(TimeUtils.TIME_ZONE);
        return sdf;
    }

    private static synchronized SimpleDateFormat getVerboseDateTimeFormatter() {
        // VERBOSE_DATE_TIME's pattern was fixed when CustomDateFormat loaded, while the locale
        // here is looked up on each call.
        SimpleDateFormat sdf = new SimpleDateFormat(CustomDateFormat.VERBOSE_DATE_TIME.getFormatForSystemLanguage(), getLocaleForSystemLanguage());
        sdf.setTimeZone(TimeUtils.TIME_ZONE);
        return sdf;
    }

    private static synchronized SimpleDateFormat getVerboseDateFormatter() {
        SimpleDateFormat sdf = new SimpleDateFormat(CustomDateFormat.VERBOSE_DATE.getFormatForSystemLanguage(), getLocaleForSystemLanguage());
        sdf.setTimeZone(TimeUtils.TIME_ZONE);
        return sdf;
    }

    private static synchronized SimpleDateFormat getDateTimeFormatter() {
        SimpleDateFormat sdf = new SimpleDateFormat(CustomDateFormat.DATE_TIME.getFormatForSystemLanguage(), getLocaleForSystemLanguage());
        sdf.setTimeZone(TimeUtils.TIME_ZONE);
        return sdf;
    }

    private static synchronized SimpleDateFormat getSlashDateTimeFormatter() {
        SimpleDateFormat sdf = new SimpleDateFormat(CustomDateFormat.SLASH_DATE_TIME.getFormatForSystemLanguage(), getLocaleForSystemLanguage());
        sdf.setTimeZone(TimeUtils.TIME_ZONE);
        return sdf;
    }

    private static synchronized SimpleDateFormat get24HourMinutesDateFormatter() {
        // Backs formatDigital24HourMinutes and, through it, formatAiringStartEnd.
        SimpleDateFormat sdf = new SimpleDateFormat(CustomDateFormat.TWENTYFOUR_HOURS_MINUTES_TIME.getFormatForSystemLanguage(), getLocaleForSystemLanguage());
        sdf.setTimeZone(TimeUtils.TIME_ZONE);
        return sdf;
    }

    private static synchronized SimpleDateFormat getMinutesSecondsTextDateFormatter() {
        SimpleDateFormat sdf = new SimpleDateFormat(CustomDateFormat.MINUTES_SECONDS_TEXT_TIME.getFormatForSystemLanguage(), getLocaleForSystemLanguage());
        sdf.setTimeZone(TimeUtils.TIME_ZONE);
        return sdf;
    }

    private static synchronized SimpleDateFormat getYearsTextDateFormatter() {
        // "yyyy" gives the year in TIME_ZONE, so an instant near midnight on 31 December can yield
        // a different year than the device's own zone would.
        SimpleDateFormat sdf = new SimpleDateFormat(CustomDateFormat.YEARS.getFormatForSystemLanguage(), getLocaleForSystemLanguage());
        sdf.setTimeZone(TimeUtils.TIME_ZONE);
        return sdf;
    }

}
