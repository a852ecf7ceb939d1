/*
 * Decides for the player when to start playback and whether to keep loading, and owns the
 * allocator whose byte target it sets. Loading uses hysteresis: below the low media-time mark it
 * fills, above the high mark it drains, and in between it keeps its previous state. A byte target
 * and a charging check can change that outcome. Manifest and in-stream durations can cap the
 * buffered duration being compared. Each fill/drain switch adds or removes priority 0 in a
 * PriorityTaskManager, logs and notifies PlayerListeners, and reset() keeps that priority balanced
 * on prepare, stop and release.
 */
package com.branovex.android.player;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.branovex.android.PlayerSDK;
import com.branovex.logutils.Log;
import com.branovex.utils.StringUtils;
import com.branovex.utils.TimeUtils;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.PriorityTaskManager;

import java.util.concurrent.TimeUnit;

/**
 * Load Control that updates the upstream allocator with the desired targetBufferSize
 * and decides between filling and draining the buffer based on the configured
 * time and size thresholds.
 */
@SuppressWarnings("unused")
class BranovexLoadControl implements LoadControl {

    /**
     * Created once with the configured segment size; later configuration updates change only its
     * target, through onTracksSelected.
     */
    private final DefaultAllocator allocator;
    /**
     * Byte target, applied to the allocator in onTracksSelected and compared with allocated bytes
     * in each decision.
     */
    private int targetBufferSize;
    /**
     * Current fill/drain state; true means keep loading, and it carries over between calls while
     * buffered time stays between the two marks.
     */
    private boolean isBuffering;
    private long minBufferUs;
    private long maxBufferUs;
    private long bufferForPlaybackUs;
    private long bufferForPlaybackAfterRebufferUs;
    private boolean prioritizeTimeOverSizeThresholds;
    private boolean prioritizeInstreamOverManifestDuration;
    private boolean drainWhileCharging;
    private long backBufferDuration;
    /**
     * Created on the first isCharging call and reused afterwards.
     */
    private IntentFilter batteryChangedIntentFilter;
    private final PlayerListeners playerListeners;
	/**
	 * Holds priority 0 while isBuffering is true at the end of each decision, so add and remove
	 * calls stay paired.
	 */
	private final PriorityTaskManager priorityTaskManager;

    /**
     * Constructs an instance using the given buffer configuration.
     */
    BranovexLoadControl(BufferConfiguration bufferConfiguration) {
        this(bufferConfiguration, null);
    }

    BranovexLoadControl(BufferConfiguration bufferConfiguration, PlayerListeners playerListeners) {
        // The true flag makes the allocator trim its memory when reset.
        allocator = new DefaultAllocator(true, bufferConfiguration.bufferSegmentSize);
        this.playerListeners = playerListeners;
		this.priorityTaskManager = new PriorityTaskManager();
        updateBufferConfiguration(bufferConfiguration);
    }

    /**
     * Converts each millisecond value to microseconds, e.g. lowMediaTimeMs 15000 becomes 15000000;
     * the new byte target reaches the allocator only at the next onTracksSelected.
     */
    public void updateBufferConfiguration(BufferConfiguration bufferConfiguration) {
        this.targetBufferSize = bufferConfiguration.bufferSizeBytes;
        this.minBufferUs = bufferConfiguration.lowMediaTimeMs * 1000L;
        this.maxBufferUs = bufferConfiguration.highMediaTimeMs * 1000L;
        this.bufferForPlaybackUs = bufferConfiguration.minPlaybackStartMs * 1000L;
        this.bufferForPlaybackAfterRebufferUs = bufferConfiguration.minRebufferStartMs * 1000L;
        this.prioritizeTimeOverSizeThresholds = bufferConfiguration.prioritizeTimeOverSizeThresholds;
        this.prioritizeInstreamOverManifestDuration = bufferConfiguration.prioritizeInstreamOverManifestDuration;
        this.drainWhileCharging = bufferConfiguration.drainWhileCharging;
        this.backBufferDuration = bufferConfiguration.backBufferDurationMs * 1000L;
    }

    // LoadControl implementation.

    @Override
    public void onPrepared() {
        // Keeps allocated memory, unlike onStopped and onReleased, which also reset the allocator.
        reset(false);
    }

    /**
     * Called by player when new tracks are selected. Update the allocator accordingly
     * {@link LoadControl#onTracksSelected}
     */
    @Override
    public void onTracksSelected(Renderer[] renderers, TrackGroupArray trackGroups, ExoTrackSelection[] trackSelections) {
        allocator.setTargetBufferSize(targetBufferSize);
    }

    @Override
    public void onStopped() {
        reset(true);
    }

