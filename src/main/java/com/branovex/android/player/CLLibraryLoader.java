package com.branovex.android.player;

import com.branovex.logutils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the SDK's native libraries in the order they were registered. {@link #ENABLED} tells
 * whether all of them loaded; without them the SDK runs on its Java code alone.
 */
public final class CLLibraryLoader {

    private static final String TAG = "CLLibraryLoader";
    private static final List<String> libraries = new ArrayList<>();
    private static boolean loaded;

    /**
     * true once every registered library is loaded.
     */
    public static volatile boolean ENABLED = false;

    private CLLibraryLoader() {
    }

    public static synchronized void register(String library) {
        if (!libraries.contains(library)) {
            libraries.add(library);
        }
    }

    /**
     * Loads the registered libraries once; a library that is missing leaves {@link #ENABLED}
     * false.
     */
    public static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        try {
            for (String library : libraries) {
                System.loadLibrary(library);
            }
            ENABLED = true;
        } catch (UnsatisfiedLinkError e) {
            Log.w(TAG, "Native libraries not available: " + e.getMessage());
            ENABLED = false;
        }
    }
}
