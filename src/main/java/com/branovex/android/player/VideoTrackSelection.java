/*
 * Chooses which video track, out of a group ordered by decreasing bitrate, the player downloads at
 * any moment, and decides when queued chunks are dropped or a running download is cancelled. The
 * outer class holds the current AbrSelection and asks a pluggable AbrAlgorithm for a new one: a
 * bandwidth-threshold rule, a rule driven by a native CommonAbr engine, two fixed test patterns,
 * or a trickplay wrapper around one of these. updateSelectedTrack and evaluateQueueSize both run
 * the algorithm and share the updatedInQueueSizeEvaluation flag, so a selection made while
 * trimming the queue is not computed again right away. Configuration is read live from a
 * PlayerController through ConfigurationWrapper, or from built-in defaults when there is none.
 * Download progress from the bandwidth meter can set cancelLoading, which the next
 * shouldCancelChunkLoad call consumes.
 */
package com.branovex.android.player;

import android.os.SystemClock;

import com.branovex.abr.gen.BitrateInfo;
import com.branovex.abr.gen.CommonAbr;
import com.branovex.abr.gen.Configuration;
import com.branovex.abr.gen.State;
import com.branovex.android.PlayerSDK;
import com.branovex.android.SdkConsts;
import com.branovex.android.player.models.VideoTrackQuality;
import com.branovex.logutils.Log;
import com.branovex.utils.StringUtils;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.source.chunk.MediaChunk;
import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.BaseTrackSelection;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Selection that ExoPlayer queries for the current index and reason, and asks for queue trimming
 * and load cancellation. All decisions go through the algorithm field, and the result is kept in
 * abrSelection.
 */
class VideoTrackSelection extends BaseTrackSelection {

    /**
     * Set when the ABR algorithm aborts the current download.
     */
    private volatile boolean cancelLoading;

    /**
     * Builds VideoTrackSelection instances for ExoPlayer. It keeps the bandwidth meter across
     * calls so that every selection it creates shares one meter.
     */
    public static final class Factory implements ExoTrackSelection.Factory {
        /**
         * One wrapper is shared by every selection this factory creates, so all of them see the
         * same player configuration.
         */
        private final ConfigurationWrapper configurationWrapper;
        /**
         * Starts null, and is replaced by the meter passed in or by the meter the last created
         * selection's algorithm reports, which may also be null.
         */
        private BandwidthMeter bandwidthMeter;

        /**
         * With no player, the ConfigurationWrapper falls back to default ABR, buffer and load
         * control settings.
         */
        Factory() {
            this(null, null);
        }

        Factory(PlayerController player, Renderer renderer) {
            this.configurationWrapper = new ConfigurationWrapper(player, renderer);
        }

        /**
         * Passes no meter, so the meter remembered from earlier calls is used if one exists.
         */
        public ExoTrackSelection createTrackSelection(TrackGroup group, int... tracks) {
            return createTrackSelection(group, null, tracks);
        }

        @Override
        public ExoTrackSelection[] createTrackSelections(
                ExoTrackSelection.Definition[] definitions, BandwidthMeter bandwidthMeter,
                MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline) {
            // Only definitions that need an adaptive selection reach the anonymous factory; the
            // utility builds the other definitions itself.
            return TrackSelectionUtil.createTrackSelectionsForDefinitions(
                    definitions,
                    new TrackSelectionUtil.AdaptiveTrackSelectionFactory() {
                        @Override
                        public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
                            // The meter handed to createTrackSelections is captured here, so it
                            // can replace the remembered meter.
                            return Factory.this.createTrackSelection(definition.group, bandwidthMeter, definition.tracks);
                        }
                    });
        }

