/*
 * Immutable, parcelable settings for trick play, made with the nested Builder. The Builder holds
 * the defaults and can copy an existing configuration so that only a few values change. get()
 * copies the builder's values without checking them; isValid() is where speed and seek rate are
 * checked. The parcel form writes every field except the chosen track, in one fixed order, so a
 * configuration read back always has a null track.
 */
package com.branovex.android.player;

import android.os.Parcel;
import android.os.Parcelable;

import com.branovex.android.player.models.VideoTrackQuality;

/**
 * Configures trick play: the speed, how it is reached (the decoder at a higher rate, or seeks)
 * and the tracks used.
 */
public class TrickplayConfiguration implements Parcelable {

    /**
     * How a speed other than 1 is played.
     */
    public enum SpeedupMode {
        /**
         * The decoder plays at the speed.
         */
        DECODER,
        /**
         * The player seeks from frame to frame.
         */
        SEEK
    }

    public final float speed;
    public final SpeedupMode speedupMode;
    public final boolean keepAudioEnabled;
    public final boolean keepDashEventCallbackEnabled;
    public final boolean preferTrickPlayTracks;
    public final boolean forceUnreferencedTrickPlayTracks;
    /**
     * Defaults to Integer.MAX_VALUE, which no int bitrate can exceed.
     */
    public final int maxTrackBitrate;
    /**
     * Only checked by isValid in SEEK mode; the default is 25.
     */
    public final float maxSeekFps;
    /**
     * Defaults to 1000 ms.
     */
    public final long seekModeFrameRenderedTimeoutMs;
    /**
     * The track to play in trick play, or null to choose one.
     */
    public final VideoTrackQuality trickplayTrack;

    /**
     * Gives the same values as new Builder().get(), that is, the Builder defaults.
     */
    public TrickplayConfiguration() {
        this(new Builder());
    }