    @Override
    public void onReleased() {
        reset(true);
    }

    @Override
    public Allocator getAllocator() {
        return allocator;
    }

    @Override
    public long getBackBufferDurationUs() {
        return backBufferDuration;
    }

    @Override
    public boolean retainBackBufferFromKeyframe() {
        // The back buffer is kept by duration only, not extended back to a keyframe.
        return false;
    }

    @Override
    public boolean shouldStartPlayback(long bufferedDurationUs, float playbackSpeed,
                                       boolean rebuffering, long targetLiveOffsetUs) {
        // Example: with bufferForPlaybackUs 2500000 and 1000000 buffered, playback waits unless
        // time priority is off and the allocator already holds targetBufferSize bytes; a threshold
        // of zero or less starts at once.
        long minBufferDurationUs = rebuffering ? bufferForPlaybackAfterRebufferUs
                : bufferForPlaybackUs;
        return minBufferDurationUs <= 0 || bufferedDurationUs >= minBufferDurationUs
                || (!prioritizeTimeOverSizeThresholds
                        && allocator.getTotalBytesAllocated() >= targetBufferSize);
    }

	/**
	 * Returns the duration compared with the marks: buffered time, capped by the smaller known
	 * manifest or in-stream duration when that priority is on. Example: manifest 30 s, in-stream
	 * 20 s and 25 s buffered give 20 s; with both unset or the priority off, it is the buffered
	 * time itself.
	 */
	long selectDurationUs(long bufferedDurationUs, long manifestDurationUs, long instreamDurationUs) {
		long targetDurationUs;
		if (this.prioritizeInstreamOverManifestDuration) {
			if (manifestDurationUs != C.TIME_UNSET && instreamDurationUs != C.TIME_UNSET) {
				targetDurationUs = Math.min(manifestDurationUs, instreamDurationUs);
			} else if (manifestDurationUs == C.TIME_UNSET) {
				targetDurationUs = instreamDurationUs != C.TIME_UNSET ? instreamDurationUs : Long.MAX_VALUE;
			} else {
				targetDurationUs = manifestDurationUs;
			}
		} else {
			targetDurationUs = Long.MAX_VALUE;
		}

		targetDurationUs = Math.min(bufferedDurationUs, targetDurationUs);
		return targetDurationUs;
	}

    @Override
    public boolean shouldContinueLoading(long playbackPositionUs, long bufferedDurationUs, float playbackSpeed) {
        // 2.14.2 tells neither the manifest's nor the stream's own duration, nor the playback state (C.INDEX_UNSET)
        return shouldContinueLoading(bufferedDurationUs, C.TIME_UNSET, C.TIME_UNSET, C.INDEX_UNSET, playbackSpeed);
    }