        private ExoTrackSelection createTrackSelection(TrackGroup group, BandwidthMeter bandwidthMeter, int... tracks) {
            // Reuse the resolved bandwidth meter based on all calls to createTrackSelection
            if (bandwidthMeter != null) {
                // A null argument keeps the previously remembered meter instead of clearing it.
                this.bandwidthMeter = bandwidthMeter;
            }
            // The algorithm inside the new selection may adopt this meter or build its own, and
            // the factory then stores whatever meter the algorithm reports, so later selections
            // reuse it. For example, the network algorithm builds a new meter when it is handed a
            // null meter, and the next call passes that meter in.
            VideoTrackSelection result = new VideoTrackSelection(group, tracks, configurationWrapper, this.bandwidthMeter);
            // Save the selected bandwidth meter instance
            this.bandwidthMeter = result.getBandwidthMeter();
            return result;
        }
    }

    private static final String TAG = "VideoTrackSelection";

    /**
     * Source of live ABR, buffer, trickplay and speed settings; each read goes to the player when
     * one is set.
     */
    private final ConfigurationWrapper configurationWrapper;
    /**
     * Fixed at construction, either the base algorithm chosen by the configured method or a
     * TrickPlayAdaptation that wraps it.
     */
    private final AbrAlgorithm algorithm;
    /**
     * One flag per track, indexed like the group's formats. Nothing shown here sets a flag to
     * true.
     */
    private final boolean[] disabledTracksIndexArray;
    /**
     * The initial index -1 tells the network algorithm there is no current track yet, so its
     * buffer hysteresis is skipped on the first evaluation.
     */
    private AbrSelection abrSelection = new AbrSelection(-1, C.SELECTION_REASON_UNKNOWN, "", -1);
    /**
     * Set when evaluateQueueSize has just run the algorithm, so updateSelectedTrack reuses that
     * result instead of evaluating again.
     */
    private boolean updatedInQueueSizeEvaluation = false;

    /**
     * Starts equal to the track count; evaluateQueueSize treats tracks as disabled only when this
     * is non-zero and differs from tracks.length.
     */
    private int enabledTracksCount;

    /**
     * The order here matters: the algorithm must exist before it is asked for a first selection,
     * and manual and keep-initial handling only apply when trickplay is off.
     */
    private VideoTrackSelection(TrackGroup group, int[] tracks, ConfigurationWrapper configurationWrapper, BandwidthMeter playerControllerBandwidthMeter) {
        super(group, tracks);

        this.configurationWrapper = configurationWrapper;

        // Java initialises every flag to false, so every track starts enabled.
        this.disabledTracksIndexArray = new boolean[tracks.length];
        this.enabledTracksCount = tracks.length;

        AbrConfiguration abrConfiguration = configurationWrapper.getAbrConfiguration();

        AbrAlgorithm internalAlgorithm;
        // Methods 2, 3 and 4 pick the iterating, flip and CommonAbr algorithms; any other value,
        // including an unset one, uses the bandwidth-threshold algorithm.
        switch (abrConfiguration.method) {
            case 2:
                internalAlgorithm = new IteratingAdaptation(this);
                break;
            case 3:
                internalAlgorithm = new FlipAdaptation(this);
                break;
            case 4:
                internalAlgorithm = new NetworkCommonAdaptation(this, playerControllerBandwidthMeter);
                break;
            default:
                internalAlgorithm = new NetworkBasedAdaptation(this, playerControllerBandwidthMeter);
        }

        // Non-null only when a player exists and it is in trickplay mode.
        TrickplayConfiguration trickplayConfiguration = configurationWrapper.getTrickplayConfiguration();
        // In trickplay the initial track comes from the trickplay rules, and any manual selection
        // or keep-initial setting is ignored.
        if (trickplayConfiguration != null) {
            TrickPlayAdaptation trickPlayAdaptation = new TrickPlayAdaptation(this, trickplayConfiguration, internalAlgorithm);
            this.algorithm = trickPlayAdaptation;
            this.abrSelection = trickPlayAdaptation.selectInitialTrack();
        } else {
            this.algorithm = internalAlgorithm;
            // When the configured manual format matches no track, the index is -1 and the next
            // step falls back to the algorithm.
            if (abrConfiguration.manualSelection != null) {
                int index = findManuallySelectedTrack(abrConfiguration);
                this.abrSelection = new AbrSelection(index, C.SELECTION_REASON_MANUAL, "", -1);
            }

            // In case we have selected manually check if we found the selection in the list of tracks
            if (abrSelection.index < 0) {
                // otherwise call into the ABR algorithm to pick the current selection
                abrSelection = algorithm.updateSelectedTrack(0, 0, Long.MIN_VALUE, null);
            }

            // Re-tagging the selection as manual makes evaluateQueueSize and updateSelectedTrack
            // skip ABR from now on, so the first choice stays in place.
            if (abrConfiguration.keepInitialSelection) {
                abrSelection = abrSelection.copyWithReason(C.SELECTION_REASON_MANUAL, "Keep-Initial");
            }
        }
    }

    @Override
    public int getSelectedIndex() {
        return abrSelection.index;
    }

    @Override
    public int getSelectionReason() {
        return abrSelection.reason;
    }

    @Override
    public Object getSelectionData() {
        // No extra data is attached to the selection.
        return null;
    }

    /**
     * Nothing is reset on a discontinuity; the algorithm state carries over.
     */
    @Override
    public void onDiscontinuity() {
    }

    /**
     * This method is called during loading when it's requested to determine whether the loading should be aborted,
     * and which of the downloaded chunks should be removed from the queue.
     *
     * @param playbackPositionUs The current media time in microseconds. Note: This is not the position of the renderer, the renderer may be at a later position.
     * @param queue              The queue of loaded media chunks.
     * @return The number of chunks to retain in the queue.
     */
    @Override
    public synchronized int evaluateQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue) {
        // An empty queue has nothing to discard, and a manual selection never discards, so all
        // chunks are kept and the next updateSelectedTrack runs the algorithm itself.
        if (queue.isEmpty() || abrSelection.reason == C.SELECTION_REASON_MANUAL) {
            updatedInQueueSizeEvaluation = false;
            return queue.size();
        }
        AbrConfiguration abrConfiguration = configurationWrapper.getAbrConfiguration();

        // At speeds other than 1 the media duration in the buffer lasts a different amount of
        // wall-clock time, so every buffer check below uses playout time.
        float speed = configurationWrapper.getPlaybackSpeed();
        int queueSize = queue.size();
        // Buffered media runs from the playhead to the end of the last queued chunk.
        long bufferedDurationUs = queue.get(queueSize - 1).endTimeUs - playbackPositionUs;
        // For example, 20 s of media at speed 2 gives 10 s of playout.
        bufferedDurationUs = Util.getPlayoutDurationForMediaDuration(bufferedDurationUs, speed);

        // Chunks may be discarded for a quality change only if enough playout time remains; below
        // this threshold the queue is left alone.
        boolean canSwitch = bufferedDurationUs >= abrConfiguration.minDurationToRetainAfterDiscardUs;
        // True only when some tracks, but not all, are flagged as disabled.
        boolean hasTracksDisabled = enabledTracksCount != 0 && enabledTracksCount != tracks.length;

        // With no reason to discard, the algorithm is not run here, and the flag is cleared so
        // updateSelectedTrack evaluates instead.
        if (!canSwitch && !hasTracksDisabled) {
            updatedInQueueSizeEvaluation = false;
            return queueSize;
        }

        // Check if the ABR selection changed and reevaluate
        abrSelection = algorithm.updateSelectedTrack(playbackPositionUs, bufferedDurationUs, SystemClock.elapsedRealtime(), null);
        // Tells updateSelectedTrack to reuse the selection just computed.
        updatedInQueueSizeEvaluation = true;
        // The format of the new selection is what queued chunks are compared against.
        Format wantedFormat = getSelectedFormat();
        // If the algorithm itself returned a manual reason, nothing is discarded.
        if (abrSelection.reason == C.SELECTION_REASON_MANUAL) {
            return queueSize;
        }

        MediaChunk mediaChunk;
        Format format;

        // The queue is walked from the oldest chunk, and the first index returned is the new queue
        // size, so that chunk and everything after it are dropped.
        for (int i = 0; i < queueSize; i++) {
            mediaChunk = queue.get(i);
            format = mediaChunk.trackFormat;

            // Discard chunk if format has been disabled/blacklisted
            if (playbackPositionUs < mediaChunk.startTimeUs) {
                // Chunks at or before the playhead are never dropped by this check, because of the
                // surrounding start-time condition.
                if (hasTracksDisabled) {
                    // A format not in this group gives -1 and is kept.
                    int formatIndex = indexOf(format);
                    if (formatIndex != -1 && isTrackDisabled(formatIndex)) {
                        long nowMs = SystemClock.elapsedRealtime();
                        // The queue is cut at this chunk only if at least one track is still
                        // neither disabled nor blacklisted to download instead.
                        for (int y = 0; y < disabledTracksIndexArray.length; y++) {
                            if (!disabledTracksIndexArray[y]) {
                                if (!isBlacklisted(y, nowMs)) {
                                    Log.d(TAG, "Disabled track: reduced queue size from " + queueSize + " to " + i);
                                    return i;
                                }
                            }
                        }
                    }
                }

                // Quality-based discarding needs a choice of tracks, so it is skipped when at most
                // one track is enabled.
                if (canSwitch && enabledTracksCount > 1) {
                    // The buffer ahead of this chunk, converted to playout time, decides whether
                    // dropping the chunk would leave too little to play.
                    long bufferUs = mediaChunk.startTimeUs - playbackPositionUs;
                    bufferUs = Util.getPlayoutDurationForMediaDuration(bufferUs, speed);
                    // This is the same threshold as canSwitch, but measured at this chunk's start
                    // instead of at the end of the queue.
                    boolean chunkCanBeDiscarded = bufferUs >= abrConfiguration.minDurationToRetainAfterDiscardUs;
                    // Check for SD track else do not allow discarding of any higher quality
                    // tracks
                    if (format.bitrate < wantedFormat.bitrate && chunkCanBeDiscarded) {
                        // Only chunks whose width and height are known and below 1280x720, and
                        // shorter than the wanted format, are dropped. For example, wanted
                        // 1920x1080 at 5 Mbit/s and a queued 854x480 chunk at 1.5 Mbit/s starting
                        // 20 s ahead, with a 15 s threshold, returns this index.
                        if (format.height != -1 && format.height < 720) {
                            if (format.width != -1 && format.width < 1280) {
                                if (format.height < wantedFormat.height) {
                                    Log.d(TAG, "SD track: reduced queue size from " + queueSize + " to " + i);
                                    return i;
                                }
                            }
                        }
                    }
                }
            }
        }

        // No chunk qualified, so the whole queue is kept.
        return queueSize;
    }

    @Override
    public void enable() {
        // The base class state is set first, then the algorithm attaches its bandwidth meter to
        // the player.
        super.enable();
        algorithm.enable();
    }

    @Override
    public void disable() {
        super.disable();
        algorithm.disable();
    }

    @Override
    public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs,
                                    List<? extends MediaChunk> queue, MediaChunkIterator[] mediaChunkIterators) {
        // The configuration is read on each call so that runtime changes take effect.
        AbrConfiguration abrConfiguration = configurationWrapper.getAbrConfiguration();
        // The selection stays fixed only while it is manual and manual selection or keep-initial
        // is still configured; if both were turned off since, ABR resumes.
        if (abrSelection.reason == C.SELECTION_REASON_MANUAL && (abrConfiguration.manualSelection != null || abrConfiguration.keepInitialSelection)) {
            logFormatChange(bufferedDurationUs);
            PlayerController player = configurationWrapper.playerController;
            if (player != null) {
                // In manual mode the listener gets the player's own bitrate estimate, because the
                // selection carries none.
                long bitrateEstimate = configurationWrapper.playerController.getBitrateEstimate();
                player.getPlayerListeners().fireVideoQualityChanged(player, abrSelection.index,
                        abrSelection.reason, "Manual Selection", bufferedDurationUs, bitrateEstimate);
            }
            return; // no ABR when manual track selection is used, simply return
        }

        long nowMs = SystemClock.elapsedRealtime();
        // If evaluateQueueSize just produced a selection it is reused, so the algorithm runs once
        // per evaluation cycle.
        if (!updatedInQueueSizeEvaluation) {
            abrSelection = algorithm.updateSelectedTrack(playbackPositionUs, bufferedDurationUs, nowMs, mediaChunkIterators);
        }

        // A track blacklisted by the base class after load errors, or one flagged disabled, cannot
        // be loaded, so a nearby usable track is searched for.
        if (isBlacklisted(abrSelection.index, nowMs) || isTrackDisabled(abrSelection.index)) {
            // Current selection is not available find a new one close to it

            // First try lower bitrates
            int newIndex = abrSelection.index;
            // Walks toward index 0; because tracks are ordered by decreasing bitrate, this visits
            // higher bitrates. For tracks 5, 3 and 1 Mbit/s with index 2 blacklisted, it stops at
            // index 1.
            while (newIndex >= 0 && (isBlacklisted(newIndex, nowMs) || isTrackDisabled(newIndex))) {
                newIndex--;
            }
            // Was there no valid one, then find the next higher one
            if (newIndex < 0) {
                // Only when nothing usable exists from the current index down to 0 does the search
                // go toward the end of the list.
                newIndex = abrSelection.index;
                // Stops at length() when every track above is blocked too, which the range check
                // after the loop rejects.
                while (newIndex < length() && (isBlacklisted(newIndex, nowMs) || isTrackDisabled(newIndex))) {
                    newIndex++;
                }
            }

            // Check if it's a valid index now, if not keep the current selection
            if (newIndex >= 0 && newIndex < length()) {
                // The reason and bitrate estimate are kept; only the index and description change.
                abrSelection = abrSelection.copyWithIndex(newIndex, "Current selection blacklisted switch from " + abrSelection.index + " to " + newIndex);
            }
        }

        // Logs every evaluation, including ones where the selection did not change.
        logFormatChange(bufferedDurationUs);

        PlayerController player = configurationWrapper.playerController;
        if (player != null) {
            PlayerListeners playerListeners = player.getPlayerListeners();
            // A negative estimate marks a selection made without a measured bandwidth, so the
            // configured initial bitrate is reported instead.
            playerListeners.fireVideoQualityChanged(player, abrSelection.index, abrSelection.reason,
                    abrSelection.reasonDescription, bufferedDurationUs, abrSelection.bitrateEstimate < 0 ? abrConfiguration.maxInitialBitrate : abrSelection.bitrateEstimate);
        }
    }

    /**
     * Any index outside the track range counts as disabled, so a missing selection (-1) is treated
     * as unusable.
     */
    boolean isTrackDisabled(int formatIndex) {
        if (formatIndex < 0 || formatIndex >= disabledTracksIndexArray.length) {
            return true;
        }

        return disabledTracksIndexArray[formatIndex];
    }

    /**
     * Reports whether this manual selection must be treated as different from another selection
     * with the given format and reason. For a manual selection, another manual one differs only if
     * its format differs, while any other reason, or a null format, always counts as different. A
     * non-manual selection never forces a difference.
     */
    boolean resetTrackOnManualSelection(Format format, int selectionReason) {
        if (getSelectionReason() == C.SELECTION_REASON_MANUAL) {
            if (format != null && selectionReason == C.SELECTION_REASON_MANUAL) {
                return !Util.areEqual(format, getSelectedFormat());
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 2.14.2's TrackSelectorResult is final and finds a renderer's old and new selections equivalent when they are equal,
     * so a manual switch away from the old format makes them unequal and the video stream is recreated.
     */
    @Override
    public boolean equals(Object other) {
        // The cast assumes the other object is an ExoTrackSelection; this holds whenever
        // super.equals has already returned true.
        return super.equals(other) && !resetTrackOnManualSelection(((ExoTrackSelection) other).getSelectedFormat(), ((ExoTrackSelection) other).getSelectionReason());
    }

    @Override
    public int hashCode() {
        // Objects equal under the stricter equals are also equal under the base class, so reusing
        // its hash keeps the equals and hashCode contract.
        return super.hashCode();
    }

    @Override
    public boolean shouldCancelChunkLoad(long playbackPositionUs, Chunk loadingChunk, List<? extends MediaChunk> queue) {
        // Read and clear in one step makes each abort request cancel at most one load.
        boolean cancel = cancelLoading;
        cancelLoading = false;
        return cancel;
    }

    /**
     * Returns the first track whose format matches the configured one, or -1 when nothing matches,
     * which lets the caller fall back to the algorithm.
     */
    private int findManuallySelectedTrack(AbrConfiguration abrConfiguration) {
        if (abrConfiguration.manualSelection == null) {
            return -1;
        }

        for (int i = 0; i < length; i++) {
            Format format = getFormat(i);
            if (matches(abrConfiguration.manualSelection, format)) {
                return i;
            }
        }

        Log.w(TAG, "No format matches manual format selection: " + formatToString(abrConfiguration.manualSelection));
        return -1;
    }

    /**
     * Writes one line with the selection reason, buffer levels, load control fill, bitrate
     * estimate, the two quality-switch buffer limits, index out of track count and the selected
     * format.
     */
    private void logFormatChange(long bufferedDurationUs) {
        AbrConfiguration abrConfiguration = configurationWrapper.getAbrConfiguration();
        BranovexLoadControl loadControl = configurationWrapper.getLoadControl();

        String logString = StringUtils.format(Locale.ENGLISH, "Track selection [T: %s (%s)] [BT: %s] [BM: %s] [BE: %s] [SB: %s/%s] [I: %d/%d] [F: %s]",
                SdkConsts.selectionReasonToString(abrSelection.reason),
                abrSelection.reasonDescription,
                bufferTimesToString(bufferedDurationUs, loadControl),
                loadControlToString(loadControl),
                bitrateToString(abrSelection.bitrateEstimate, abrConfiguration),
                StringUtils.stringForTime(abrConfiguration.minDurationForQualityIncreaseUs, TimeUnit.MICROSECONDS),
                StringUtils.stringForTime(abrConfiguration.maxDurationForQualityDecreaseUs, TimeUnit.MICROSECONDS),
                abrSelection.index, tracks.length,
                formatToString(getSelectedFormat()));

        Log.i(TAG, logString);
    }

    /**
     * Two formats count as the same track when their width, height, bitrate, codecs and frame rate
     * are all equal; other fields such as id or language are not compared.
     */
    static boolean matches(Format first, Format second) {
        return first.width == second.width &&
                first.height == second.height &&
                first.bitrate == second.bitrate &&
                Util.areEqual(first.codecs, second.codecs) &&
                first.frameRate == second.frameRate;
    }

    /**
     * The string representations of the buffer times used
     */
    private static String bufferTimesToString(long bufferedDurationUs, BranovexLoadControl loadControl) {
        String string;
        // Without a load control only the current buffer is shown, because the minimum and maximum
        // come from it.
        if (loadControl != null) {
            string = String.format(
                    "C:%s|Min:%s|Max:%s",
                    StringUtils.stringForTime(bufferedDurationUs, TimeUnit.MICROSECONDS),
                    StringUtils.stringForTime(loadControl.getMinBufferUs(), TimeUnit.MICROSECONDS),
                    StringUtils.stringForTime(loadControl.getMaxBufferUs(), TimeUnit.MICROSECONDS));
        } else {
            string = String.format("C:%s", StringUtils.stringForTime(bufferedDurationUs, TimeUnit.MICROSECONDS));
        }
        return string;
    }

    /**
     * The string representation of the load control status
     */
    private static String loadControlToString(BranovexLoadControl loadControl) {
        String string = null;
        // Fill grade is the bytes held by the allocator over the target buffer size; for example 8
        // MB allocated of a 16 MB target prints 50.00%.
        if (loadControl != null && loadControl.getAllocator() != null) {
            int target = loadControl.getTargetBufferSize();
            double fillGrade = (double) loadControl.getAllocator().getTotalBytesAllocated() / target * 100.0;
            string = StringUtils.format(Locale.ENGLISH, "%.2f%% C:%s|T:%s", fillGrade,
                    StringUtils.stringForComputerSize(loadControl.getAllocator().getTotalBytesAllocated()),
                    StringUtils.stringForComputerSize(target));
        }

        // An empty string is returned when there is no load control, no allocator, or formatting
        // produced null.
        return string != null ? string : "";
    }

    private static String formatToString(Format format) {
        if (format == null) {
            return "Format{null}";
        }

        // Prints size, bitrate, codecs and frame rate, in English locale so decimal separators do
        // not depend on the device.
        String string = StringUtils.format(Locale.ENGLISH, "%dx%d @ %s %s %.2f fps", format.width, format.height,
                StringUtils.stringForBitrate(format.bitrate), format.codecs, format.frameRate);

        return string != null ? string : "";
    }

    private static String bitrateToString(long bitrateEstimate, AbrConfiguration abrConfiguration) {
        String result;
        // A negative estimate means no measured bandwidth is available yet, so the configured
        // initial bitrate is printed and marked as initial.
        if (bitrateEstimate < 0) {
            result = StringUtils.stringForBitrate(abrConfiguration.maxInitialBitrate) + " (Initial)";
        } else {
            result = StringUtils.format(Locale.ENGLISH, "%s (Effective: %s Fraction: %.2f)",
                    StringUtils.stringForBitrate((long) (bitrateEstimate * (1.0 - abrConfiguration.bandwidthFraction + 1.0))),
                    StringUtils.stringForBitrate(bitrateEstimate),
                    abrConfiguration.bandwidthFraction);

            if (result == null) {
                result = "UNKNOWN";
            }
        }
        return result;
    }

    /**
     * Lets the factory find out which meter the algorithm settled on, so later selections reuse
     * it.
     */
    private BandwidthMeter getBandwidthMeter() {
        return algorithm.getBandwidthMeter();
    }

    /**
     * Base for the selection rules. It is an inner class, so subclasses can read the outer
     * configurationWrapper and current abrSelection directly.
     */
    private abstract class AbrAlgorithm {
        /**
         * The owning selection, used to read the track list and formats.
         */
        VideoTrackSelection videoTrackSelection;

        AbrAlgorithm(VideoTrackSelection videoTrackSelection) {
            this.videoTrackSelection = videoTrackSelection;
        }

        /**
         * Called from the outer enable; only algorithms with a meter attach it to the player.
         */
        void enable() {

        }

        void disable() {

        }

        /**
         * Returns the next selection. nowMs is elapsed realtime, and the iterators are null when
         * called from the constructor or evaluateQueueSize.
         */
        abstract AbrSelection updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long nowMs,
                                                  MediaChunkIterator[] mediaChunkIterators);

        /**
         * Called while a chunk downloads; true asks for that download to be cancelled.
         */
        abstract boolean abortDownload(long bytesLoaded, long elapsedMs, long totalBytes);

        /**
         * Algorithms without a meter return null here, so the factory then has no meter to pass
         * on.
         */
        BandwidthMeter getBandwidthMeter() {
            return null;
        }
    }

    /**
     * This is a special implementation of the ExoPlayer ABR which switches periodically from
     * the lowest to the highest quality in ABR
     */
    private class FlipAdaptation extends AbrAlgorithm {

        /**
         * Index of the previous pick; -1 means nothing has been picked yet.
         */
        int last = -1;

        FlipAdaptation(VideoTrackSelection videoTrackSelection) {
            super(videoTrackSelection);
        }

        /**
         * Each call alternates between the lowest quality (last index) and the highest (index 0),
         * starting with the lowest.
         */
        @Override
        public AbrSelection updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long nowMs, MediaChunkIterator[] mediaChunkIterators) {
            if (last == -1 || last == 0) {
                last = videoTrackSelection.length - 1;
            } else {
                last = 0;
            }
            return new AbrSelection(last, C.SELECTION_REASON_ADAPTIVE, "Flip", 0);
        }

        @Override
        public boolean abortDownload(long bytesLoaded, long elapsedMs, long totalBytes) {
            return false;
        }
    }

    /**
     * This is a special implementation of the ExoPlayer ABR which iterates over all qualities
     * from the lowest to the highest in ABR
     */
    private class IteratingAdaptation extends AbrAlgorithm {

        /**
         * Index of the previous pick; the first call moves it from -1 below zero, so iteration
         * starts at the lowest quality.
         */
        int last = -1;

        IteratingAdaptation(VideoTrackSelection videoTrackSelection) {
            super(videoTrackSelection);
        }

        @Override
        public AbrSelection updateSelectedTrack(
                long playbackPositionUs,
                long bufferedDurationUs,
                long nowMs,
                MediaChunkIterator[] mediaChunkIterators) {
            // Moving toward index 0 raises the bitrate. With 3 tracks the picks are 2, 1, 0, 2, 1,
            // and so on.
            this.last--;
            if (this.last < 0) {
                // Jump back to the lowest quality after the highest one was reached
                this.last = videoTrackSelection.tracks.length - 1;
            }

            // The bitrate estimate is 0 rather than -1, so listeners get 0 instead of the initial
            // bitrate.
            return new AbrSelection(this.last, C.SELECTION_REASON_ADAPTIVE, "Iterating", 0);
        }

        @Override
        public boolean abortDownload(long bytesLoaded, long elapsedMs, long totalBytes) {
            return false;
        }
    }

    /**
     * Picks the highest-bitrate track that fits a fraction of the measured bandwidth, and holds
     * the current track while the buffer is too short to go up or long enough not to go down.
     */
    private class NetworkBasedAdaptation extends AbrAlgorithm {

        /**
         * Chosen once in the constructor, and later set as the player's meter delegate when this
         * algorithm is enabled.
         */
        private final BandwidthMeter bandwidthMeter;

        NetworkBasedAdaptation(VideoTrackSelection videoTrackSelection, BandwidthMeter playerControllerBandwidthMeter) {
            super(videoTrackSelection);

            // The meter already set as the player's delegate is preferred, so all selections share
            // one set of measurements.
            if (configurationWrapper.playerController != null && configurationWrapper.playerController.getBandwidthMeterWrapper().getDelegate() != null) {
                bandwidthMeter = configurationWrapper.playerController.getBandwidthMeterWrapper().getDelegate();
            } else if (playerControllerBandwidthMeter instanceof ExoDefaultBandwidthMeter) {
                // A meter of the expected type handed in through the factory is reused as it is.
                bandwidthMeter = playerControllerBandwidthMeter;
            } else {
                // Otherwise a fresh meter is built from the ABR settings, with the initial
                // estimate set to maxInitialBitrate, which updateSelectedTrack uses to detect that
                // no measurement exists yet.
                bandwidthMeter = new ExoDefaultBandwidthMeter(
                        new DefaultBandwidthMeter.Builder(PlayerSDK.getContext())
                                .setSlidingWindowMaxWeight(configurationWrapper.getAbrConfiguration().percentileWeight)
                                .setInitialBitrateEstimate(configurationWrapper.getAbrConfiguration().maxInitialBitrate)
                                .build(),
                        configurationWrapper.playerController, configurationWrapper.getAbrConfiguration().useCMSD);
            }
        }

        @Override
        public AbrSelection updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long nowMs, MediaChunkIterator[] mediaChunkIterator) {
            // Reads the outer selection, which is -1 before the first pick.
            int currentIndex = abrSelection.index;
            AbrConfiguration abrConfiguration = videoTrackSelection.configurationWrapper.getAbrConfiguration();

            long bandwidthEstimate = bandwidthMeter.getBitrateEstimate();

            // In case of invalid bandwidth data use the initial max bitrate
            boolean usingInitialBitrate = bandwidthEstimate == abrConfiguration.maxInitialBitrate;
            // A measured estimate is scaled down by bandwidthFraction; for example 4 Mbit/s with a
            // fraction of 0.75 becomes 3 Mbit/s.
            if (!usingInitialBitrate) {
                // The initial estimate is not scaled.
                bandwidthEstimate = (long) (bandwidthEstimate * abrConfiguration.bandwidthFraction);
            }

            // Use explicit initial track selection if configured
            if (usingInitialBitrate || abrConfiguration.keepInitialSelection) {
                // An explicit initial track applies while there is no measured bandwidth, or at
                // any time under keep-initial.
                int index = abrConfiguration.initialTrackSelection;
                // -1000 and -2000 select the last (lowest) and first (highest) track. Any other
                // negative value falls through to the bandwidth rule.
                if (index == -1000) {
                    return new AbrSelection(videoTrackSelection.tracks.length - 1,
                            C.SELECTION_REASON_INITIAL,
                            "Manual initial Lowest Quality",
                            -1);
                } else if (index == -2000) {
                    return new AbrSelection(0, C.SELECTION_REASON_INITIAL,
                            "Manual initial Highest Quality",
                            -1);
                } else if (index >= 0) {
                    return new AbrSelection(index, C.SELECTION_REASON_INITIAL,
                            "Manual initial Index " + abrConfiguration.initialTrackSelection,
                            -1);
                }
            }

            // Defaults to 0, so an empty track list returns index 0.
            int targetBitrateIndex = 0;

            // The format bitrate is multiplied by the playback speed because faster playback uses
            // data faster.
            float factor = configurationWrapper.getPlaybackSpeed();
            // Scans from the highest bitrate down and stops at the first track that fits. For
            // tracks of 5, 3 and 1 Mbit/s and a 3 Mbit/s estimate at speed 1 the result is index
            // 1; at speed 2 it is index 2, because 3 Mbit/s times 2 is more than 3 Mbit/s.
            for (int i = 0; i < videoTrackSelection.length; i++) {
                Format format = videoTrackSelection.getFormat(i);
                if (Math.round(format.bitrate * factor) <= bandwidthEstimate) {
                    targetBitrateIndex = i;
                    break;
                }
                // If no track fits, the loop ends on the last index, the lowest quality.
                targetBitrateIndex = i;
            }

            // Hysteresis applies only when a track is already selected.
            if (currentIndex >= 0) {
                Format format = getFormat(currentIndex);
                // Comparing bitrates instead of indexes means two tracks with equal bitrates never
                // count as a change.
                boolean qualityChangeTowardHigherQuality = getFormat(targetBitrateIndex).bitrate > format.bitrate;
                boolean qualityChangeTowardLowerQuality = getFormat(targetBitrateIndex).bitrate < format.bitrate;

                // Apply the minimum buffer constraint if quality is increased
                if (qualityChangeTowardHigherQuality && bufferedDurationUs < abrConfiguration.minDurationForQualityIncreaseUs) {
                    // Going up is deferred until the buffer reaches
                    // minDurationForQualityIncreaseUs, so the player does not step up on a thin
                    // buffer.
                    return new AbrSelection(currentIndex, C.SELECTION_REASON_ADAPTIVE, "Unchanged because Buffer < Min-Duration-For-Quality-Increase", bandwidthEstimate);
                }

                // Apply the maximum buffer constraint if quality is decreased
                if (qualityChangeTowardLowerQuality && bufferedDurationUs >= abrConfiguration.maxDurationForQualityDecreaseUs) {
                    // Going down is deferred while the buffer is at least
                    // maxDurationForQualityDecreaseUs, because there is enough buffered to ride
                    // out the drop.
                    return new AbrSelection(currentIndex, C.SELECTION_REASON_ADAPTIVE, "Unchanged because Buffer >= Max-Duration-For-Quality-Decrease", bandwidthEstimate);
                }
            }

            // Without a measurement the reason is initial and the estimate -1; otherwise it
            // carries the scaled estimate.
            return new AbrSelection(targetBitrateIndex, usingInitialBitrate ? C.SELECTION_REASON_INITIAL : C.SELECTION_REASON_ADAPTIVE, "Bandwidth Based", usingInitialBitrate ? -1 : bandwidthEstimate);
        }

        @Override
        public boolean abortDownload(long bytesLoaded, long elapsedMs, long totalBytes) {
            return false;
        }

        @Override
        void enable() {
            // Only a meter that is not itself the player's wrapper is set as the delegate, so the
            // wrapper is never delegated to itself.
            if ((bandwidthMeter instanceof BandwidthMeterWrapper) == false) {
                // If we are using the build in exo player ABR we have to set a delegate on the meter
                if (configurationWrapper.playerController != null) {
                    configurationWrapper.playerController.getBandwidthMeterWrapper().setDelegate(bandwidthMeter);
                }
            }
        }

        @Override
        void disable() {
            if ((bandwidthMeter instanceof BandwidthMeterWrapper) == false) {
                // If we are using the build in exo player ABR we have to remove the delegate on the meter
                if (configurationWrapper.playerController != null) {
                    // Clearing the delegate on disable leaves the player's wrapper without a meter
                    // until another algorithm is enabled.
                    configurationWrapper.playerController.getBandwidthMeterWrapper().setDelegate(null);
                }
            }
        }

        @Override
        BandwidthMeter getBandwidthMeter() {
            return bandwidthMeter;
        }
    }

    /**
     * This algorithm is used when trickplay is enabled. By default it's disabled but when trickplay is enabled
     * this ABR algorithm takes over.
     */
    private class TrickPlayAdaptation extends AbrAlgorithm {
        /**
         * Decides between a fixed trickplay track and delegated ABR, and bounds the initial pick.
         */
        private final TrickplayConfiguration trickplayConfiguration;
        /**
         * Null when trickplay uses a fixed track; otherwise the base algorithm built by the outer
         * constructor.
         */
        private AbrAlgorithm delegate;
        /**
         * Taken from the base algorithm even when it is not used, so the factory still gets a
         * meter to share.
         */
        private final BandwidthMeter delegateBandwidthMeter;
        /**
         * The fixed trickplay selection, set by selectInitialTrack and reused on every later call
         * while there is no delegate.
         */
        private AbrSelection abrSelection;

        TrickPlayAdaptation(VideoTrackSelection videoTrackSelection,
                            TrickplayConfiguration trickplayConfiguration,
                            AbrAlgorithm delegate) {
            super(videoTrackSelection);
            this.trickplayConfiguration = trickplayConfiguration;

            // We use a fixed track when the maxTrackBitrate is 0 (lowest) or Integer.MAX_VALUE (highest)
            // or when a specific quality is set for trickplay
            boolean disableAbr = trickplayConfiguration.maxTrackBitrate == Integer.MAX_VALUE
                    || trickplayConfiguration.maxTrackBitrate == 0
                    || trickplayConfiguration.trickplayTrack != null;
            // ABR is turned off for a fixed track: the highest, the lowest, or a configured one.
            if (disableAbr) {
                this.delegate = null;
            } else {
                this.delegate = delegate;
            }

            this.delegateBandwidthMeter = delegate.getBandwidthMeter();
        }

        /**
         * The configured trickplay track wins if it matches a format; otherwise maxTrackBitrate
         * decides, with MAX_VALUE picking index 0 and 0 picking the last index.
         */
        AbrSelection selectInitialTrack() {
            int selectedIndex;
            int trackLength = videoTrackSelection.length();

            // Check if we have a manually configured track
            VideoTrackQuality trickplayTrack = trickplayConfiguration.trickplayTrack;
            // When the configured track matches no format, selectedIndex stays -1 and the bitrate
            // rule below is used instead.
            if (trickplayTrack != null) {
                Format format = trickplayTrack.getFormat();
                int manualIndex = -1;
                for (int i = 0; i < trackLength; i++) {
                    if (matches(format, videoTrackSelection.getFormat(i))) {
                        manualIndex = i;
                        break;
                    }
                }
                selectedIndex = manualIndex;
            } else {
                selectedIndex = -1;
            }

            // The order of tracks is what makes index 0 the highest and the last index the lowest
            // quality.
            if (selectedIndex == -1) {
                // Tracks are ordered by decreasing bitrate
                if (trickplayConfiguration.maxTrackBitrate == Integer.MAX_VALUE) {
                    selectedIndex = 0;
                } else if (trickplayConfiguration.maxTrackBitrate == 0) {
                    selectedIndex = trackLength - 1;
                } else {
                    // If no track is at or below the limit, the lowest quality is used.
                    selectedIndex = trackLength - 1;
                    // Find the highest track that fits within the maxTrackBitrate configuration
                    for (int i = 0; i < trackLength; i++) {
                        Format format = videoTrackSelection.getFormat(i);
                        // The first match while scanning downward is the highest bitrate within
                        // the limit. For tracks of 5, 3 and 1 Mbit/s and a 2 Mbit/s limit this is
                        // index 2.
                        if (format.bitrate <= trickplayConfiguration.maxTrackBitrate) {
                            selectedIndex = i;
                            break;
                        }
                    }
                }
            }

            // Stored so updateSelectedTrack can return the same fixed selection later.
            abrSelection = new AbrSelection(selectedIndex, C.SELECTION_REASON_TRICK_PLAY, "Trickplay selection", -1);
            return abrSelection;
        }

        @Override
        AbrSelection updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long nowMs, MediaChunkIterator[] mediaChunkIterators) {
            // With a fixed track the same selection is returned on every call, whatever the buffer
            // or bandwidth.
            if (delegate == null) {
                if (abrSelection == null) {
                    abrSelection = selectInitialTrack();
                }
                return abrSelection;
            } else {
                // Otherwise the base algorithm decides as in normal playback.
                return delegate.updateSelectedTrack(playbackPositionUs, bufferedDurationUs, nowMs, mediaChunkIterators);
            }
        }

        @Override
        boolean abortDownload(long bytesLoaded, long elapsedMs, long totalBytes) {
            // A fixed trickplay track never cancels downloads.
            if (delegate != null) {
                return delegate.abortDownload(bytesLoaded, elapsedMs, totalBytes);
            }

            return false;
        }

        @Override
        void enable() {
            if (delegate != null) {
                delegate.enable();
            }
        }

        @Override
        void disable() {
            if (delegate != null) {
                delegate.disable();
            }
        }

        @Override
        BandwidthMeter getBandwidthMeter() {
            // Returns the meter captured at construction, whether or not the delegate is in use.
            return delegateBandwidthMeter;
        }
    }

    /**
     * The available C-ABR implementation for the network based download speed algorithm
     */
    private class NetworkCommonAdaptation extends AbrAlgorithm {
        /**
         * Set by abortDownload to the index, in CommonAbr order, that the engine wants after an
         * abort; -1 means no pending switch. updateSelectedTrack consumes it.
         */
        private long abortIndex = -1;
        /**
         * Native engine; null when it could not be created, in which case selection falls back to
         * index 0 and aborts are never requested.
         */
        private CommonAbr commonAbr;

        /**
         * State shared with the engine and filled before each evaluate or abort call, guarded by
         * synchronized blocks on this algorithm.
         */
        private State state = new State();
        /**
         * Gives the engine its bandwidth samples and triggers abort checks through the download
         * progress listener.
         */
        private final BranovexBandwidthMeter bandwidthMeter;
        /**
         * Duration of the upcoming chunk in milliseconds, kept from the last evaluation so
         * abortDownload can reuse it.
         */
        long chunkLengthMs = 0;

        NetworkCommonAdaptation(VideoTrackSelection videoTrackSelection, BandwidthMeter playerControllerBandwidthMeter) {
            super(videoTrackSelection);

            // Formats are added from the last index to the first, so engine index 0 is the lowest
            // bitrate, the reverse of the ExoPlayer order; fromCommonAbrIndex converts back.
            for (int i = videoTrackSelection.length - 1; i >= 0; i--) {
                Format format = videoTrackSelection.getFormat(i);
                this.state.addFormat(toCommonAbrFormat(format));
            }

            // A meter of this type handed in by the factory is reused; otherwise a new one is
            // built from the ABR settings.
            if (playerControllerBandwidthMeter instanceof BranovexBandwidthMeter) {
                bandwidthMeter = (BranovexBandwidthMeter) playerControllerBandwidthMeter;
            } else {
                bandwidthMeter = new BranovexBandwidthMeter.Builder()
                        .setDefaultBitrateEstimate(configurationWrapper.getAbrConfiguration().maxInitialBitrate)
                        .setEstimateFraction(configurationWrapper.getAbrConfiguration().bandwidthFraction)
                        .setPercentileWeight(configurationWrapper.getAbrConfiguration().percentileWeight)
                        .setPercentile(configurationWrapper.getAbrConfiguration().percentile)
                        .setBytesThreshold(configurationWrapper.getAbrConfiguration().bytesThreshold)
                        .setTimeThresholdMs(configurationWrapper.getAbrConfiguration().timeThresholdMs)
                        .setMinSampledBytes(configurationWrapper.getAbrConfiguration().minSampledBytes)
                        .setPlayerController(configurationWrapper.playerController)
                        .setDownloadProgressListener(new BranovexBandwidthMeter.DownloadProgressListener() {
                            @Override
                            public void onDownloadProgress(long totalBytes, long elapsedMs, long loadedBytes) {
                                // The outer selection is read on each progress callback, so manual
                                // mode seen at any time stops abort checks.
                                AbrConfiguration abrConfiguration = VideoTrackSelection.this.configurationWrapper.getAbrConfiguration();
                                // Manual selection never cancels downloads.
                                if (VideoTrackSelection.this.abrSelection.reason == C.SELECTION_REASON_MANUAL && abrConfiguration != null && abrConfiguration.manualSelection != null) {
                                    return;
                                }

                                // The flag is raised only if the engine asked to abort and a
                                // renderer is known; shouldCancelChunkLoad then cancels the load.
                                if (VideoTrackSelection.this.algorithm.abortDownload(loadedBytes, elapsedMs, totalBytes) && VideoTrackSelection.this.configurationWrapper.renderer != null) {
                                    // 2.14.2 cancels the load when it next asks shouldCancelChunkLoad
                                    VideoTrackSelection.this.cancelLoading = true;
                                }
                            }
                        }).useCMSD(configurationWrapper.getAbrConfiguration().useCMSD)
                        .build();
            }

            // The engine gets settings as string key-value pairs; durations are converted from
            // microseconds to milliseconds.
            commonAbr = new CommonAbr();
            Configuration configuration = new Configuration();
            configuration.put("minDurationQualityIncreaseMs", String.valueOf(com.branovex.utils.TimeUtils.us2ms(configurationWrapper.getAbrConfiguration().minDurationForQualityIncreaseUs)));
            configuration.put("maxDurationQualityDecreaseMs", String.valueOf(com.branovex.utils.TimeUtils.us2ms(configurationWrapper.getAbrConfiguration().maxDurationForQualityDecreaseUs)));
            // The penalty and recovery values, the slope, the bandwidth fraction and the
            // multiple-abort setting are fixed here rather than taken from AbrConfiguration.
            configuration.put("abortedDownloadPenalty", "0.2");
            configuration.put("abortedDownloadRecovery", "0.05");
            configuration.put("bufferDegradationPenalty", String.valueOf(configurationWrapper.getAbrConfiguration().degradationPenalty));
            configuration.put("bufferDegradationRecovery", String.valueOf(configurationWrapper.getAbrConfiguration().degradationRecovery));
            configuration.put("bufferDegradationSampleSize", String.valueOf(configurationWrapper.getAbrConfiguration().minDegradationSamples));
            configuration.put("bufferDegregationSlope", "-0.05");
            configuration.put("bandwidthFractionWhenBelowMinDuration", "1.0");
            configuration.put("permitMultipleAborts", "false");

            // A false result means the engine is unavailable, and this algorithm falls back as
            // described for commonAbr.
            boolean result = commonAbr.create("NBA", configuration);
            if (!result) {
                Log.e(TAG, "Can't create common NBA algorithm, the ABR will not work");
                commonAbr = null;
            }
        }

        @Override
        public AbrSelection updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long nowMs, MediaChunkIterator[] mediaChunkIterator) {
            // Without the engine there is nothing to ask, so the first track is returned with an
            // unknown reason and no estimate.
            if (commonAbr == null) {
                return new AbrSelection(0,
                        C.SELECTION_REASON_UNKNOWN,
                        "No C-ABR library loaded",
                        -1);
            }

            // The estimate info tells whether the meter is still reporting its default, meaning no
            // download has been measured yet.
            BitrateInfo bitrateInfo = bandwidthMeter.getEstimateBitrateInfo();
            // As in the network algorithm, an explicit initial track applies while there is no
            // measurement, or at any time under keep-initial.
            if (bitrateInfo.getIsDefault() || configurationWrapper.getAbrConfiguration().keepInitialSelection) {
                // The engine state is updated together with the returned pick so the engine's next
                // evaluation starts from the track actually chosen.
                synchronized (this) {
                    int index = configurationWrapper.getAbrConfiguration().initialTrackSelection;
                    // The engine index is the mirror of the ExoPlayer index: lowest is engine 0
                    // and ExoPlayer length-1, highest is the reverse.
                    if (index == -1000) {
                        this.state.setCurrentBitrateIdx(0);
                        return new AbrSelection(videoTrackSelection.tracks.length - 1,
                                C.SELECTION_REASON_INITIAL,
                                "Manual initial Lowest Quality",
                                -1);
                    } else if (index == -2000) {
                        this.state.setCurrentBitrateIdx(videoTrackSelection.tracks.length - 1);
                        return new AbrSelection(0, C.SELECTION_REASON_INITIAL,
                                "Manual initial Highest Quality",
                                -1);
                    } else if (index >= 0) {
                        // For example, with 4 tracks an initial index 1 becomes engine index 2. An
                        // index past the end is logged and engine index 0 is used, but that index
                        // is still returned.
                        if (index >= 0 && index < videoTrackSelection.tracks.length) {
                            this.state.setCurrentBitrateIdx(videoTrackSelection.tracks.length - 1 - index);
                        } else {
                            Log.w(TAG, "Can not translate initial track selection " + index + " to valid format. Using index 0 for internal selection");
                            this.state.setCurrentBitrateIdx(0);
                        }
                        return new AbrSelection(index, C.SELECTION_REASON_INITIAL,
                                "Manual initial Index " + index,
                                -1);
                    }
                }
            }

            // Read before the abort branch so an abort-driven pick also reports a bandwidth
            // estimate.
            long bandwidthEstimate = bandwidthMeter.getBitrateEstimate();

            // Check if the last abortDownload resulted in a new bit rate
            if (abortIndex >= 0) {
                // A pending switch from abortDownload takes priority over a fresh evaluation and
                // updates the state the same way an evaluation does.
                synchronized (this) {
                    // abortIndex is in engine order, so the returned index is mirrored again.
                    int newBitRateIdx = (int) abortIndex;
                    // The switch count rises only when the index really changes.
                    if (newBitRateIdx != this.state.getCurrentBitrateIdx()) {
                        this.state.setQualitySwitchCount(state.getQualitySwitchCount() + 1);
                    }
                    this.state.setPreviousBitrateIdx(this.state.getCurrentBitrateIdx());
                    this.state.setCurrentBitrateIdx(newBitRateIdx);

                    // Cleared so the same abort is applied once.
                    abortIndex = -1;
                    // Abort-driven switches use the reason value 10100, which listeners see
                    // instead of adaptive.
                    return new AbrSelection(fromCommonAbrIndex(newBitRateIdx),
                            10100,
                            "C-ABR " + state.getTriggerReason(),
                            bandwidthEstimate);
                }
            }

            // The first iterator that has a next chunk with valid start and end times sets the
            // chunk length; if none does, the value from the previous call is kept.
            if (mediaChunkIterator != null) {
                for (MediaChunkIterator chunkIterator : mediaChunkIterator) {
                    if (chunkIterator == null) {
                        continue;
                    }
                    if (chunkIterator.next()) {
                        // The iterator reports microseconds, despite the variable names.
                        long startMs = chunkIterator.getChunkStartTimeUs();
                        long endMs = chunkIterator.getChunkEndTimeUs();
                        if (startMs >= 0 && endMs >= 0) {
                            // For example, a chunk from 10,000,000 to 14,000,000 microseconds
                            // gives 4000 ms.
                            chunkLengthMs = (endMs - startMs) / 1000;
                            break;
                        }
                    }
                }
            }

            // The state is rebuilt field by field under the lock, because abortDownload writes the
            // same state from download progress callbacks.
            synchronized (this) {
                long seekRangeEndTime = 0;
                boolean isSeeking = false;
                boolean isBuffering = false;
                boolean isPlaying = true;

                // Without a player the defaults are: not seeking, not buffering, playing, and a
                // seek range end of 0.
                PlayerController playerController = configurationWrapper.playerController;
                if (playerController != null) {
                    isSeeking = playerController.isSeeking();
                    seekRangeEndTime = playerController.getSeekRangeEndUs() / 1000;
                    isBuffering = playerController.getPlayerState() == PlayerController.State.Buffering;
                    // Pausing counts as playing here, so only other player states report not
                    // playing.
                    isPlaying = playerController.getPlayerState() == PlayerController.State.Pausing || playerController.getPlayerState() == PlayerController.State.Playing;
                }

                // Speed, buffer limits, seek range, safe buffer, chunk length and download factor
                // are passed in fresh on each call, so configuration changes reach the engine
                // right away.
                this.state.setIsSeeking(isSeeking);
                this.state.setPlaybackSpeed(configurationWrapper.getPlaybackSpeed());
                this.state.setMaxBufferSizeMs(configurationWrapper.getBufferConfiguration().highMediaTimeMs);
                this.state.setSeekRangeEndMs(seekRangeEndTime);
                this.state.setSafeBufferSizeMs(com.branovex.utils.TimeUtils.us2ms(configurationWrapper.getAbrConfiguration().safeBufferSizeUs));
                this.state.setChunkLengthMs(chunkLengthMs);
                this.state.setDownloadTimeFactor(configurationWrapper.getAbrConfiguration().downloadTimeFactor);
                this.state.setNowMs(nowMs);
                this.state.setPlayheadMs(com.branovex.utils.TimeUtils.us2ms(playbackPositionUs));
                // The previous buffer level is saved before the new one is set, so the engine can
                // see whether the buffer grew or shrank.
                this.state.setLastBufferSizeMs(this.state.getCurrentBufferSizeMs());

                this.state.setIsPlaying(isPlaying);
                // While the player is buffering the engine is told the buffer is empty, whatever
                // the chunk queue holds.
                if (isBuffering) {
                    this.state.setCurrentBufferSizeMs(0);
                } else {
                    this.state.setCurrentBufferSizeMs(com.branovex.utils.TimeUtils.us2ms(bufferedDurationUs));
                }
                this.state.setLastSegmentDownloadMs(bandwidthMeter.getLastSegmentDownloadMs());

                // The engine returns an index in its own order, lowest bitrate first.
                long newBitrate = commonAbr.evaluate(state, bandwidthMeter.getCommonABRBandwidthMeter());

                // Reset the evaluation counter when called without chunk iterators
                // and always reset the aborted download count
                if (mediaChunkIterator == null) {
                    // Evaluations made from the constructor or evaluateQueueSize pass null
                    // iterators, and only those reset the counter.
                    this.state.setEvaluationCounter(0);
                }
                // The abort count is reset after every evaluation, whatever its result.
                this.state.setAbortedDownloadCount(0);

                // The switch count and the previous and current indexes follow the engine's pick
                // so its next evaluation sees the history.
                if (newBitrate != this.state.getCurrentBitrateIdx()) {
                    this.state.setQualitySwitchCount(state.getQualitySwitchCount() + 1);
                }
                this.state.setPreviousBitrateIdx(this.state.getCurrentBitrateIdx());
                this.state.setCurrentBitrateIdx((int) newBitrate);

                // Without a measurement the reason is initial and the estimate -1, which makes
                // logs and listeners use maxInitialBitrate.
                return new AbrSelection(fromCommonAbrIndex(newBitrate),
                        bitrateInfo.getIsDefault() ? C.SELECTION_REASON_INITIAL : C.SELECTION_REASON_ADAPTIVE,
                        "C-ABR " + state.getTriggerReason(),
                        bitrateInfo.getIsDefault() ? -1 : bandwidthEstimate);
            }
        }

        @Override
        public boolean abortDownload(long bytesLoaded, long elapsedMs, long totalBytes) {
            // Stays 0 without a player, in which case the playhead and buffer in the state are
            // left as they were.
            long localBufferUs = 0;
            if (configurationWrapper.playerController != null) {
                localBufferUs = configurationWrapper.playerController.getBufferSizeTime();
                // A negative buffer time from the player is taken to mean playback has not
                // started, and no abort is requested.
                if (localBufferUs < 0) {
                    // Looks like the player is not yet playing so we should not abort
                    return false;
                }
            }

            // Shares the lock and the state with updateSelectedTrack, so the two never fill the
            // state at the same time.
            synchronized (this) {
                long seekRangeEndTime = 0;
                boolean isSeeking = false;

                if (configurationWrapper.playerController != null) {
                    isSeeking = configurationWrapper.playerController.isSeeking();
                    seekRangeEndTime = configurationWrapper.playerController.getSeekRangeEndUs() / 1000;
                }

                // The fields are filled as in updateSelectedTrack, but the buffer and playhead
                // come from the player instead of from ExoPlayer's arguments.
                this.state.setIsSeeking(isSeeking);
                this.state.setPlaybackSpeed(configurationWrapper.getPlaybackSpeed());
                this.state.setMaxBufferSizeMs(configurationWrapper.getBufferConfiguration().highMediaTimeMs);
                this.state.setSeekRangeEndMs(seekRangeEndTime);
                this.state.setSafeBufferSizeMs(com.branovex.utils.TimeUtils.us2ms(configurationWrapper.getAbrConfiguration().safeBufferSizeUs));
                // In the abort method we don't have the chunkDuration available so we inherit it from
                // the ongoing download
                this.state.setChunkLengthMs(chunkLengthMs);
                this.state.setDownloadTimeFactor(configurationWrapper.getAbrConfiguration().downloadTimeFactor);
                // Real time is read here because download progress callbacks do not supply it.
                long nowMs = SystemClock.elapsedRealtime();
                this.state.setNowMs(nowMs);
                this.state.setLastBufferSizeMs(this.state.getCurrentBufferSizeMs());
                if (configurationWrapper.playerController != null) {
                    this.state.setPlayheadMs(com.branovex.utils.TimeUtils.us2ms(configurationWrapper.playerController.getPosition()));
                    this.state.setCurrentBufferSizeMs(com.branovex.utils.TimeUtils.us2ms(localBufferUs));
                }

                this.state.setLastSegmentDownloadMs(bandwidthMeter.getLastSegmentDownloadMs());

                // Without the engine the new index equals the current one, so no abort is
                // requested.
                int currentBitRate = this.state.getCurrentBitrateIdx();
                long newBitRate = currentBitRate;

                if (commonAbr != null) {
                    newBitRate = commonAbr.abortDownload(state, bandwidthMeter.getCommonABRBandwidthMeter(), bytesLoaded, elapsedMs, totalBytes);
                }

                // The engine sets a trigger reason when it decides; a switch without one is logged
                // and ignored.
                String triggerReason = this.state.getTriggerReason();
                // For example, with the current engine index 3 and a result of 1, the download is
                // cancelled and index 1 is stored for the next selection.
                if (newBitRate != currentBitRate && triggerReason != null) {
                    Log.w(TAG, "Abort download with trigger " + triggerReason
                            + " buffer " + this.state.getCurrentBufferSizeMs()
                            + " local " + localBufferUs
                            + " Estimate: " + StringUtils.stringForBitrate(bandwidthMeter.getEstimateBps()));
                    // Stored in engine order; updateSelectedTrack mirrors it when applying the
                    // switch.
                    this.abortIndex = newBitRate;
                    return true;
                } else if (newBitRate != currentBitRate && triggerReason == null) {
                    Log.w(TAG, "Ignoring abort request without a trigger reason. The abort wanted to switch from "
                            + currentBitRate + " to " + newBitRate);
                }
            }

            // Any earlier pending switch is cleared when this check does not abort.
            abortIndex = -1;
            return false;
        }

        @Override
        void enable() {
            // Every bandwidth sample the player reports then reaches this meter, including samples
            // taken while other selections are loading.
            if (configurationWrapper.playerController != null) {
                configurationWrapper.playerController.getBandwidthMeterWrapper().setDelegate(bandwidthMeter);
            }
        }

        @Override
        void disable() {
            if (configurationWrapper.playerController != null) {
                configurationWrapper.playerController.getBandwidthMeterWrapper().setDelegate(null);
            }
        }

        /**
         * Only bitrate, height and width are passed to the engine.
         */
        private com.branovex.abr.gen.Format toCommonAbrFormat(Format format) {
            com.branovex.abr.gen.Format newCommonAbrFormat = new com.branovex.abr.gen.Format();
            newCommonAbrFormat.setBitrate(format.bitrate);
            newCommonAbrFormat.setHeight(format.height);
            newCommonAbrFormat.setWidth(format.width);
            return newCommonAbrFormat;
        }

        /**
         * Maps an engine index, lowest bitrate first, to an ExoPlayer index, highest bitrate
         * first. With 4 tracks, engine 0 maps to 3 and engine 3 maps to 0. Out-of-range values are
         * logged and mapped to the nearest end.
         */
        private int fromCommonAbrIndex(long index) {
            // A negative engine index is mapped to the last ExoPlayer index, the lowest quality.
            if (index < 0) {
                Log.w(TAG, "Can not translate index " + index + " to format. Using highest quality index " + (videoTrackSelection.length - 1));
                return videoTrackSelection.length - 1;
            } else if (index >= videoTrackSelection.length) {
                // An engine index past the end is mapped to index 0, the highest quality.
                Log.w(TAG, "Can not translate index " + index + " to format. Using lowest quality index 0");
                return 0;
            }

            // The cast is safe here because the range checks above bound the index by the track
            // count.
            return (videoTrackSelection.length - 1 - (int) index);
        }

        @Override
        BandwidthMeter getBandwidthMeter() {
            return bandwidthMeter;
        }
    }

    /**
     * Immutable result of one selection decision; changes are made by building a new instance with
     * the copy methods.
     */
    private static class AbrSelection {
        /**
         * Index into the track group, or -1 when nothing is selected yet.
         */
        final int index;
        /**
         * An ExoPlayer selection reason constant, or the custom value used for abort-driven
         * switches.
         */
        final int reason;
        /**
         * Free text shown in logs and passed to quality listeners.
         */
        final String reasonDescription;
        /**
         * Bandwidth estimate in bits per second behind the decision; -1 means no measurement, 0 is
         * used by the test patterns.
         */
        final long bitrateEstimate;

        private AbrSelection(int index, int reason, String reasonDescription, long bitrateEstimate) {
            this.index = index;
            this.reason = reason;
            this.reasonDescription = reasonDescription;
            this.bitrateEstimate = bitrateEstimate;
        }

        /**
         * Keeps the index and estimate; used to turn a selection into a manual one.
         */
        AbrSelection copyWithReason(int reason, String reasonDescription) {
            return new AbrSelection(
                    index,
                    reason,
                    reasonDescription,
                    bitrateEstimate);
        }

        /**
         * Keeps the reason and estimate; used when moving off a blacklisted or disabled track.
         */
        AbrSelection copyWithIndex(int index, String reasonDescription) {
            return new AbrSelection(
                    index,
                    reason,
                    reasonDescription,
                    bitrateEstimate);
        }
    }

    /**
     * Gives one access point for player-dependent settings. With a player every getter reads the
     * player's current values; without one, defaults are built once and returned.
     */
    private static class ConfigurationWrapper {
        private final PlayerController playerController;
        private final Renderer renderer;
        private final AbrConfiguration abrConfiguration;
        private final BufferConfiguration bufferConfiguration;
        private final BranovexLoadControl loadControl;

        /**
         * Renderer is kept only so download aborts can check that one is present.
         */
        private ConfigurationWrapper(PlayerController playerController, Renderer renderer) {
            this.playerController = playerController;
            this.renderer = renderer;

            // Without a player, default load control, ABR and buffer settings are created here so
            // the getters never return null.
            if (playerController == null) {
                this.loadControl = new BranovexLoadControl(new BufferConfiguration());
                this.abrConfiguration = new AbrConfiguration.Builder().get();
                this.bufferConfiguration = new BufferConfiguration.Builder().get();
            } else {
                // With a player these stay null, because every getter reads from the player
                // instead.
                this.loadControl = null;
                this.abrConfiguration = null;
                this.bufferConfiguration = null;
            }
        }
        /**
         * With a player this returns whatever the player returns, which logFormatChange handles if
         * it is null.
         */
        BranovexLoadControl getLoadControl() {
            if (playerController != null) {
                return playerController.getLoadControl();
            }
            return loadControl;
        }

        /**
         * Read on each use, so ABR setting changes on the player take effect on the next
         * evaluation.
         */
        AbrConfiguration getAbrConfiguration() {
            if (playerController != null) {
                return playerController.getAbrConfiguration();
            }
            return abrConfiguration;
        }

        BufferConfiguration getBufferConfiguration() {
            if (playerController != null) {
                return playerController.getBufferConfiguration();
            }
            return bufferConfiguration;
        }

        /**
         * Returns a configuration only while the player reports trickplay mode; the selection
         * checks this once, at construction.
         */
        TrickplayConfiguration getTrickplayConfiguration() {
            if (playerController == null) {
                return null;
            }
            return playerController.isTrickplayMode() ? playerController.getTrickplayConfiguration() : null;
        }

        /**
         * Without a player, speed is taken as normal (1), which leaves buffer durations unchanged.
         */
        float getPlaybackSpeed() {
            return playerController != null ? playerController.getSpeed() : 1f;
        }
    }
}
