// Stand-in for the NexPlayer SDK's NexLog (proprietary engine, not served): the engine's log, handed on to android.util.Log.
package com.lanlaza.nexplayerengine;

/**
 * The engine's log.
 */
public final class NexLog {

    private NexLog() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
