/*
 * Holds the buffer settings as public mutable fields. They are built with defaults through
 * Builder, copied through Builder(BufferConfiguration) or apply, and passed as a Parcelable. The
 * Parcel constructor reads five longs, two ints and four booleans stored as bytes, in exactly the
 * order writeToParcel writes them, so a field added to one must go in the same place in the other.
 * apply overwrites in place, so every holder of the instance sees the new values.
 */
package com.branovex.android.player;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.C;

/**
 * Configures the buffer: the media time kept ahead and behind, and its size. It is updated in place by {@link #apply}.
 */
public class BufferConfiguration implements Parcelable {

    /**
     * Loading starts again when less than this is buffered.
     */
    public long lowMediaTimeMs;
    /**
     * Loading stops when this much is buffered.
     */
    public long highMediaTimeMs;
    /**
     * Buffered time needed to start playback.
     */
    public long minPlaybackStartMs;
    /**
     * Buffered time needed to resume after a stall.
     */
    public long minRebufferStartMs;
    /**
     * Time kept behind the playback position.
     */
    public long backBufferDurationMs;
    /**
     * The buffer size target, or C.LENGTH_UNSET to derive it from the tracks.
     */
    public int bufferSizeBytes;
    /**
     * Defaults to C.DEFAULT_BUFFER_SEGMENT_SIZE.
     */
    public int bufferSegmentSize;
    /**
     * The four flags below default to true, false, false and true.
     */
    public boolean prioritizeTimeOverSizeThresholds;
    public boolean prioritizeInstreamOverManifestDuration;
    public boolean drainWhileCharging;
    public boolean audioFeedYieldEnabled;

    /**
     * Uses every Builder default: 15000 ms low, 50000 ms high, 2500 ms to start, 5000 ms after a
     * stall, no back buffer and an unset size.
     */
    public BufferConfiguration() {
        this(new Builder());
    }

    /**
     * Package-private, so callers outside the package go through Builder.get().
     */
    BufferConfiguration(Builder builder) {
        lowMediaTimeMs = builder.lowMediaTimeMs;
        highMediaTimeMs = builder.highMediaTimeMs;
        minPlaybackStartMs = builder.minPlaybackStartMs;
        minRebufferStartMs = builder.minRebufferStartMs;
        backBufferDurationMs = builder.backBufferDurationMs;
        bufferSizeBytes = builder.bufferSizeBytes;
        bufferSegmentSize = builder.bufferSegmentSize;
        prioritizeTimeOverSizeThresholds = builder.prioritizeTimeOverSizeThresholds;
        prioritizeInstreamOverManifestDuration = builder.prioritizeInstreamOverManifestDuration;
        drainWhileCharging = builder.drainWhileCharging;
        audioFeedYieldEnabled = builder.audioFeedYieldEnabled;
    }

