// Stand-in for the ExoPlayer fork's manifest/segment retry counters on media source factories, as an ExoPlayer 2.14.2 LoadErrorHandlingPolicy.
package com.google.android.exoplayer2.upstream;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;

/**
 * Retries manifest loads by one counter and every other load by the other: as many attempts as the
 * counter allows, after the counter's back-off delay. Errors that ExoPlayer never retries stay
 * final.
 */
public class RetryCounterLoadErrorHandlingPolicy extends DefaultLoadErrorHandlingPolicy {

    @Nullable private final RetryCounter manifestRetryCounter;
    @Nullable private final RetryCounter segmentsRetryCounter;

    public RetryCounterLoadErrorHandlingPolicy(@Nullable RetryCounter manifestRetryCounter, @Nullable RetryCounter segmentsRetryCounter) {
        this.manifestRetryCounter = manifestRetryCounter;
        this.segmentsRetryCounter = segmentsRetryCounter;
    }

    @Nullable
    private RetryCounter counterFor(int dataType) {
        return dataType == C.DATA_TYPE_MANIFEST ? manifestRetryCounter : segmentsRetryCounter;
    }

    @Override
    public long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo) {
        RetryCounter counter = counterFor(loadErrorInfo.mediaLoadData.dataType);
        long defaultDelayMs = super.getRetryDelayMsFor(loadErrorInfo);
        if (counter == null || defaultDelayMs == C.TIME_UNSET) {
            return defaultDelayMs;
        }
        // The delay of the n-th attempt, counted afresh so that concurrent loads do not share one count.
        RetryCounter attempts = new RetryCounter(counter.maxAttempts, counter.baseDelayMs, counter.backoffFactor, counter.fuzzFactor, counter.maxDelayMs);
        long delayMs = C.TIME_UNSET;
        for (int i = 0; i < loadErrorInfo.errorCount; i++) {
            delayMs = attempts.attempt();
        }
        return delayMs < 0 ? C.TIME_UNSET : delayMs;
    }

    @Override
    public int getMinimumLoadableRetryCount(int dataType) {
        RetryCounter counter = counterFor(dataType);
        return counter != null ? counter.maxAttempts : super.getMinimumLoadableRetryCount(dataType);
    }
}
