/*
 * Holds an immutable set of adaptive bit rate tuning values and moves it between processes as a
 * Parcelable. Values are gathered in the nested Builder, which starts from fixed defaults or from
 * an existing configuration, and get() freezes them into a new instance. update() gives a builder
 * seeded from this instance, so a change means copying, editing and building again. The parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.branovex.android.player;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;

/**
 * Configures the adaptive bit rate selection of video tracks.
 */
public class AbrConfiguration implements Parcelable {

    /**
     * The algorithm: 2 iterating, 3 flipping, 4 common ABR, any other value bandwidth based.
     */
    public final int method;
    /**
     * The fraction of the estimated bandwidth that may be used.
     */
    public final float bandwidthFraction;
    /**
     * The bit rate assumed before any estimate, in bps.
     */
    public final long maxInitialBitrate;
    /**
     * The four Us durations below default to 10 s, 25 s, 25 s and 10 s (10000000 and 25000000
     * microseconds); see the Builder.
     */
    public final long minDurationForQualityIncreaseUs;
    public final long maxDurationForQualityDecreaseUs;
    public final long minDurationToRetainAfterDiscardUs;
    public final long safeBufferSizeUs;
    /**
     * Defaults are 500000 bytes and 2000 ms.
     */
    public final int bytesThreshold;
    public final int timeThresholdMs;
    /**
     * From here to minDegradationSamples the defaults are 0, except percentile 0.5,
     * percentileWeight 2000 and downloadTimeFactor 1.
     */
    public final long minSampledBytes;
    public final float percentile;
    public final int percentileWeight;
    public final float downloadTimeFactor;
    public final float degradationPenalty;
    public final float degradationRecovery;
    public final int minDegradationSamples;
    /**
     * Use the bandwidth reported by the server (CMSD headers).
     */
    public final boolean useCMSD;
    /**
     * The index of the track to start with, or C.INDEX_UNSET to choose by bit rate.
     */
    public final int initialTrackSelection;
    /**
     * Keep the initial track instead of adapting.
     */
    public final boolean keepInitialSelection;
    /**
     * The format chosen by the user, or null to adapt.
     */
    public final Format manualSelection;

    /**
     * Equivalent to new Builder().get(): every field takes the Builder default.
     */
    public AbrConfiguration() {
        this(new Builder());
    }

