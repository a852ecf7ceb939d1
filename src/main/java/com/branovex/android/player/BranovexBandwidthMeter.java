/*
 * Estimates bandwidth from network media-segment downloads and feeds the samples to a shared
 * estimator. A streaming event listener, attached by keep() and detached by dispose(), adds each
 * media load to transferObjects when it starts. It removes the load again when it completes, is
 * canceled or fails. The TransferListener callbacks look up that same entry by uri, position and
 * length, so only registered network transfers are measured. Bytes build up per transfer and are
 * pushed as a sample when a time or byte threshold is crossed, with the rest pushed at transfer
 * end; each push also notifies BandwidthMeter listeners and, optionally, a progress listener.
 */
package com.branovex.android.player;

import android.net.Uri;
import android.os.Handler;

import com.branovex.abr.gen.BitrateInfo;
import com.branovex.abr.gen.Configuration;
import com.branovex.abr.gen.DefaultBandwidthMeter;
import com.branovex.android.player.exceptions.DownloadException;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.EventDispatcher;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Customized BandwidthMeter that only measures media segment transfers.
 * It is also ignoring local cached segment requests for more accurate detection
 * The fields bytesThreshold & timeThresholdMs can be
 * customized to reach optimized values.
 */
final class BranovexBandwidthMeter extends CMSDBandwidthMeter implements TransferListener {

    /**
     * Delivers onBandwidthSample callbacks to the listeners added through addEventListener, each
     * on the handler it was added with.
     */
    private final EventDispatcher eventDispatcher;
    /**
     * Active transfers keyed by DataSpecWrapper, each wrapper mapped to itself so a lookup with a
     * fresh wrapper returns the stored one with its counters; synchronized because the streaming
     * event callbacks write it without holding this object's lock.
     */
    private final Map transferObjects = Collections.synchronizedMap(new HashMap());
    /**
     * Receives every pushed sample and supplies every estimate this class reports.
     */
    private final DefaultBandwidthMeter commonABRBandwidthMeter;
    /**
     * Bytes gathered since the last pushed sample that force a new sample even before
     * timeThresholdMs has passed.
     */
    private final int bytesThreshold;
    /**
     * Milliseconds since the last pushed sample after which the next byte chunk triggers a sample.
     */
    private final int timeThresholdMs;
    /**
     * Monotonic elapsed-realtime source used for all start and submission timestamps.
     */
    private final Clock clock;
    private final DownloadProgressListener downloadProgressListener;
    private final PlayerController playerController;

    /**
     * Last segment download time that was computed during onTransferEnd
     */
    private long lastSegmentDownloadMs;

    /**
     * Private, so instances are made through Builder, which turns the estimator settings into a
     * Configuration.
     */
    private BranovexBandwidthMeter(Configuration configuration, int bytesThreshold, int timeThresholdMs,
                                   DownloadProgressListener downloadProgressListener, PlayerController playerController,
                                   boolean useCMSDBandwidthMeter) {
        super(playerController, useCMSDBandwidthMeter);
        this.commonABRBandwidthMeter = new DefaultBandwidthMeter(configuration);
        this.downloadProgressListener = downloadProgressListener;
        this.playerController = playerController;
        this.eventDispatcher = new EventDispatcher();
        this.bytesThreshold = bytesThreshold;
        this.timeThresholdMs = timeThresholdMs;
        this.clock = Clock.DEFAULT;
    }

    /**
     * Default values here apply to any setter not called; percentileWeight, percentile, alpha,
     * minSampledBytes, defaultBitrateEstimate and estimateFraction go to the shared estimator,
     * while the two thresholds and the listener and controller stay in this class.
     */
    public static final class Builder {
        private int bytesThreshold = 3145728;
        private int timeThresholdMs = 1500;
        private int percentileWeight = 2000;
        private float percentile = 0.5f;
        private float alpha = 0.4f;
        private long minSampledBytes = 262144L;
        private long defaultBitrateEstimate = 500000L;
        private float estimateFraction = 1.0f;
        private DownloadProgressListener downloadProgressListener;
        private PlayerController playerController;
        private boolean useCMSD = false;

