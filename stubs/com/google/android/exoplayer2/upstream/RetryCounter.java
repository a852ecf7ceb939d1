// Stand-in for the ExoPlayer fork's RetryCounter (not in ExoPlayer 2.14.2): counts attempts and gives the back-off delay.
package com.google.android.exoplayer2.upstream;

import java.util.Random;

/**
 * Counts the attempts of a retried operation and computes the delay before the next one: the
 * base delay grows by the back-off factor on each attempt, is spread by the fuzz factor, and is
 * capped at the maximum delay.
 */
public class RetryCounter {

    public final int maxAttempts;
    public final long baseDelayMs;
    public final float backoffFactor;
    public final float fuzzFactor;
    public final long maxDelayMs;

    private final Random random = new Random();
    private int currentAttempt;

    public RetryCounter(int maxAttempts, long baseDelayMs, float backoffFactor, float fuzzFactor, long maxDelayMs) {
        this.maxAttempts = maxAttempts;
        this.baseDelayMs = baseDelayMs;
        this.backoffFactor = backoffFactor;
        this.fuzzFactor = fuzzFactor;
        this.maxDelayMs = maxDelayMs;
    }

    /**
     * @return The number of attempts made since the last reset.
     */
    public int getCurrentAttempt() {
        return currentAttempt;
    }

    /**
     * Records an attempt.
     *
     * @return The delay in milliseconds before the next attempt, or -1 when no attempt is left.
     */
    public long attempt() {
        if (currentAttempt >= maxAttempts) {
            return -1;
        }
        double delay = baseDelayMs * Math.pow(backoffFactor, currentAttempt);
        if (fuzzFactor > 0) {
            delay *= 1 + fuzzFactor * (2 * random.nextDouble() - 1);
        }
        currentAttempt++;
        return Math.max(0, Math.min(maxDelayMs, (long) delay));
    }

    public void reset() {
        currentAttempt = 0;
    }
}