    /**
     * Package-private, so code outside the package builds through Builder.get(). Each field is
     * copied by value, and manualSelection shares the same Format reference.
     */
    AbrConfiguration(Builder builder) {
        method = builder.method;
        bandwidthFraction = builder.bandwidthFraction;
        maxInitialBitrate = builder.maxInitialBitrate;
        minDurationForQualityIncreaseUs = builder.minDurationForQualityIncreaseUs;
        maxDurationForQualityDecreaseUs = builder.maxDurationForQualityDecreaseUs;
        minDurationToRetainAfterDiscardUs = builder.minDurationToRetainAfterDiscardUs;
        safeBufferSizeUs = builder.safeBufferSizeUs;
        bytesThreshold = builder.bytesThreshold;
        timeThresholdMs = builder.timeThresholdMs;
        minSampledBytes = builder.minSampledBytes;
        percentile = builder.percentile;
        percentileWeight = builder.percentileWeight;
        downloadTimeFactor = builder.downloadTimeFactor;
        degradationPenalty = builder.degradationPenalty;
        degradationRecovery = builder.degradationRecovery;
        minDegradationSamples = builder.minDegradationSamples;
        useCMSD = builder.useCMSD;
        initialTrackSelection = builder.initialTrackSelection;
        keepInitialSelection = builder.keepInitialSelection;
        manualSelection = builder.manualSelection;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; the parcel holds no field
     * names, so a mismatch shifts every later value.
     */
    protected AbrConfiguration(Parcel in) {
        method = in.readInt();
        bandwidthFraction = in.readFloat();
        maxInitialBitrate = in.readLong();
        minDurationForQualityIncreaseUs = in.readLong();
        maxDurationForQualityDecreaseUs = in.readLong();
        minDurationToRetainAfterDiscardUs = in.readLong();
        safeBufferSizeUs = in.readLong();
        bytesThreshold = in.readInt();
        timeThresholdMs = in.readInt();
        minSampledBytes = in.readLong();
        percentile = in.readFloat();
        percentileWeight = in.readInt();
        downloadTimeFactor = in.readFloat();
        degradationPenalty = in.readFloat();
        degradationRecovery = in.readFloat();
        minDegradationSamples = in.readInt();
        // Booleans travel as one byte, 1 or 0; any nonzero byte reads as true.
        useCMSD = in.readByte() != 0;
        initialTrackSelection = in.readInt();
        keepInitialSelection = in.readByte() != 0;
        // Format's class loader is needed to recreate the nested parcelable; a null
        // manualSelection written by writeParcelable reads back as null.
        manualSelection = in.readParcelable(Format.class.getClassLoader());
    }

    /**
     * Write order is the read order of the parcel constructor; a new field must be added at the
     * same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(method);
        dest.writeFloat(bandwidthFraction);
        dest.writeLong(maxInitialBitrate);
        dest.writeLong(minDurationForQualityIncreaseUs);
        dest.writeLong(maxDurationForQualityDecreaseUs);
        dest.writeLong(minDurationToRetainAfterDiscardUs);
        dest.writeLong(safeBufferSizeUs);
        dest.writeInt(bytesThreshold);
        dest.writeInt(timeThresholdMs);
        dest.writeLong(minSampledBytes);
        dest.writeFloat(percentile);
        dest.writeInt(percentileWeight);
        dest.writeFloat(downloadTimeFactor);
        dest.writeFloat(degradationPenalty);
        dest.writeFloat(degradationRecovery);
        dest.writeInt(minDegradationSamples);
        dest.writeByte((byte) (useCMSD ? 1 : 0));
        dest.writeInt(initialTrackSelection);
        dest.writeByte((byte) (keepInitialSelection ? 1 : 0));
        // flags is passed on to the Format's own parcel writing.
        dest.writeParcelable(manualSelection, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a parcel.
     */
    public static final Creator<AbrConfiguration> CREATOR = new Creator<AbrConfiguration>() {
        @Override
        public AbrConfiguration createFromParcel(Parcel in) {
            return new AbrConfiguration(in);
        }

        @Override
        public AbrConfiguration[] newArray(int size) {
            return new AbrConfiguration[size];
        }
    };

    /**
     * @return A builder that starts from this configuration.
     */
    public Builder update() {
        // The builder copies every field, so edits to it never affect this instance.
        return new Builder(this);
    }

    public static class Builder {
        /**
         * The default of 1 is not 2, 3 or 4, so it falls in the bandwidth-based group of the
         * method field.
         */
        private int method = 1;
        /**
         * With 0.75, an estimate of 4,000,000 bps leaves 3,000,000 bps to use.
         */
        private float bandwidthFraction = 0.75f;
        /**
         * 800000 bps, that is 800 kbps.
         */
        private long maxInitialBitrate = 800000;
        /**
         * 10000000 µs is 10 s; the 25000000 values below are 25 s.
         */
        private long minDurationForQualityIncreaseUs = 10000000;
        private long maxDurationForQualityDecreaseUs = 25000000;
        private long minDurationToRetainAfterDiscardUs = 25000000;
        private long safeBufferSizeUs = 10000000;
        private int bytesThreshold = 500000;
        private int timeThresholdMs = 2000;
        private long minSampledBytes = 0;
        private float percentile = 0.5f;
        private int percentileWeight = 2000;
        private float downloadTimeFactor = 1f;
        private float degradationPenalty = 0f;
        private float degradationRecovery = 0f;
        private int minDegradationSamples = 0;
        private boolean useCMSD = false;
        /**
         * Unset means the starting track is chosen by bit rate rather than by index.
         */
        private int initialTrackSelection = C.INDEX_UNSET;
        private boolean keepInitialSelection = false;
        private Format manualSelection;

        public Builder() {
        }

        /**
         * Copies every field of the given configuration, so a builder made by update() rebuilds
         * one with the same values if nothing is changed.
         */
        public Builder(AbrConfiguration configuration) {
            method = configuration.method;
            bandwidthFraction = configuration.bandwidthFraction;
            maxInitialBitrate = configuration.maxInitialBitrate;
            minDurationForQualityIncreaseUs = configuration.minDurationForQualityIncreaseUs;
            maxDurationForQualityDecreaseUs = configuration.maxDurationForQualityDecreaseUs;
            minDurationToRetainAfterDiscardUs = configuration.minDurationToRetainAfterDiscardUs;
            safeBufferSizeUs = configuration.safeBufferSizeUs;
            bytesThreshold = configuration.bytesThreshold;
            timeThresholdMs = configuration.timeThresholdMs;
            minSampledBytes = configuration.minSampledBytes;
            percentile = configuration.percentile;
            percentileWeight = configuration.percentileWeight;
            downloadTimeFactor = configuration.downloadTimeFactor;
            degradationPenalty = configuration.degradationPenalty;
            degradationRecovery = configuration.degradationRecovery;
            minDegradationSamples = configuration.minDegradationSamples;
            useCMSD = configuration.useCMSD;
            initialTrackSelection = configuration.initialTrackSelection;
            keepInitialSelection = configuration.keepInitialSelection;
            manualSelection = configuration.manualSelection;
        }

        /**
         * Each setter stores its value without range checks and returns this builder, so calls
         * chain; any value passes through unchanged to the configuration.
         */
        public Builder method(int method) {
            this.method = method;
            return this;
        }

        public Builder bandwidthFraction(float bandwidthFraction) {
            this.bandwidthFraction = bandwidthFraction;
            return this;
        }

        public Builder maxInitialBitrate(long maxInitialBitrate) {
            this.maxInitialBitrate = maxInitialBitrate;
            return this;
        }

        public Builder minDurationForQualityIncreaseUs(long minDurationForQualityIncreaseUs) {
            this.minDurationForQualityIncreaseUs = minDurationForQualityIncreaseUs;
            return this;
        }

        public Builder maxDurationForQualityDecreaseUs(long maxDurationForQualityDecreaseUs) {
            this.maxDurationForQualityDecreaseUs = maxDurationForQualityDecreaseUs;
            return this;
        }

        public Builder minDurationToRetainAfterDiscardUs(long minDurationToRetainAfterDiscardUs) {
            this.minDurationToRetainAfterDiscardUs = minDurationToRetainAfterDiscardUs;
            return this;
        }

        public Builder safeBufferSizeUs(long safeBufferSizeUs) {
            this.safeBufferSizeUs = safeBufferSizeUs;
            return this;
        }

        public Builder bytesThreshold(int bytesThreshold) {
            this.bytesThreshold = bytesThreshold;
            return this;
        }

        public Builder timeThresholdMs(int timeThresholdMs) {
            this.timeThresholdMs = timeThresholdMs;
            return this;
        }

        public Builder minSampledBytes(long minSampledBytes) {
            this.minSampledBytes = minSampledBytes;
            return this;
        }

        public Builder percentile(float percentile) {
            this.percentile = percentile;
            return this;
        }

        public Builder percentileWeight(int percentileWeight) {
            this.percentileWeight = percentileWeight;
            return this;
        }

        public Builder downloadTimeFactor(float downloadTimeFactor) {
            this.downloadTimeFactor = downloadTimeFactor;
            return this;
        }

        public Builder degradationPenalty(float degradationPenalty) {
            this.degradationPenalty = degradationPenalty;
            return this;
        }

        public Builder degradationRecovery(float degradationRecovery) {
            this.degradationRecovery = degradationRecovery;
            return this;
        }

        public Builder minDegradationSamples(int minDegradationSamples) {
            this.minDegradationSamples = minDegradationSamples;
            return this;
        }

        public Builder useCMSD(boolean useCMSD) {
            this.useCMSD = useCMSD;
            return this;
        }

        public Builder initialTrackSelection(int initialTrackSelection) {
            this.initialTrackSelection = initialTrackSelection;
            return this;
        }

        /** The initial index and whether it is kept after the first selection. */
        public Builder initialTrackSelection(int initialTrackSelection, boolean keepInitialSelection) {
            // Sets the keep flag, then delegates for the index; both paths return this builder, so
            // the two-argument form chains like the others.
            this.keepInitialSelection = keepInitialSelection;
            return initialTrackSelection(initialTrackSelection);
        }

        public Builder keepInitialSelection(boolean keepInitialSelection) {
            this.keepInitialSelection = keepInitialSelection;
            return this;
        }

        /**
         * Stores the Format reference as given; null returns selection to adapting.
         */
        public Builder manualSelection(Format manualSelection) {
            this.manualSelection = manualSelection;
            return this;
        }

        /**
         * Each call returns a new configuration from the current values; the builder stays usable,
         * and later edits do not change configurations already built.
         */
        public AbrConfiguration get() {
            return new AbrConfiguration(this);
        }
    }
}
