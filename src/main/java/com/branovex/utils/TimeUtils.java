/*
 * Static long conversions between microseconds, nanoseconds, milliseconds and seconds.
 */
package com.branovex.utils;

/**
 * Time unit conversions.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static long us2ms(long us) {
        // Division truncates toward zero, so 1999 becomes 1.
        return us / 1000;
    }

    public static long ms2us(long ms) {
        return ms * 1000;
    }

    public static long ns2ms(long ns) {
        return ns / 1000000;
    }

    public static long s2ms(long s) {
        return s * 1000;
    }
}
