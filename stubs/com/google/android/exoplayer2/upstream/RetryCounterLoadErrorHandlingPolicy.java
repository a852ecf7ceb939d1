// Stand-in for the ExoPlayer fork's manifest/segment retry counters on media source factories, as an ExoPlayer 2.14.2 LoadErrorHandlingPolicy.
package com.google.android.exoplayer2.upstream;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.LoadEventInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Retries manifest loads by one counter and every other load by the other: as many attempts as the
 * counter allows, after the counter's back-off delay. Errors that ExoPlayer never retries stay
 * final. The fork's load events carried the attempt count; the failed attempts of recent loads
 * are kept here so that {@link #currentAttempt} and {@link #maxAttempts} can give them.
 */
public class RetryCounterLoadErrorHandlingPolicy extends DefaultLoadErrorHandlingPolicy {

    private static final int MAX_RECORDED_LOADS = 256;

    /** Load task id to {failed attempts, allowed attempts}, for the most recent failed loads. */
    private static final Map<Long, int[]> failedLoads = new LinkedHashMap<Long, int[]>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Long, int[]> eldest) {
            return size() > MAX_RECORDED_LOADS;
        }
    };

    /**
     * @return The number of the load's attempt that an event reports: the failed one when
     *     {@code loadFailed}, else the one under way (1 for a load that has not failed).
     */
    public static int currentAttempt(LoadEventInfo loadEventInfo, boolean loadFailed) {
        int[] failed;
        synchronized (failedLoads) {
            failed = failedLoads.get(loadEventInfo.loadTaskId);
        }
        int failedAttempts = failed == null ? 0 : failed[0];
        return loadFailed ? Math.max(1, failedAttempts) : failedAttempts + 1;
    }

    /**
     * @return The attempts the load is allowed, or {@link C#INDEX_UNSET} while it has not failed.
     */
    public static int maxAttempts(LoadEventInfo loadEventInfo) {
        synchronized (failedLoads) {
            int[] failed = failedLoads.get(loadEventInfo.loadTaskId);
            return failed == null ? C.INDEX_UNSET : failed[1];
        }
    }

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
        synchronized (failedLoads) {
            failedLoads.put(loadErrorInfo.loadEventInfo.loadTaskId, new int[] {loadErrorInfo.errorCount,
                    counter != null ? counter.maxAttempts : getMinimumLoadableRetryCount(loadErrorInfo.mediaLoadData.dataType)});
        }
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