    private TrickplayConfiguration(Builder builder) {
        speed = builder.speed;
        speedupMode = builder.speedupMode;
        keepAudioEnabled = builder.keepAudioEnabled;
        keepDashEventCallbackEnabled = builder.keepDashEventCallbackEnabled;
        preferTrickPlayTracks = builder.preferTrickPlayTracks;
        forceUnreferencedTrickPlayTracks = builder.forceUnreferencedTrickPlayTracks;
        maxTrackBitrate = builder.maxTrackBitrate;
        maxSeekFps = builder.maxSeekFps;
        seekModeFrameRenderedTimeoutMs = builder.seekModeFrameRenderedTimeoutMs;
        trickplayTrack = builder.trickplayTrack;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added to one method
     * must be added at the same position in the other, or every later field is read wrongly.
     */
    protected TrickplayConfiguration(Parcel in) {
        speed = in.readFloat();
        // The mode travels as its enum ordinal, so reordering or inserting SpeedupMode constants
        // changes what already parcelled values mean; for example, 1 currently reads back as SEEK.
        speedupMode = SpeedupMode.values()[in.readInt()];
        // Each boolean travels as one byte: 1 for true, 0 for false. Any non-zero byte reads back
        // as true.
        keepAudioEnabled = in.readByte() != 0;
        keepDashEventCallbackEnabled = in.readByte() != 0;
        preferTrickPlayTracks = in.readByte() != 0;
        forceUnreferencedTrickPlayTracks = in.readByte() != 0;
        maxTrackBitrate = in.readInt();
        maxSeekFps = in.readFloat();
        seekModeFrameRenderedTimeoutMs = in.readLong();
        // The track is bound to a loaded model and is not carried over.
        trickplayTrack = null;
    }

    /**
     * @return true if the speed is positive and, in seek mode, the seek rate is positive.
     */
    public boolean isValid() {
        // Example: speed 2 in DECODER mode with maxSeekFps 0 is valid, because the seek rate is
        // only checked in SEEK mode. Speed 2 in SEEK mode with maxSeekFps 0 is not valid, and
        // neither is any mode with speed 0.
        return speed > 0 && speedupMode != null && (speedupMode != SpeedupMode.SEEK || maxSeekFps > 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(speed);
        // Needs a non-null speedupMode because ordinal() is called on it; isValid() returns false
        // for a null mode.
        dest.writeInt(speedupMode.ordinal());
        dest.writeByte((byte) (keepAudioEnabled ? 1 : 0));
        dest.writeByte((byte) (keepDashEventCallbackEnabled ? 1 : 0));
        dest.writeByte((byte) (preferTrickPlayTracks ? 1 : 0));
        dest.writeByte((byte) (forceUnreferencedTrickPlayTracks ? 1 : 0));
        dest.writeInt(maxTrackBitrate);
        dest.writeFloat(maxSeekFps);
        // trickplayTrack is not written, so the reading constructor sets it to null.
        dest.writeLong(seekModeFrameRenderedTimeoutMs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TrickplayConfiguration> CREATOR = new Creator<TrickplayConfiguration>() {
        @Override
        public TrickplayConfiguration createFromParcel(Parcel in) {
            return new TrickplayConfiguration(in);
        }

        @Override
        public TrickplayConfiguration[] newArray(int size) {
            return new TrickplayConfiguration[size];
        }
    };

    @Override
    public String toString() {
        // Only speed, mode and seek rate appear in the text; the other fields are left out.
        return "TrickplayConfiguration{speed=" + speed + ", speedupMode=" + speedupMode + ", maxSeekFps=" + maxSeekFps + "}";
    }

    /**
     * Mutable; each setter returns the builder so calls can chain. Each get() call makes a new
     * configuration from the builder's current values.
     */
    public static class Builder {
        private float speed = 1f;
        private SpeedupMode speedupMode = SpeedupMode.DECODER;
        private boolean keepAudioEnabled;
        private boolean keepDashEventCallbackEnabled;
        private boolean preferTrickPlayTracks = true;
        private boolean forceUnreferencedTrickPlayTracks;
        private int maxTrackBitrate = Integer.MAX_VALUE;
        private float maxSeekFps = 25f;
        private long seekModeFrameRenderedTimeoutMs = 1000;
        private VideoTrackQuality trickplayTrack;

        public Builder() {
        }

        /**
         * Copies each field, including the track reference, so an existing configuration can be
         * rebuilt with only some values changed.
         */
        public Builder(TrickplayConfiguration configuration) {
            speed = configuration.speed;
            speedupMode = configuration.speedupMode;
            keepAudioEnabled = configuration.keepAudioEnabled;
            keepDashEventCallbackEnabled = configuration.keepDashEventCallbackEnabled;
            preferTrickPlayTracks = configuration.preferTrickPlayTracks;
            forceUnreferencedTrickPlayTracks = configuration.forceUnreferencedTrickPlayTracks;
            maxTrackBitrate = configuration.maxTrackBitrate;
            maxSeekFps = configuration.maxSeekFps;
            seekModeFrameRenderedTimeoutMs = configuration.seekModeFrameRenderedTimeoutMs;
            trickplayTrack = configuration.trickplayTrack;
        }

        public Builder speed(float speed) {
            this.speed = speed;
            return this;
        }

        public Builder speedupMode(SpeedupMode speedupMode) {
            this.speedupMode = speedupMode;
            return this;
        }

        public Builder keepAudioEnabled(boolean keepAudioEnabled) {
            this.keepAudioEnabled = keepAudioEnabled;
            return this;
        }

        public Builder keepDashEventCallbackEnabled(boolean keepDashEventCallbackEnabled) {
            this.keepDashEventCallbackEnabled = keepDashEventCallbackEnabled;
            return this;
        }

        public Builder preferTrickPlayTracks(boolean preferTrickPlayTracks) {
            this.preferTrickPlayTracks = preferTrickPlayTracks;
            return this;
        }

        public Builder forceUnreferencedTrickPlayTracks(boolean forceUnreferencedTrickPlayTracks) {
            this.forceUnreferencedTrickPlayTracks = forceUnreferencedTrickPlayTracks;
            return this;
        }

        public Builder maxTrackBitrate(int maxTrackBitrate) {
            this.maxTrackBitrate = maxTrackBitrate;
            return this;
        }

        public Builder maxSeekFps(float maxSeekFps) {
            this.maxSeekFps = maxSeekFps;
            return this;
        }

        public Builder seekModeFrameRenderedTimeoutMs(long seekModeFrameRenderedTimeoutMs) {
            this.seekModeFrameRenderedTimeoutMs = seekModeFrameRenderedTimeoutMs;
            return this;
        }

        public Builder trickplayTrack(VideoTrackQuality trickplayTrack) {
            this.trickplayTrack = trickplayTrack;
            return this;
        }

        /**
         * Does no validation, so a speed of 0 or a null mode passes through into the
         * configuration.
         */
        public TrickplayConfiguration get() {
            return new TrickplayConfiguration(this);
        }
    }
}
