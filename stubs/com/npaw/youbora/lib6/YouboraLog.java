// Stand-in for the Youbora library's YouboraLog (analytics library, not served): its log, handed on to android.util.Log.
package com.npaw.youbora.lib6;

/**
 * The analytics library's log.
 */
public final class YouboraLog {

    private static final String TAG = "Youbora";

    private YouboraLog() {
    }

    public static void debug(String message) {
        android.util.Log.d(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        android.util.Log.e(TAG, String.valueOf(message));
    }

    public static void error(Throwable e) {
        android.util.Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