    /**
     * playbackState is used only in the log message.
     */
    public boolean shouldContinueLoading(long bufferedDurationUs, long manifestDurationUs, long instreamDurationUs, final int playbackState, float playbackSpeed) {

        // Obtain the shortest duration to keep buffering
        long selectedDurationUs = selectDurationUs(bufferedDurationUs, manifestDurationUs, instreamDurationUs);

        int bufferTimeState = getBufferTimeState(selectedDurationUs);
        boolean targetBufferSizeReached = allocator.getTotalBytesAllocated() >= targetBufferSize;
        boolean wasBuffering = isBuffering;

        // Holds the fill state in the normal range while charging unless draining while charging
        // is allowed; wasBuffering was read before this, so the override by itself never counts as
        // a change.
        if (bufferTimeState == BUFFER_TIME_STATE_NORMAL && !drainWhileCharging && isCharging()) {
            // Force buffering when charging.
            isBuffering = true;
        }
        boolean newBuffering;
        // With time priority, reaching the byte target stops filling only in the normal range;
        // below the low mark filling always continues.
        if (prioritizeTimeOverSizeThresholds) {
            newBuffering = bufferTimeState == BUFFER_TIME_STATE_BELOW_LOW
                    || (bufferTimeState == BUFFER_TIME_STATE_NORMAL
                    && isBuffering && !targetBufferSizeReached);
        } else {
            // Without time priority, the byte target stops filling in every state, but less time
            // than bufferForPlaybackUs forces filling anyway. Example: 1 s buffered against a 2.5
            // s playback threshold keeps loading even when the target bytes are allocated or the
            // high mark is passed.
            newBuffering = (!targetBufferSizeReached && (bufferTimeState == BUFFER_TIME_STATE_BELOW_LOW
                    || (bufferTimeState == BUFFER_TIME_STATE_NORMAL && isBuffering)))
		            || (selectedDurationUs < this.bufferForPlaybackUs);
        }
        isBuffering = newBuffering;

        // Handle notifying player's listener about state changes
	    if (isBuffering != wasBuffering) {
		    if (isBuffering) {
			    // we were not buffering but we are now, add priority 0 to the priority task manager
			    priorityTaskManager.add(0);
		    } else {
		    	// we were buffering but not anymore, remove priority 0 from the priority task manager
			    priorityTaskManager.remove(0);
		    }

        }

        if (isBuffering != wasBuffering) {
            // A fraction, not a percentage: 1.5 MB allocated of a 3 MB target gives 0.5; a zero
            // target reports 0 instead of dividing.
            float bufferPercentage = targetBufferSize != 0 ? ((float) allocator.getTotalBytesAllocated()) / ((float) targetBufferSize) : 0;
            Log.d("LoadControl", String.format("Loading state changed to '%s'. C:%s A:%s V:%s Low:%s High:%s Playback:%s Speed:%s Load:%s",
                    isBuffering ? "fill" : "drain",
                    StringUtils.stringForTimeMs(TimeUtils.us2ms(bufferedDurationUs), false, true),
                    StringUtils.stringForTimeMs(manifestDurationUs != C.TIME_UNSET ? TimeUtils.us2ms(manifestDurationUs) : 0, false, true),
                    StringUtils.stringForTimeMs(instreamDurationUs != C.TIME_UNSET ? TimeUtils.us2ms(instreamDurationUs) : 0, false, true),
                    StringUtils.stringForTime(this.minBufferUs, TimeUnit.MICROSECONDS),
                    StringUtils.stringForTime(this.maxBufferUs, TimeUnit.MICROSECONDS),
                    playbackState,
                    playbackSpeed,
                    bufferPercentage));
            if (this.playerListeners != null) {
                // Listeners hear only about changes, with a flag for being below the low mark and
                // the same fraction as the log.
                this.playerListeners.fireLoadingChanged(isBuffering, bufferedDurationUs, manifestDurationUs, instreamDurationUs, bufferTimeState == BUFFER_TIME_STATE_BELOW_LOW, bufferPercentage);
            }
        }

        return isBuffering;
    }

    boolean isCharging() {
        if (batteryChangedIntentFilter == null) {
            batteryChangedIntentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        }
        // Registering a null receiver only returns the current sticky battery intent, so nothing
        // needs unregistering; a null result is treated as not charging.
        Intent batteryStatus = PlayerSDK.getContext().registerReceiver(null, batteryChangedIntentFilter);
        if (batteryStatus != null) {
            // A missing EXTRA_PRESENT defaults to true, so only an explicit false counts as having
            // no battery.
            boolean hasBattery = batteryStatus.getBooleanExtra(BatteryManager.EXTRA_PRESENT, true);
            if (!hasBattery) {
                // Stationary device; always charging.
                return true;
            }
            // Reads the battery status; both charging and full count as charging, and a missing
            // value (-1) counts as neither.
            int plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            return plugged == BatteryManager.BATTERY_STATUS_CHARGING
                || plugged == BatteryManager.BATTERY_STATUS_FULL;
        }
        return false;
    }

    // Internal methods.

    private void reset(boolean resetAllocator) {
	    // Removing priority 0 only when it was added keeps the manager's count balanced.
	    if (this.isBuffering) {
		    // if we were buffering, remove priority 0 from the priority task manager on reset
		    this.priorityTaskManager.remove(0);
	    }
        isBuffering = false;
        if (resetAllocator) {
            allocator.reset();
        }
    }

    /**
     * The values only need to differ; they are compared for equality, never ordered.
     */
    private static final int BUFFER_TIME_STATE_NORMAL = 1;
    private static final int BUFFER_TIME_STATE_ABOVE_HIGH = 0;
    private static final int BUFFER_TIME_STATE_BELOW_LOW = 2;

    /**
     * Both marks belong to the normal state, e.g. buffered time exactly equal to maxBufferUs is
     * normal, not above high.
     */
    private int getBufferTimeState(long bufferedDurationUs) {
        return bufferedDurationUs > maxBufferUs ? BUFFER_TIME_STATE_ABOVE_HIGH
                : (bufferedDurationUs < minBufferUs ? BUFFER_TIME_STATE_BELOW_LOW
                : BUFFER_TIME_STATE_NORMAL);
    }

    /**
     * In microseconds, converted from the configured milliseconds.
     */
    public long getMaxBufferUs() {
        return maxBufferUs;
    }

    public long getMinBufferUs() {
        return minBufferUs;
    }

    int getTargetBufferSize() {
        return targetBufferSize;
    }
}
