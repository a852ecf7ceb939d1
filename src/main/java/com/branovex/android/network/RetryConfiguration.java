/*
 * Holds the settings for retrying a failed request: the attempt count, how the delay grows, and
 * optional lists of status codes and exception class names that count as retryable. Instances come
 * from the constructors, from Builder, or back from a Parcel. toCounter hands only the five
 * numeric settings to a RetryCounter, while retryCode and retryException test a given failure
 * against the two lists. The constructor stores the arrays as passed, so a caller that later
 * changes its array also changes this configuration.
 */
package com.branovex.android.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.upstream.RetryCounter;
import com.google.android.exoplayer2.util.Util;

import java.util.Arrays;
import java.util.List;

/**
 * Configuration container for the parameters required for retries.
 *
 * @see #toCounter() and {@link RetryCounter#RetryCounter(int, long, float, float, long)}
 */
public class RetryConfiguration implements Parcelable {

    /**
     * The maximum number of retry attempts.
     */
    public final int maxAttempts;

    /**
     * The minimum retry delay.
     */
    public final long baseDelayMs;

    /**
     * The multiplier by which the retry delay increases.
     */
    public final float backoffFactor;

    /**
     * The fuzz factor.
     */
    public final float fuzzFactor;

    /**
     * The maximum retry delay.
     */
    public final long maxDelayMs;

    /**
     * Status codes that retryCode accepts; null means none do.
     */
    private final int[] retryCodes;
    /**
     * Fully qualified class names that retryException matches against each throwable in a cause
     * chain; null means none match.
     */
    private final String[] retryExceptionNames;

    /**
     * The three defaults differ only in maxAttempts (1, 3 and 6) and carry no codes or exception
     * names, so retryCode and retryException return false for each of them.
     */
    public static final RetryConfiguration DEFAULT_NO_RETRIES_CONFIGURATION = new RetryConfiguration(1, 1 * 1000, 2.0F, .5F, 5000);
    public static final RetryConfiguration DEFAULT_VOD_CONFIGURATION = new RetryConfiguration(3, 1 * 1000, 2.0F, .5F, 5000);
    public static final RetryConfiguration DEFAULT_LIVE_CONFIGURATION = new RetryConfiguration(6, 1 * 1000, 2.0F, .5F, 5000);


    /**
     * Leaves both lists null, so only the numeric settings take effect.
     */
    public RetryConfiguration(final int maxAttempts, final long baseDelayMs, final float backoffFactor, final float fuzzFactor, final long maxDelayMs) {
        this(maxAttempts, baseDelayMs, backoffFactor, fuzzFactor, maxDelayMs, null, null);
    }

