package com.branovex.analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Facade class for debugging and error reporting to the registered crash reporters.
 */
@SuppressWarnings("UnusedDeclaration")
public final class Crashlog {

    /**
     * Static use only; no instances.
     */
    private Crashlog() {

    }

    /**
     * Forward exception to all reporters.
     */
    public static void report(Throwable e) {
        // With no reporters registered this does nothing. A reporter that throws stops delivery to
        // the reporters after it, in every method here.
        for (CrashReporter crashReporter : CONNECTIONS) {
            crashReporter.report(e);
        }
    }

    /**
     * Forward message to all reporters.
     */
    public static void log(String tag, String message) {
        for (CrashReporter crashReporter : CONNECTIONS) {
            crashReporter.log(tag, message);
        }
    }

    /**
     * Save key-value pair into global crash reporter storage.
     */
    public static void set(String key, String value) {
        for (CrashReporter crashReporter : CONNECTIONS) {
            crashReporter.set(key, value);
        }
    }

    /**
     * Save key-value pair into global crash reporter storage.
     */
    public static void set(String key, int value) {
        for (CrashReporter crashReporter : CONNECTIONS) {
            crashReporter.set(key, value);
        }
    }

    /**
     * Save key-value pair into global crash reporter storage.
     */
    public static void set(String key, double value) {
        for (CrashReporter crashReporter : CONNECTIONS) {
            crashReporter.set(key, value);
        }
    }

    /**
     * Save key-value pair into global crash reporter storage.
     */
    public static void set(String key, boolean value) {
        for (CrashReporter crashReporter : CONNECTIONS) {
            crashReporter.set(key, value);
        }
    }

    /**
     * Null is rejected here so the loops never meet a null reporter. The same reporter added twice
     * receives every call twice.
     */
    public static void addReporter(CrashReporter connection) {
        if (connection == null) {
            throw new NullPointerException("NULL connection can not be added");
        }

        CONNECTIONS.add(connection);
    }

    /**
     * Reporters are kept in insertion order and called in that order. Nothing is ever removed.
     */
    private static final List<CrashReporter> CONNECTIONS = new ArrayList<CrashReporter>();

}
