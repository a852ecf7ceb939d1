/*
 * Base for bandwidth meters that can take the server's throughput from CMSD headers. When CMSD is
 * enabled, keep() subscribes to the controller's completed loads. Each positive etp value parsed
 * from a response replaces the stored estimate, and getBitrateEstimate returns it in place of the
 * subclass's own estimate. dispose() unsubscribes and clears the stored value, so the subclass
 * estimate applies again.
 */
package com.branovex.android.player;

import com.branovex.android.player.exceptions.DownloadException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.util.List;
import java.util.Map;

/**
 * A bandwidth meter that, when asked to, prefers the throughput the server reports in its
 * Common Media Server Data (the "etp" key of the CMSD-Dynamic response header, in kbps) to its
 * own estimate.
 */
abstract class CMSDBandwidthMeter implements BandwidthMeter {

    static final String CMSD_DYNAMIC_HEADER = "CMSD-Dynamic";

    private final PlayerController playerController;
    private final boolean useCMSD;
    /**
     * -1 means no server value yet; volatile so that getBitrateEstimate sees the latest value
     * written by the load callback.
     */
    private volatile long cmsdBitrateEstimate = -1;

    private final StreamingEventListener cmsdListener = new AbstractStreamingEventListener() {
        @Override
        public void onLoadCompleted(DataSpec dataSpec, int type, int trackType, int trackSelectionReason, Format format,
                                    long mediaStartTimeUs, long mediaEndTimeUs, long elapsedRealtimeMs, long loadDurationMs,
                                    long bytesLoaded, int bufferSizeInBytes, int bufferSizeInItems, Map headers) {
            long estimate = parseEstimatedThroughput(headers);
            // A zero, negative or missing etp leaves the last positive value in place.
            if (estimate > 0) {
                cmsdBitrateEstimate = estimate;
            }
        }

        // A failed load leaves the stored estimate unchanged.
        @Override
        public void onLoadError(DataSpec dataSpec, int type, int trackType, int trackSelectionReason, Format format,
                                long mediaStartTimeUs, long mediaEndTimeUs, long elapsedRealtimeMs, long loadDurationMs,
                                long bytesLoaded, int bufferSizeInBytes, int bufferSizeInItems, Map headers, DownloadException error) {
        }
    };

    CMSDBandwidthMeter(PlayerController playerController, boolean useCMSD) {
        this.playerController = playerController;
        this.useCMSD = useCMSD;
    }

    /**
     * Starts following the controller's loads.
     */
    public void keep() {
        // Without useCMSD or a controller, nothing subscribes and the stored value stays -1.
        if (useCMSD && playerController != null) {
            playerController.addStreamingEventListener(cmsdListener);
        }
    }

    /**
     * Stops following the controller's loads.
     */
    public void dispose() {
        if (useCMSD && playerController != null) {
            playerController.removeStreamingEventListener(cmsdListener);
        }
        cmsdBitrateEstimate = -1;
    }

    @Override
    public long getBitrateEstimate() {
        long cmsd = cmsdBitrateEstimate;
        // Example: with useCMSD set and 5000000 stored, this returns 5000000; after dispose it
        // falls back to getBitrateEstimateInternal.
        return useCMSD && cmsd > 0 ? cmsd : getBitrateEstimateInternal();
    }

    /**
     * @return The meter's own estimate in bits per second.
     */
    protected abstract long getBitrateEstimateInternal();

    /**
     * @return The "etp" of the CMSD-Dynamic header in bits per second, or -1 without one.
     */
    static long parseEstimatedThroughput(Map headers) {
        if (headers == null) {
            return -1;
        }
        for (Object entry : headers.entrySet()) {
            Map.Entry header = (Map.Entry) entry;
            // Header names are compared without regard to case, and any other header is skipped.
            if (header.getKey() == null || !CMSD_DYNAMIC_HEADER.equalsIgnoreCase(header.getKey().toString())) {
                continue;
            }
            Object value = header.getValue();
            // A list value, as multi-valued header maps give, uses its last entry; an empty list
            // becomes an empty string that holds no etp.
            String text = value instanceof List ? (((List) value).isEmpty() ? "" : String.valueOf(((List) value).get(((List) value).size() - 1))) : String.valueOf(value);
            // Example: "etp=5000, rtt=30" splits into "etp=5000" and " rtt=30"; the first gives
            // 5000 kbps, returned as 5000000 bits per second.
            for (String item : text.split("[;,]")) {
                String[] pair = item.trim().split("=", 2);
                if (pair.length == 2 && pair[0].trim().equals("etp")) {
                    try {
                        return Long.parseLong(pair[1].trim()) * 1000;
                    } catch (NumberFormatException e) {
                        // An etp that cannot be parsed ends the search with -1 instead of trying
                        // the later items or headers.
                        return -1;
                    }
                }
            }
        }
        return -1;
    }
}
