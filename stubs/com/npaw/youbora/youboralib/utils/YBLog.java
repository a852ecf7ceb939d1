// Stand-in for the Youbora v5 library's YBLog (analytics library, not served): its log, handed on to android.util.Log.
package com.npaw.youbora.youboralib.utils;

/**
 * The analytics library's log.
 */
public final class YBLog {

    private static final String TAG = "Youbora";

    private YBLog() {
    }

    public static void debug(String message) {
        android.util.Log.d(TAG, String.valueOf(message));
    }

    public static void error(Throwable e) {
        android.util.Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
