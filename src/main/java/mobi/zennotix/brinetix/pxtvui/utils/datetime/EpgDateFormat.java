/*
 * Turns a broadcast calendar into a label for a date selector. Depending on the Brussels-zone day,
 * it gives the localized today, yesterday or tomorrow string, or else the time formatted by a
 * given SimpleDateFormat with its first character upper-cased. Before 5 AM the relative checks run
 * against the time moved one day ahead. As a result, at 02:00 a broadcast at 23:00 on the previous
 * date is labelled today. Any NullPointerException inside the formatting gives an empty string.
 */
package mobi.zennotix.brinetix.pxtvui.utils.datetime;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import mobi.zennotix.brinetix.pxtvui.R;

/**
 * Contains several utility functions related to formatting dates for EPG usage.
 */
public final class EpgDateFormat {


    private EpgDateFormat() {
        // Hide default constructor to prevent initialization.
    }

    /**
     * Returns a formatted short date.
     */
    public static String formatDateSelectorShortBroadcastDate(final Context context, final Calendar bCalendar) {
        return formatDateSelectorBroadcastDate(context, bCalendar, DateTimeFormatter.getShortDayMonthDateFormatter());
    }

    /**
     * Returns a formatted Long date.
     */
    public static String formatDateSelectorLongBroadcastDate(final Context context, final Calendar bCalendar) {
        return formatDateSelectorBroadcastDate(context, bCalendar, DateTimeFormatter.getLongSingleDayMonthDateFormatter());
    }

    public static String formatDateSelectorBroadcastDate(final Context context, final Calendar bCalendar, final SimpleDateFormat format) {
        try {
            // Before 5 AM the broadcast time is shifted by one day
            long nBroadcastTime;
            if (DateUtils.before5AM())
                nBroadcastTime = bCalendar.getTimeInMillis() + 24 * 3600 * 1000;
            else
                nBroadcastTime = bCalendar.getTimeInMillis();

            String strFormattedDate;
            if (DateUtils.isToday(nBroadcastTime)) {
                strFormattedDate = context.getString(R.string.generic_date_today);
            } else if (DateUtils.isYesterday(nBroadcastTime)) {
                strFormattedDate = context.getString(R.string.generic_date_yesterday);
            } else if (DateUtils.isTomorrow(nBroadcastTime)) {
                strFormattedDate = context.getString(R.string.generic_date_tomorrow);
            } else {
                // The fallback formats the unshifted time, so the shift only affects which
                // relative label is chosen.
                strFormattedDate = format.format(bCalendar.getTimeInMillis());
                // Upper-cases only the first character using the default locale, so a lower-case
                // weekday name starts with a capital. An empty result is left as it is.
                if (strFormattedDate.length() > 0) {
                    strFormattedDate = strFormattedDate.substring(0, 1).toUpperCase() + strFormattedDate.substring(1);
                }
            }

            return strFormattedDate;
        } catch (NullPointerException e) {
            return "";
        }
    }
}