        public BranovexBandwidthMeter build() {
            // Each estimator setting is stored as a string under its field name, e.g. percentile
            // 0.5f becomes "0.5".
            Configuration configuration = new Configuration();
            configuration.put("percentileWeight", String.valueOf(this.percentileWeight));
            configuration.put("percentile", String.valueOf(this.percentile));
            configuration.put("alpha", String.valueOf(this.alpha));
            configuration.put("minSampledBytes", String.valueOf(this.minSampledBytes));
            configuration.put("defaultBitrateEstimate", String.valueOf(this.defaultBitrateEstimate));
            configuration.put("estimateFraction", String.valueOf(this.estimateFraction));
            return new BranovexBandwidthMeter(configuration, this.bytesThreshold, this.timeThresholdMs, this.downloadProgressListener, this.playerController, this.useCMSD);
        }

        public BranovexBandwidthMeter.Builder setBytesThreshold(int bytesThreshold) {
            this.bytesThreshold = bytesThreshold;
            return this;
        }

        public BranovexBandwidthMeter.Builder setDefaultBitrateEstimate(long defaultBitrateEstimate) {
            this.defaultBitrateEstimate = defaultBitrateEstimate;
            return this;
        }

        public BranovexBandwidthMeter.Builder setDownloadProgressListener(DownloadProgressListener downloadProgressListener) {
            this.downloadProgressListener = downloadProgressListener;
            return this;
        }

        public BranovexBandwidthMeter.Builder setEstimateFraction(float estimateFraction) {
            this.estimateFraction = estimateFraction;
            return this;
        }

        public BranovexBandwidthMeter.Builder setMinSampledBytes(long minSampledBytes) {
            this.minSampledBytes = minSampledBytes;
            return this;
        }

        public BranovexBandwidthMeter.Builder setPercentile(float percentile) {
            this.percentile = percentile;
            return this;
        }

        public BranovexBandwidthMeter.Builder setPercentileWeight(int percentileWeight) {
            this.percentileWeight = percentileWeight;
            return this;
        }

        public BranovexBandwidthMeter.Builder setPlayerController(PlayerController playerController) {
            this.playerController = playerController;
            return this;
        }

        public BranovexBandwidthMeter.Builder setTimeThresholdMs(int timeThresholdMs) {
            this.timeThresholdMs = timeThresholdMs;
            return this;
        }

        /**
         * Whether this meter should be CMSD enabled.
         */
        public Builder useCMSD(boolean cmsd) {
            this.useCMSD = cmsd;
            return this;
        }

        public Builder() {
        }
    }

    /**
     * Registers media loads so that transfers can be matched later; it is only active between
     * keep() and dispose().
     */
    private StreamingEventListener streamingEventListener = new AbstractStreamingEventListener() {
        @Override
        public void onLoadStarted(DataSpec dataSpec, int type, int trackType, int trackSelectionReason, Format format, long mediaStartTimeUs, long mediaEndTimeUs, int bufferSizeInBytes, int bufferSizeInItems, Map headers) {
            // Only loads of default or unknown track type with media data type get an entry; other
            // loads, such as manifests, never do, so their bytes are never sampled.
            if (trackType == C.TRACK_TYPE_DEFAULT || trackType == C.TRACK_TYPE_UNKNOWN) {
                if (type == C.DATA_TYPE_MEDIA) {
                    // Remember that transfer is starting
                    DataSpecWrapper dataSpecWrapper = new DataSpecWrapper(dataSpec);
                    // Timestamps are set here so the entry has valid times even if onTransferStart
                    // never reaches it; onTransferStart overwrites them when it does.
                    dataSpecWrapper.startTimeMs = clock.elapsedRealtime();
                    dataSpecWrapper.lastSubmissionTimeMs = dataSpecWrapper.startTimeMs;
                    // put replaces any existing entry with the same uri, position and length,
                    // restarting its counters.
                    transferObjects.put(dataSpecWrapper, dataSpecWrapper);
                }
            }
        }

        @Override
        public void onLoadCompleted(DataSpec dataSpec, int type, int trackType, int trackSelectionReason, Format format, long mediaStartTimeUs, long mediaEndTimeUs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, int bufferSizeInBytes, int bufferSizeInItems, Map headers) {
            // Mark this transfer was finished
            transferObjects.remove(new DataSpecWrapper(dataSpec));
        }

        @Override
        public void onLoadCanceled(DataSpec dataSpec, int type, int trackType, int trackSelectionReason, Format format, long mediaStartTimeUs, long mediaEndTimeUs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, int bufferSizeInBytes, int bufferSizeInItems, Map headers) {
            // A fresh wrapper with the same uri, position and length equals the stored one, so
            // this removes it.
            transferObjects.remove(new DataSpecWrapper(dataSpec));
        }

        @Override
        public void onLoadError(DataSpec dataSpec, int type, int trackType, int trackSelectionReason, Format format, long mediaStartTimeUs, long mediaEndTimeUs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, int bufferSizeInBytes, int bufferSizeInItems, Map headers, DownloadException error) {
            transferObjects.remove(new DataSpecWrapper(dataSpec));
        }
    };

