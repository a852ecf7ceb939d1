package com.branovex.sdk.hooktools;

/**
 * The tamper check of the SDK's native library. Only called once that library is loaded.
 */
public final class HookTools {

    /**
     * Told the result of the check.
     */
    public interface Callback {

        void onSystemStatus(boolean tampered);
    }

    private HookTools() {
    }

    /**
     * Checks the system for tampering and reports the result to the callback.
     */
    public static native void check(Callback callback);
}
