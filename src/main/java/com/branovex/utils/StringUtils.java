package com.branovex.utils;

import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Text helpers for log and label output.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String format(Locale locale, String format, Object... args) {
        return String.format(locale, format, args);
    }

    /**
     * Joins the items' text with the separator.
     */
    public static String join(Iterable<?> items, String separator) {
        StringBuilder sb = new StringBuilder();
        Iterator<?> it = items.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            if (it.hasNext()) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    /**
     * Formats a duration as [-][H:]MM:SS, with hours shown when forced or needed and with
     * milliseconds appended when asked.
     */
    public static String stringForTimeMs(long timeMs, boolean forceHours, boolean withMillis) {
        String sign = timeMs < 0 ? "-" : "";
        long ms = Math.abs(timeMs);
        long totalSeconds = ms / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        String text = hours > 0 || forceHours
                ? String.format(Locale.ENGLISH, "%s%d:%02d:%02d", sign, hours, minutes, seconds)
                : String.format(Locale.ENGLISH, "%s%02d:%02d", sign, minutes, seconds);
        return withMillis ? text + String.format(Locale.ENGLISH, ".%03d", ms % 1000) : text;
    }

    /**
     * Formats a duration given in the unit, with milliseconds.
     */
    public static String stringForTime(long time, TimeUnit unit) {
        return stringForTimeMs(unit.toMillis(time), false, true);
    }

    /**
     * Formats a byte count with a binary unit (B, KB, MB, GB).
     */
    public static String stringForComputerSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.ENGLISH, "%.2f %s", value, units[unit]);
    }

    /**
     * Formats a bit rate in bps, kbps or Mbps.
     */
    public static String stringForBitrate(long bitsPerSecond) {
        if (bitsPerSecond < 1000) {
            return bitsPerSecond + " bps";
        } else if (bitsPerSecond < 1000000) {
            return String.format(Locale.ENGLISH, "%.2f kbps", bitsPerSecond / 1000.0);
        }
        return String.format(Locale.ENGLISH, "%.2f Mbps", bitsPerSecond / 1000000.0);
    }
}