    protected BufferConfiguration(Parcel in) {
        // Must match writeToParcel field for field; a change of order or type would read values
        // into the wrong fields.
        lowMediaTimeMs = in.readLong();
        highMediaTimeMs = in.readLong();
        minPlaybackStartMs = in.readLong();
        minRebufferStartMs = in.readLong();
        backBufferDurationMs = in.readLong();
        bufferSizeBytes = in.readInt();
        bufferSegmentSize = in.readInt();
        // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
        prioritizeTimeOverSizeThresholds = in.readByte() != 0;
        prioritizeInstreamOverManifestDuration = in.readByte() != 0;
        drainWhileCharging = in.readByte() != 0;
        audioFeedYieldEnabled = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(lowMediaTimeMs);
        dest.writeLong(highMediaTimeMs);
        dest.writeLong(minPlaybackStartMs);
        dest.writeLong(minRebufferStartMs);
        dest.writeLong(backBufferDurationMs);
        dest.writeInt(bufferSizeBytes);
        dest.writeInt(bufferSegmentSize);
        dest.writeByte((byte) (prioritizeTimeOverSizeThresholds ? 1 : 0));
        dest.writeByte((byte) (prioritizeInstreamOverManifestDuration ? 1 : 0));
        dest.writeByte((byte) (drainWhileCharging ? 1 : 0));
        dest.writeByte((byte) (audioFeedYieldEnabled ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returning 0 says that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable needs this to recreate instances and arrays from a Parcel.
     */
    public static final Creator<BufferConfiguration> CREATOR = new Creator<BufferConfiguration>() {
        @Override
        public BufferConfiguration createFromParcel(Parcel in) {
            return new BufferConfiguration(in);
        }

        @Override
        public BufferConfiguration[] newArray(int size) {
            return new BufferConfiguration[size];
        }
    };

    /**
     * Copies every value of the given configuration into this one.
     */
    public void apply(BufferConfiguration configuration) {
        // Every field is copied, flags included, so two configurations cannot be partly merged
        // this way. A new field must be added here, in both Parcel methods and in both
        // constructors that take values.
        lowMediaTimeMs = configuration.lowMediaTimeMs;
        highMediaTimeMs = configuration.highMediaTimeMs;
        minPlaybackStartMs = configuration.minPlaybackStartMs;
        minRebufferStartMs = configuration.minRebufferStartMs;
        backBufferDurationMs = configuration.backBufferDurationMs;
        bufferSizeBytes = configuration.bufferSizeBytes;
        bufferSegmentSize = configuration.bufferSegmentSize;
        prioritizeTimeOverSizeThresholds = configuration.prioritizeTimeOverSizeThresholds;
        prioritizeInstreamOverManifestDuration = configuration.prioritizeInstreamOverManifestDuration;
        drainWhileCharging = configuration.drainWhileCharging;
        audioFeedYieldEnabled = configuration.audioFeedYieldEnabled;
    }

    public static class Builder {
        /**
         * By default loading aims to keep between 15 s and 50 s buffered ahead of playback.
         */
        private long lowMediaTimeMs = 15000;
        private long highMediaTimeMs = 50000;
        private long minPlaybackStartMs = 2500;
        private long minRebufferStartMs = 5000;
        private long backBufferDurationMs = 0;
        /**
         * The size is unset by default, so the target is left to be derived from the tracks.
         */
        private int bufferSizeBytes = C.LENGTH_UNSET;
        private int bufferSegmentSize = C.DEFAULT_BUFFER_SEGMENT_SIZE;
        private boolean prioritizeTimeOverSizeThresholds = true;
        private boolean prioritizeInstreamOverManifestDuration = false;
        private boolean drainWhileCharging = false;
        private boolean audioFeedYieldEnabled = true;

        public Builder() {
        }

        /**
         * Starts from an existing configuration so that a few values can be changed: new
         * Builder(config).minPlaybackStartMs(1000).get() keeps every other value.
         */
        public Builder(BufferConfiguration configuration) {
            lowMediaTimeMs = configuration.lowMediaTimeMs;
            highMediaTimeMs = configuration.highMediaTimeMs;
            minPlaybackStartMs = configuration.minPlaybackStartMs;
            minRebufferStartMs = configuration.minRebufferStartMs;
            backBufferDurationMs = configuration.backBufferDurationMs;
            bufferSizeBytes = configuration.bufferSizeBytes;
            bufferSegmentSize = configuration.bufferSegmentSize;
            prioritizeTimeOverSizeThresholds = configuration.prioritizeTimeOverSizeThresholds;
            prioritizeInstreamOverManifestDuration = configuration.prioritizeInstreamOverManifestDuration;
            drainWhileCharging = configuration.drainWhileCharging;
            audioFeedYieldEnabled = configuration.audioFeedYieldEnabled;
        }

        /**
         * The setters do no range checks; nothing here makes low stay at or below high.
         */
        public Builder lowMediaTimeMs(long lowMediaTimeMs) {
            this.lowMediaTimeMs = lowMediaTimeMs;
            return this;
        }

        public Builder highMediaTimeMs(long highMediaTimeMs) {
            this.highMediaTimeMs = highMediaTimeMs;
            return this;
        }

        public Builder minPlaybackStartMs(long minPlaybackStartMs) {
            this.minPlaybackStartMs = minPlaybackStartMs;
            return this;
        }

        public Builder minRebufferStartMs(long minRebufferStartMs) {
            this.minRebufferStartMs = minRebufferStartMs;
            return this;
        }

        public Builder backBufferDurationMs(long backBufferDurationMs) {
            this.backBufferDurationMs = backBufferDurationMs;
            return this;
        }

        public Builder bufferSizeBytes(int bufferSizeBytes) {
            this.bufferSizeBytes = bufferSizeBytes;
            return this;
        }

        public Builder bufferSegmentSize(int bufferSegmentSize) {
            this.bufferSegmentSize = bufferSegmentSize;
            return this;
        }

        public Builder prioritizeTimeOverSizeThresholds(boolean prioritizeTimeOverSizeThresholds) {
            this.prioritizeTimeOverSizeThresholds = prioritizeTimeOverSizeThresholds;
            return this;
        }

        public Builder prioritizeInstreamOverManifestDuration(boolean prioritizeInstreamOverManifestDuration) {
            this.prioritizeInstreamOverManifestDuration = prioritizeInstreamOverManifestDuration;
            return this;
        }

        public Builder drainWhileCharging(boolean drainWhileCharging) {
            this.drainWhileCharging = drainWhileCharging;
            return this;
        }

        public Builder audioFeedYieldEnabled(boolean audioFeedYieldEnabled) {
            this.audioFeedYieldEnabled = audioFeedYieldEnabled;
            return this;
        }

        /**
         * Each call returns a new instance, so one builder can produce several independent
         * configurations.
         */
        public BufferConfiguration get() {
            return new BufferConfiguration(this);
        }
    }
}
