package com.branovex.android.player;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Defines the live catch up behaviour.
 * <p>
 * The possible catchup behaviours are:
 * <p>
 * <li>Do nothing. This is the default behaviour ({@link #DEFAULT} </li>
 * <li>Recover the impacts of network glitches by adaptively speeding up playback</li>
 * <li>Seek back to live, whenever you experienced a stall.</li>
 * <p>
 * Enabling catchup (via {@link Builder#speed(long, long, long, float)} with a high {@code speedCoefficient}) can have negative impact to your A/V sync
 * if the player remains in speedup mode for a long time. You can solve this issue by configuring a {@code fallbackTimeThresholdMs}
 * which will trigger a seek and re-adjust your A/V sync.
 */
public final class CatchupConfiguration implements Parcelable {
    /**
     * The default catchup configuration.
     */
    public static CatchupConfiguration DEFAULT = new Builder(TimeReference.MEDIA_END).get();
    public static final Creator<CatchupConfiguration> CREATOR = new Creator<CatchupConfiguration>() {
        @Override
        public CatchupConfiguration createFromParcel(Parcel in) {
            return new CatchupConfiguration(in);
        }

        @Override
        public CatchupConfiguration[] newArray(int size) {
            return new CatchupConfiguration[size];
        }
    };

    public final Type type;
    public final TimeReference timeReference;
    public final long lowerTimeThresholdMs;
    public final long upperTimeThresholdMs;
    public final long fallbackTimeThresholdMs;
    public final float speedCoefficient;

    /**
     * Indicates whether to automatically seek back to live when a download error occurs.
     */
    public boolean seekOnDownloadError;

    private CatchupConfiguration(Type type, TimeReference timeReference, long lowerTimeThresholdMs, long upperTimeThresholdMs,
                                 long fallbackTimeThresholdMs, float speedCoefficient, boolean seekOnDownloadError) {
        this.type = type;
        this.timeReference = timeReference;
        this.lowerTimeThresholdMs = lowerTimeThresholdMs;
        this.upperTimeThresholdMs = upperTimeThresholdMs;
        this.fallbackTimeThresholdMs = fallbackTimeThresholdMs;
        this.speedCoefficient = speedCoefficient;
        this.seekOnDownloadError = seekOnDownloadError;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Enums travel as ordinals,
     * so reordering Type or TimeReference constants changes what a parcel decodes to, and an
     * unknown ordinal throws ArrayIndexOutOfBoundsException.
     */
    protected CatchupConfiguration(Parcel in) {
        type = CatchupConfiguration.Type.values()[in.readInt()];
        timeReference = CatchupConfiguration.TimeReference.values()[in.readInt()];
        lowerTimeThresholdMs = in.readLong();
        upperTimeThresholdMs = in.readLong();
        fallbackTimeThresholdMs = in.readLong();
        speedCoefficient = in.readFloat();
        seekOnDownloadError = in.readInt() == 1;
    }

    @Override
    public String toString() {
        return "CatchupConfiguration type=" + type +
                ", timeReference=" + timeReference +
                ", lowerTimeThresholdMs=" + lowerTimeThresholdMs +
                ", upperTimeThresholdMs=" + upperTimeThresholdMs +
                ", fallbackTimeThresholdMs=" + fallbackTimeThresholdMs +
                ", speedCoefficient=" + speedCoefficient +
                ", seekOnDownloadError=" + seekOnDownloadError;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field.
        dest.writeInt(type.ordinal());
        dest.writeInt(timeReference.ordinal());
        dest.writeLong(lowerTimeThresholdMs);
        dest.writeLong(upperTimeThresholdMs);
        dest.writeLong(fallbackTimeThresholdMs);
        dest.writeFloat(speedCoefficient);
        // The boolean travels as an int; the reader treats only 1 as true.
        dest.writeInt(seekOnDownloadError ? 1 : 0);
    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals compares, so equal configurations hash alike.
        int result = 17;
        result = 31 * result + Integer.valueOf(type.ordinal()).hashCode();
        result = 31 * result + Integer.valueOf(timeReference.ordinal()).hashCode();
        result = 31 * result + Long.valueOf(lowerTimeThresholdMs).hashCode();
        result = 31 * result + Long.valueOf(upperTimeThresholdMs).hashCode();
        result = 31 * result + Long.valueOf(fallbackTimeThresholdMs).hashCode();
        result = 31 * result + Float.valueOf(speedCoefficient).hashCode();
        result = 31 * result + Boolean.valueOf(seekOnDownloadError).hashCode();
        return result;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj == null || obj.getClass() != CatchupConfiguration.class) {
            return false;
        }

        CatchupConfiguration that = (CatchupConfiguration) obj;

        if (this.type != that.type) {
            return false;
        }

        if (this.timeReference != that.timeReference) {
            return false;
        }

        if (this.lowerTimeThresholdMs != that.lowerTimeThresholdMs) {
            return false;
        }

        if (this.upperTimeThresholdMs != that.upperTimeThresholdMs) {
            return false;
        }

        if (this.fallbackTimeThresholdMs != that.fallbackTimeThresholdMs) {
            return false;
        }

        if (this.speedCoefficient != that.speedCoefficient) {
            return false;
        }

        if (this.seekOnDownloadError != that.seekOnDownloadError) {
            return false;
        }

        return true;
    }

    /**
     * Ordinals are written to parcels and hashed, so keep the constant order stable.
     */
    public enum Type {
        /**
         * Disable any catchup
         */
        NONE,
        /**
         * Adapt the playback speed if the player did not catchup with the live edge (based on the TimeReference).
         */
        SPEED,
        /**
         * Seek back to the live edge (based on the TimeReference)
         */
        SEEK
    }

    /**
     * Ordinals are written to parcels and hashed, so keep the constant order stable.
     */
    public enum TimeReference {
        /**
         * This reference measures against the buffered position of the player.
         */
        BUFFER_AHEAD,
        /**
         * Measures the time of the latest media end. This is the default reference.
         */
        MEDIA_END
    }

    public static class Builder {

        private final TimeReference timeReference;

        /**
         * Until speed() or seek() is called, the thresholds stay 0 and speedCoefficient stays 0f.
         */
        private Type type = Type.NONE;
        private long lowerTimeThresholdMs;
        private long upperTimeThresholdMs;
        private long fallbackTimeThresholdMs;
        private float speedCoefficient;
        /**
         * Boxed, so a null passed to shouldSeekOnDownloadError makes get() throw
         * NullPointerException when it unboxes it.
         */
        private Boolean seekOnDownloadError;

        public Builder(TimeReference reference) {
            this.timeReference = reference;
            this.seekOnDownloadError = false;
        }

        /**
         * Copies every field, including the final timeReference; a different reference needs the
         * other constructor.
         */
        public Builder(CatchupConfiguration base) {
            this.type = base.type;
            this.timeReference = base.timeReference;
            this.lowerTimeThresholdMs = base.lowerTimeThresholdMs;
            this.upperTimeThresholdMs = base.upperTimeThresholdMs;
            this.fallbackTimeThresholdMs = base.fallbackTimeThresholdMs;
            this.speedCoefficient = base.speedCoefficient;
            this.seekOnDownloadError = base.seekOnDownloadError;
        }

        /**
         * Disables any catchup and resets the current configuration.
         * <p>
         * This is the default behaviour.
         *
         * @return the builder instance
         */
        public Builder none() {
            // Also clears seekOnDownloadError, so call shouldSeekOnDownloadError after none(), not
            // before.
            type = Type.NONE;
            lowerTimeThresholdMs = 0;
            upperTimeThresholdMs = 0;
            fallbackTimeThresholdMs = 0;
            speedCoefficient = 1.0f;
            seekOnDownloadError = false;
            return this;
        }

        /**
         * Enables the "Speed" mode of the catchup feature. The player will start to speed playback if it lags more
         * than {@code upperTimeThresholdMs} behind the live edge. It will stop speeding as soon as the lead is lower than
         * {@code lowerTimeThresholdMs}.
         * <p>
         * This allows recovery from temporary network problems that happened while watching live streams.
         * <p>
         * If speedup could not recover a severely occurred lead the player will do a seek to live if
         * {@code fallbackTimeThresholdMs} are exceeded.
         * <p>
         * The speedup keeps audio enabled along with the video track and uses the
         * {@link TrickplayConfiguration.SpeedupMode#DECODER} mode.
         *
         * @param lowerTimeThresholdMs If the lead to the live edge is smaller than this there speed could stop.
         * @param upperTimeThresholdMs If the lead to the live edge is larger than this there speed could be increased.
         * @param fallbackTimeThresholdMs If the lead to the live edge grows larger than this a seek to live is performed.
         * @param speedCoefficient Specifies the speed coefficient. Must be >= 1.0
         * @return the builder instance
         */
        public Builder speed(long lowerTimeThresholdMs, long upperTimeThresholdMs, long fallbackTimeThresholdMs, float speedCoefficient) {
            // Valid example: speed(1000, 5000, 20000, 1.5f). speed(1000, 5000, 5000, 1.5f) is
            // rejected, while a fallback of 0 disables the fallback seek.
            if (speedCoefficient < 1.0f) {
                throw new IllegalArgumentException("Playback speed < 1f not supported!");
            }

            if (lowerTimeThresholdMs >= upperTimeThresholdMs) {
                throw new IllegalArgumentException("upperTimeThresholdMs must be larger than lowerTimeThresholdMs!");
            }

            // Together with the check above this makes upperTimeThresholdMs at least 1, while
            // lowerTimeThresholdMs may be 0.
            if (lowerTimeThresholdMs < 0) {
                throw new IllegalArgumentException("Lower and upper thresholds can't be negative!");
            }

            // A fallback of 0 skips this check and turns the fallback seek off in CatchupManager.
            if (upperTimeThresholdMs >= fallbackTimeThresholdMs && fallbackTimeThresholdMs != 0) {
                throw new IllegalArgumentException("fallbackTimeThresholdMs must be larger than upperTimeThresholdMs!");
            }

            this.type = Type.SPEED;
            this.lowerTimeThresholdMs = lowerTimeThresholdMs;
            this.upperTimeThresholdMs = upperTimeThresholdMs;
            this.fallbackTimeThresholdMs = fallbackTimeThresholdMs;
            this.speedCoefficient = speedCoefficient;
            return this;
        }

        /**
         * Enables the "Seek" mode of the catchup feature. The player will seek to live as soon as the player is falling
         * behind more than {@code upperTimeThresholdMs}.
         * <p>
         * Note that in this mode the player will potentially drop a noticeable amount of frames and audio samples.
         *
         * @param lowerTimeThresholdMs This is the target threshold. The player will seek back to live until it is less
         *                             late than this value.
         * @param upperTimeThresholdMs This defines when a seek will be fired. If the player falls behind this value
         *                             a seek back is performed. The target threshold is provided via parameter
         *                             {@code lowerTimeThresholdMs}
         * @return the builder instance
         */
        public Builder seek(long lowerTimeThresholdMs, long upperTimeThresholdMs) {
            // Unlike speed(), the lower threshold must be strictly positive here; it becomes the
            // distance kept behind the reference after a seek.
            if (lowerTimeThresholdMs >= upperTimeThresholdMs) {
                throw new IllegalArgumentException("upperTimeThresholdMs must be larger than lowerTimeThresholdMs!");
            }

            if (lowerTimeThresholdMs <= 0) {
                throw new IllegalArgumentException("Thresholds must be positive!");
            }

            this.type = Type.SEEK;
            this.lowerTimeThresholdMs = lowerTimeThresholdMs;
            this.upperTimeThresholdMs = upperTimeThresholdMs;
            // Clears any speed settings left by an earlier speed() call. seekOnDownloadError is
            // left untouched by both speed() and seek().
            this.fallbackTimeThresholdMs = 0;
            this.speedCoefficient = 1f;
            return this;
        }

        public CatchupConfiguration get() {
            // Every call creates a new instance, so the builder can be reused.
            return new CatchupConfiguration(type, timeReference, lowerTimeThresholdMs, upperTimeThresholdMs,
                    fallbackTimeThresholdMs, speedCoefficient, seekOnDownloadError);
        }

        /**
         * Indicates whether the player should automatically does a seek back to live edge whenever a download error
         * has occurred.
         * <p>
         * An example of such error: Network was going down for a few seconds.
         */
        public Builder shouldSeekOnDownloadError(Boolean shouldSeek) {
            this.seekOnDownloadError = shouldSeek;
            return this;
        }
    }
}
