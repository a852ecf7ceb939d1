/*
 * Static wrappers over android.util.Log for the verbose, debug, info, warning and error levels,
 * each passing the tag and level through unchanged.
 */
package com.branovex.logutils;

/**
 * Logging facade of the SDK: hands every message on to {@link android.util.Log}.
 */
public final class Log {

    private Log() {
    }

    public static void v(String tag, String msg) {
        // String.valueOf makes a null message the text "null" instead of handing null to
        // android.util.Log.
        android.util.Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    /**
     * The throwable is passed on, so Android appends its stack trace to the message.
     */
    public static void d(String tag, String msg, Throwable tr) {
        android.util.Log.d(tag, String.valueOf(msg), tr);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg, Throwable tr) {
        android.util.Log.i(tag, String.valueOf(msg), tr);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        android.util.Log.w(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        android.util.Log.e(tag, String.valueOf(msg), tr);
    }
}
