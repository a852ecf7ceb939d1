package com.branovex.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers for server answers.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * Parses an HTTP date header (RFC 1123, e.g. "Tue, 15 Nov 1994 08:12:31 GMT") into
     * milliseconds since the epoch, or -1 when it cannot be read.
     */
    public static long parseServerDate(String date) {
        if (date == null) {
            return -1;
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(date.trim()).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