    /**
     * Registration needs a non-null player controller; without one no transfers are registered and
     * no samples are produced.
     */
    @Override
    public void keep() {
        super.keep();

        if (playerController != null) {
            playerController.addStreamingEventListener(streamingEventListener);
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // The map is cleared only when a controller was present.
        if (playerController != null) {
            playerController.removeStreamingEventListener(streamingEventListener);
            transferObjects.clear();
        }
    }

    public long getEstimateBps() {
        return commonABRBandwidthMeter.getEstimateBps();
    }


    public BitrateInfo getEstimateBitrateInfo() {
        return commonABRBandwidthMeter.getEstimateBitrateInfo();
    }

    /**
     * Reports the shared estimator's current value.
     */
    @Override
    public synchronized long getBitrateEstimateInternal() {
        return getEstimateBps();
    }

    // BandwidthMeter implementation

    @Override
    public void addEventListener(Handler eventHandler, BandwidthMeter.EventListener eventListener) {
        eventDispatcher.addListener(eventHandler, eventListener);
    }

    @Override
    public void removeEventListener(BandwidthMeter.EventListener eventListener) {
        eventDispatcher.removeListener(eventListener);
    }

    // TransferListener implementation

    @Override
    public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {

    }

    /**
     * Resets the timestamps of a registered transfer so sample time starts when network transfer
     * begins; non-network or unregistered transfers are ignored.
     */
    @Override
    public synchronized void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        if (!isNetwork) {
            return;
        }
        DataSpecWrapper dataSpecWrapper = new DataSpecWrapper(dataSpec);
        dataSpecWrapper = (DataSpecWrapper) transferObjects.get(dataSpecWrapper);

        if (dataSpecWrapper != null) {
            dataSpecWrapper.startTimeMs = clock.elapsedRealtime();
            dataSpecWrapper.lastSubmissionTimeMs = dataSpecWrapper.startTimeMs;
        }
    }

    @Override
    public synchronized void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        if (!isNetwork) {
            // Do not track cached segments to improve bandwidth measurement accuracy
            return;
        }