    public RetryConfiguration(final int maxAttempts, final long baseDelayMs, final float backoffFactor, final float fuzzFactor, final long maxDelayMs, final int[] retryCodes, final String[] retryExceptions) {
        this.maxAttempts = maxAttempts;
        this.baseDelayMs = baseDelayMs;
        this.backoffFactor = backoffFactor;
        this.fuzzFactor = fuzzFactor;
        this.maxDelayMs = maxDelayMs;
        this.retryCodes = retryCodes;
        this.retryExceptionNames = retryExceptions;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other garbles every field after the change. Null arrays come back as null.
     */
    protected RetryConfiguration(Parcel in) {
        maxAttempts = in.readInt();
        baseDelayMs = in.readLong();
        backoffFactor = in.readFloat();
        fuzzFactor = in.readFloat();
        maxDelayMs = in.readLong();
        retryCodes = in.createIntArray();
        retryExceptionNames = in.createStringArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maxAttempts);
        dest.writeLong(baseDelayMs);
        dest.writeFloat(backoffFactor);
        dest.writeFloat(fuzzFactor);
        dest.writeLong(maxDelayMs);
        dest.writeIntArray(retryCodes);
        dest.writeStringArray(retryExceptionNames);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        // Mixes the same seven values that equals compares; Arrays.hashCode uses array contents
        // and gives 0 for a null array, so equal configurations hash alike.
        int result = 0;
        result = 31 * result + Integer.valueOf(maxAttempts).hashCode();
        result = 31 * result + Long.valueOf(baseDelayMs).hashCode();
        result = 31 * result + Float.valueOf(backoffFactor).hashCode();
        result = 31 * result + Float.valueOf(fuzzFactor).hashCode();
        result = 31 * result + Long.valueOf(maxDelayMs).hashCode();
        result = 31 * result + Arrays.hashCode(retryCodes);
        result = 31 * result + Arrays.hashCode(retryExceptionNames);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null || getClass() != other.getClass()) {
            return false;
        } else {
            RetryConfiguration otherConfig = (RetryConfiguration) other;
            // Arrays are compared by content, so two configurations built from separate arrays
            // holding the same codes are equal.
            return maxAttempts == otherConfig.maxAttempts
                    && baseDelayMs == otherConfig.baseDelayMs
                    && backoffFactor == otherConfig.backoffFactor
                    && fuzzFactor == otherConfig.fuzzFactor
                    && maxDelayMs == otherConfig.maxDelayMs
                    && Arrays.equals(retryCodes, otherConfig.retryCodes)
                    && Arrays.equals(retryExceptionNames, otherConfig.retryExceptionNames);
        }
    }

    /**
     * Converts this configuration into a {@link RetryCounter}.
     *
     * @return The resulting {@link RetryCounter}.
     */
    public RetryCounter toCounter() {
        // Retry codes and exception names are not passed on; they are checked only through
        // retryCode and retryException.
        return new RetryCounter(maxAttempts, baseDelayMs, backoffFactor, fuzzFactor, maxDelayMs);
    }

    /**
     * Linear scan: with codes {500, 503}, 503 returns true and 404 returns false.
     */
    public boolean retryCode(int code) {
        if (retryCodes != null) {
            for (int c : retryCodes) {
                if (c == code) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Walks from e through getCause, testing each throwable's exact class name, so subclasses of a
     * listed exception do not match. For example, with the name java.net.SocketTimeoutException, a
     * RuntimeException wrapping that timeout fails the first test, moves to its cause and returns
     * true. A null e returns false.
     */
    public boolean retryException(Exception e) {
        if (retryExceptionNames != null) {
            Throwable th = e;
            while (th != null) {
                for (String name : retryExceptionNames) {
                    if (Util.areEqual(name, th.getClass().getName())) {
                        return true;
                    }
                }
                // Stop on a throwable that is its own cause
                if (th == th.getCause()) {
                    return false;
                }
                th = th.getCause();
            }
        }
        return false;
    }

    public static final Creator<RetryConfiguration> CREATOR = new Creator<RetryConfiguration>() {
        @Override
        public RetryConfiguration createFromParcel(Parcel in) {
            return new RetryConfiguration(in);
        }

        @Override
        public RetryConfiguration[] newArray(int size) {
            return new RetryConfiguration[size];
        }
    };

    /**
     * Starts from the same numbers as DEFAULT_VOD_CONFIGURATION with no codes or exception names;
     * each setter returns the builder for chaining.
     */
    public static class Builder {
        private int maxAttempts = 3;
        private long baseDelayMs = 1 * 1000;
        private float backoffFactor = 2.0F;
        private float fuzzFactor = .5F;
        private long maxDelayMs = 5000;

        private int[] retryCodes;
        private String[] retryExceptionNames;

        public Builder() {

        }

        /**
         * Shares the source's arrays rather than copying them.
         */
        public Builder(RetryConfiguration configuration) {
            this.maxAttempts = configuration.maxAttempts;
            this.baseDelayMs = configuration.baseDelayMs;
            this.backoffFactor = configuration.backoffFactor;
            this.fuzzFactor = configuration.fuzzFactor;
            this.maxDelayMs = configuration.maxDelayMs;
            retryCodes = configuration.retryCodes;
            retryExceptionNames = configuration.retryExceptionNames;
        }

        public Builder maxAttempts(int maxAttempts) {
            this.maxAttempts = maxAttempts;
            return this;
        }

        /**
         * Takes an int, which is widened to the long field, so delays above Integer.MAX_VALUE ms
         * cannot be set here.
         */
        public Builder baseDelayMs(int baseDelayMs) {
            this.baseDelayMs = baseDelayMs;
            return this;
        }

        public Builder backoffFactor(float backoffFactor) {
            this.backoffFactor = backoffFactor;
            return this;
        }

        public Builder fuzzFactor(float fuzzFactor) {
            this.fuzzFactor = fuzzFactor;
            return this;
        }

        public Builder maxDelayMs(long maxDelayMs) {
            this.maxDelayMs = maxDelayMs;
            return this;
        }

        public Builder retryCodes(int[] codes) {
            this.retryCodes = codes;
            return this;
        }

        /**
         * Stores each class's getName, the same form retryException compares against. A null list
         * leaves any earlier names unchanged; an empty list sets an empty array, which matches
         * nothing.
         */
        public Builder retryExceptions(List<Class<? extends Exception>> exceptions) {
            if (exceptions != null) {
                this.retryExceptionNames = new String[exceptions.size()];
                for (int i = 0; i < exceptions.size(); i++) {
                    Class<? extends Exception> exception = exceptions.get(i);
                    retryExceptionNames[i] = exception.getName();
                }
            }
            return this;
        }

        /**
         * Each call builds a new configuration from the current values, passing the arrays without
         * copying.
         */
        public RetryConfiguration get() {
            return new RetryConfiguration(maxAttempts, baseDelayMs, backoffFactor, fuzzFactor, maxDelayMs, retryCodes, retryExceptionNames);
        }
    }
}
