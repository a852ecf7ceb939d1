/*
 * Builds display strings for programmes and content by joining a relative day label, clock times,
 * durations, release year and genre with " | ". Each part comes from DateTimeFormatter or
 * formatDay, and the methods skip empty parts, adding a separator only between parts that are
 * present. formatDay turns today, yesterday and tomorrow into localized resource strings and uses
 * the verbose date format for any other date.
 */
package mobi.zennotix.brinetix.pxtvui.utils.datetime;

import android.content.Context;

import java.util.Date;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.utils.text.StringUtils;

public class DateFormat {

    public static String formatDateWithDuration(final Context context, final Date startTime, final int duration) {
        String startTimeFormatted = DateTimeFormatter.formatDigital24HourMinutes(startTime);
        String startDayFormatted = formatDay(context, startTime);
        String durationFormatted = StringUtils.getVideoDuration(context, duration);

        final StringBuilder startDateWithDurationBuilder = new StringBuilder();

        if (startDayFormatted != null) {
            startDateWithDurationBuilder.append(startDayFormatted);
        }

        if (startTimeFormatted != null) {
            if (startDateWithDurationBuilder.length() > 0) {
                startDateWithDurationBuilder.append(" | ");
            }
            startDateWithDurationBuilder.append(startTimeFormatted);
        }

        // A zero or negative duration leaves the duration part out. E.g. day "Today", time "20:30"
        // and a positive duration give "Today | 20:30 | " followed by the text from
        // StringUtils.getVideoDuration.
        if (duration > 0) {
            if (startDateWithDurationBuilder.length() > 0) {
                startDateWithDurationBuilder.append(" | ");
            }

            startDateWithDurationBuilder.append(durationFormatted);
        }

        return startDateWithDurationBuilder.toString();
    }

    public static String formatDayAndStartAndEndWithSeparator(final Context context, final Date startTime, final Date endTime) {
        String start = DateTimeFormatter.formatAiringStartEnd(startTime, endTime);
        String day = formatDay(context, startTime);

        // start is null only when both dates are null; startTime is then null, so day is "" from
        // formatDay's null check and the result is "" rather than null.
        if (start == null) {
            return day;
        }

        if (day != null && !day.isEmpty()) {
            return String.format("%s | %s", day, start);
        } else {
            return start;
        }
    }

    public static String formatBannerSwimlaneDateWithDuration(final Context context, final Date startTime, final Date endTime) {
        String start = DateTimeFormatter.formatDigital24HourMinutes(startTime);
        String end = DateTimeFormatter.formatDigital24HourMinutes(endTime);
        String day = formatDay(context, startTime);
        String compoundString = "";
        if (!day.isEmpty()) {
            compoundString += String.format("%s ", day);
        }

        // Trace: day "Today", start "20:30" and end "21:15" give "Today ", then "| ", then "20:30
        // - 21:15", i.e. "Today | 20:30 - 21:15". With no start, the result keeps the trailing
        // space after the day.
        if (!day.isEmpty() && !start.isEmpty()) {
            compoundString += "| ";
        }

        if (!start.isEmpty()) {
            compoundString += String.format("%s", start);

            if (!end.isEmpty()) {
                compoundString += String.format(" - %s", end);
            }

        }

        return compoundString;
    }

    public static String formatDayAndStartAndDurationWithSeparator(final Context context, final Date startTime, int duration) {

        String day = formatDay(context, startTime);
        String start = DateTimeFormatter.formatDigital24HourMinutes(startTime);

        // Here the duration is read as minutes; zero or a negative value yields "", so no duration
        // part is added.
        String durationString = DateTimeFormatter.formatMinutesToHoursMinutes(context, duration);

        String compoundString = "";

        if (!day.isEmpty()) {
            compoundString += String.format("%s", day);
        }

        if (!start.isEmpty()) {
            if (!compoundString.isEmpty()) {
                compoundString += String.format(" | %s", start);
            } else {
                compoundString += String.format("%s", start);
            }
        }

        if (!durationString.isEmpty()) {
            if (!compoundString.isEmpty()) {
                compoundString += String.format(" | %s", durationString);
            } else {
                compoundString += String.format("%s", durationString);
            }
        }

        return compoundString;
    }

    /**
     * Returns "" for a null date, which lets callers drop the day part. Otherwise the checks run
     * in the order today, yesterday, tomorrow, before falling back to the verbose date such as
     * "Thu 9 Aug".
     */
    public static String formatDay(Context context, Date date) {
        if (date == null) {
            return "";
        }

        long time = date.getTime();

        if (DateUtils.isToday(time)) {
            return context.getResources().getString(R.string.generic_date_today);
        } else if (DateUtils.isYesterday(time)) {
            return context.getResources().getString(R.string.generic_date_yesterday);
        } else if (DateUtils.isTomorrow(time)) {
            return context.getResources().getString(R.string.generic_date_tomorrow);
        } else {
            return DateTimeFormatter.formatToVerboseDate(date);
        }
    }

    public static String formatReleaseyearDurationGenre(final Context context, final Date originalReleaseDate, final int duration, final String genre) {

        String originalReleaseYear = DateTimeFormatter.formatToYear(originalReleaseDate);
        // Here the int duration is treated as milliseconds. E.g. 5,400,000 becomes 90 minutes and
        // is written as 1 hour and 30 minutes with the localized unit strings; 0 gives "" and is
        // skipped.
        String durationString = DateTimeFormatter.formatMillisceondsToHoursMinutes(context, duration);

        String compoundString = "";

        if (originalReleaseYear != null && !originalReleaseYear.isEmpty()) {
            compoundString += String.format("%s", originalReleaseYear);
        }

        if (durationString != null && !durationString.isEmpty()) {
            if (!compoundString.isEmpty()) {
                compoundString += String.format(" | %s", durationString);
            } else {
                compoundString += String.format("%s", durationString);
            }
        }

        // The parts always come in the order year, duration, genre, e.g. "2002 | <duration> |
        // Drama".
        if (genre != null && !genre.isEmpty()) {
            if (!compoundString.isEmpty()) {
                compoundString += String.format(" | %s", genre);
            } else {
                compoundString += String.format("%s", genre);
            }
        }

        return compoundString;
    }

    public static String formatReleaseyearDuration(final Context context, final Date originalReleaseDate, final int duration) {
        return formatReleaseyearDurationGenre(context, originalReleaseDate, duration, null);
    }

    public static String formatReleaseyear(final Context context, final Date originalReleaseDate) {
        // Passing 0 and null makes the duration and genre parts empty, so only the year remains,
        // or "" for a null date.
        return formatReleaseyearDurationGenre(context, originalReleaseDate, 0, null);
    }
}