        // Example: with timeThresholdMs 1500 and bytesThreshold 3145728, a chunk arriving 1600 ms
        // after the last submission with 400000 bytes gathered pushes a sample of 400000 bytes
        // over 1600 ms; a chunk at 900 ms with 3145728 gathered pushes on the byte threshold
        // instead.
        DataSpecWrapper dataSpecWrapper = new DataSpecWrapper(dataSpec);
        dataSpecWrapper = (DataSpecWrapper) transferObjects.get(dataSpecWrapper);
        if (dataSpecWrapper != null) {
            // transferedBytes counts the whole transfer for progress reports, while sampleBytes
            // counts only since the last pushed sample.
            dataSpecWrapper.transferedBytes += bytesTransferred;
            dataSpecWrapper.sampleBytes += bytesTransferred;
            long nowMs = clock.elapsedRealtime();
            long sampleTimeMs = nowMs - dataSpecWrapper.lastSubmissionTimeMs;
            boolean timeThresholdExceeded = sampleTimeMs >= timeThresholdMs;
            boolean bytesThresholdExceeded = dataSpecWrapper.sampleBytes >= bytesThreshold;
            if (timeThresholdExceeded || bytesThresholdExceeded) {
                pushSample(sampleTimeMs, dataSpecWrapper.sampleBytes, false);
                // Resetting the counter and the timestamp together starts the next sample window
                // at this moment.
                dataSpecWrapper.sampleBytes = 0;
                dataSpecWrapper.lastSubmissionTimeMs = nowMs;
                if (this.downloadProgressListener != null) {
                    long durationSinceStart = nowMs - dataSpecWrapper.startTimeMs;
                    // Reports the time since start, the total bytes so far and the requested
                    // length taken from the DataSpec.
                    this.downloadProgressListener.onDownloadProgress(durationSinceStart, dataSpecWrapper.transferedBytes, dataSpecWrapper.length);
                }
            }
        }
    }

    /**
     * Pushes any bytes left since the last sample and records the segment download time; the entry
     * stays in transferObjects until a load completed, canceled or error event removes it.
     */
    @Override
    public synchronized void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        if (!isNetwork) {
            // Do not track cached segments to improve bandwidth measurement accuracy
            return;
        }

        DataSpecWrapper dataSpecWrapper = new DataSpecWrapper(dataSpec);
        dataSpecWrapper = (DataSpecWrapper) transferObjects.get(dataSpecWrapper);
        if (dataSpecWrapper != null) {
            long nowMs = clock.elapsedRealtime();
            long sampleElapsedTimeMs = nowMs - dataSpecWrapper.lastSubmissionTimeMs;
            // Skips an empty tail, e.g. when the last chunk already triggered a sample and
            // sampleBytes is 0, and a zero-length interval.
            if (sampleElapsedTimeMs > 0 && dataSpecWrapper.sampleBytes > 0) {
                pushSample(sampleElapsedTimeMs, dataSpecWrapper.sampleBytes, false);
            }
            // Measured from startTimeMs, so the value covers the whole transfer, not only the last
            // sample.
            this.lastSegmentDownloadMs = nowMs - dataSpecWrapper.startTimeMs;
        }
    }

    // Internal methods.

    private void pushSample(long timeMs, long bytes, boolean isNetwork) {
        // Every caller passes false for isNetwork, and the value is forwarded unchanged.
        commonABRBandwidthMeter.push(bytes, timeMs, isNetwork);
        notifyEventListeners(timeMs, bytes);
    }

    private void notifyEventListeners(final long downloadTimeMs, final long downloadedBytes) {
        // Read after push, so listeners get the estimate as it stands once this sample has been
        // added.
        final long currentEstimate = getEstimateBps();
        eventDispatcher.dispatch(new EventDispatcher.Event<BandwidthMeter.EventListener>() {
            @Override
            public void sendTo(BandwidthMeter.EventListener eventListener) {
                // downloadTimeMs is narrowed to int to match the listener signature.
                eventListener.onBandwidthSample((int) downloadTimeMs, downloadedBytes, currentEstimate);
            }
        });
    }

    /**
     * Exposes the shared estimator itself, so callers can read or feed it directly.
     */
    public DefaultBandwidthMeter getCommonABRBandwidthMeter() {
        return commonABRBandwidthMeter;
    }


    /**
     * Returns the last download time of a segment. This is computed from the last onTransferStart and onTransferEnd calls
     */
    public long getLastSegmentDownloadMs() {
        return lastSegmentDownloadMs;
    }

    /**
     * Returns this instance, so the player delivers transfer callbacks straight to the methods
     * above.
     */
    @Override
    public TransferListener getTransferListener() {
        return this;
    }

    //Interface that lets the app track the download progress in real-time
    interface DownloadProgressListener {
        /**
         * mRequestedBytes is the DataSpec length, which may be C.LENGTH_UNSET for a request with
         * no fixed length.
         */
        public void onDownloadProgress(long mSecSinceTransferStarted, long mBytesTransferred, long mRequestedBytes);
    }

    //Class that identifies DataSpec objects that belong to the same content/segment/.. etc
    private static class DataSpecWrapper {
        //Identity parameters
        private final Uri uri;
        private final long position;
        private final long length;

        //Actual data
        private long startTimeMs;
        /**
         * Start of the current sample window; moved forward each time a sample is pushed.
         */
        private long lastSubmissionTimeMs;
        private long sampleBytes;
        private long transferedBytes;

        /**
         * When customData holds a DataSpec, identity comes from that inner spec, so a request
         * wrapped that way still matches the entry registered from the inner spec.
         */
        DataSpecWrapper(DataSpec dataSpec) {
            if (dataSpec.customData instanceof DataSpec) {
                dataSpec = (DataSpec) dataSpec.customData;
            }
            this.uri = dataSpec.uri;
            this.position = dataSpec.position;
            this.length = dataSpec.length;
        }

        /**
         * Equality uses only uri, position and length; timestamps and counters are ignored so that
         * a fresh wrapper finds the stored entry.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;

            DataSpecWrapper that = (DataSpecWrapper) obj;
            return this.position == that.position && this.length == that.length && this.uri.equals(that.uri);
        }

        @Override
        public int hashCode() {
            // Combines the same three fields as equals, truncating the longs to int; equal
            // wrappers always get equal hashes.
            int result = 17;
            result = 31 * result + uri.hashCode();
            result = 31 * result + (int) (position);
            result = 31 * result + (int) (length);
            return result;
        }
    }
}
