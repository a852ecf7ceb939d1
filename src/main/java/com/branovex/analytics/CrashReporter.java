package com.branovex.analytics;

/**
 * A crash reporting service that {@link Crashlog} hands its reports, log lines and keys to.
 */
public interface CrashReporter {

    void report(Throwable e);

    void log(String tag, String message);

    void set(String key, String value);

    void set(String key, int value);

    void set(String key, double value);

    void set(String key, boolean value);
}
