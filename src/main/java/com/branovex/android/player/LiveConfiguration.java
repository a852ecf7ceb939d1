package com.branovex.android.player;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.C;

/**
 * Configures live playback: the distance to the live edge, manifest updates and catch-up.
 */
public class LiveConfiguration implements Parcelable {

    /**
     * The distance to the live edge to play at, or -1 for the manifest's.
     */
    public final long liveEdgeLatencyMs;
    public final long minManifestUpdatePeriodMs;
    public final long notifyManifestIntervalMs;
    public final long availabilityStartTimeOffsetOverwriteMs;
    public final long timesyncSafetyMs;
    public final boolean snapToSegmentStart;
    public final float hlsPlaylistUpdateTargetDurationCoefficient;
    public final boolean hlsForcePlaylistUpdateTargetDuration;
    public final int hlsLiveTailSegmentIndex;
    public final CustomUtcTimingElement customUtcTimingElement;
    public final CatchupConfiguration catchupConfiguration;

    public LiveConfiguration() {
        this(new Builder());
    }

    LiveConfiguration(Builder builder) {
        liveEdgeLatencyMs = builder.liveEdgeLatencyMs;
        minManifestUpdatePeriodMs = builder.minManifestUpdatePeriodMs;
        notifyManifestIntervalMs = builder.notifyManifestIntervalMs;
        availabilityStartTimeOffsetOverwriteMs = builder.availabilityStartTimeOffsetOverwriteMs;
        timesyncSafetyMs = builder.timesyncSafetyMs;
        snapToSegmentStart = builder.snapToSegmentStart;
        hlsPlaylistUpdateTargetDurationCoefficient = builder.hlsPlaylistUpdateTargetDurationCoefficient;
        hlsForcePlaylistUpdateTargetDuration = builder.hlsForcePlaylistUpdateTargetDuration;
        hlsLiveTailSegmentIndex = builder.hlsLiveTailSegmentIndex;
        customUtcTimingElement = builder.customUtcTimingElement;
        catchupConfiguration = builder.catchupConfiguration;
    }

    protected LiveConfiguration(Parcel in) {
        liveEdgeLatencyMs = in.readLong();
        minManifestUpdatePeriodMs = in.readLong();
        notifyManifestIntervalMs = in.readLong();
        availabilityStartTimeOffsetOverwriteMs = in.readLong();
        timesyncSafetyMs = in.readLong();
        snapToSegmentStart = in.readByte() != 0;
        hlsPlaylistUpdateTargetDurationCoefficient = in.readFloat();
        hlsForcePlaylistUpdateTargetDuration = in.readByte() != 0;
        hlsLiveTailSegmentIndex = in.readInt();
        customUtcTimingElement = in.readParcelable(CustomUtcTimingElement.class.getClassLoader());
        catchupConfiguration = in.readParcelable(CatchupConfiguration.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(liveEdgeLatencyMs);
        dest.writeLong(minManifestUpdatePeriodMs);
        dest.writeLong(notifyManifestIntervalMs);
        dest.writeLong(availabilityStartTimeOffsetOverwriteMs);
        dest.writeLong(timesyncSafetyMs);
        dest.writeByte((byte) (snapToSegmentStart ? 1 : 0));
        dest.writeFloat(hlsPlaylistUpdateTargetDurationCoefficient);
        dest.writeByte((byte) (hlsForcePlaylistUpdateTargetDuration ? 1 : 0));
        dest.writeInt(hlsLiveTailSegmentIndex);
        dest.writeParcelable(customUtcTimingElement, flags);
        dest.writeParcelable(catchupConfiguration, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveConfiguration> CREATOR = new Creator<LiveConfiguration>() {
        @Override
        public LiveConfiguration createFromParcel(Parcel in) {
            return new LiveConfiguration(in);
        }

        @Override
        public LiveConfiguration[] newArray(int size) {
            return new LiveConfiguration[size];
        }
    };

    public static class Builder {
        private long liveEdgeLatencyMs = -1;
        private long minManifestUpdatePeriodMs = C.TIME_UNSET;
        private long notifyManifestIntervalMs = 0;
        private long availabilityStartTimeOffsetOverwriteMs = C.TIME_UNSET;
        private long timesyncSafetyMs = 0;
        private boolean snapToSegmentStart = false;
        private float hlsPlaylistUpdateTargetDurationCoefficient = 0.5f;
        private boolean hlsForcePlaylistUpdateTargetDuration = false;
        private int hlsLiveTailSegmentIndex = 3;
        private CustomUtcTimingElement customUtcTimingElement;
        private CatchupConfiguration catchupConfiguration = CatchupConfiguration.DEFAULT;

        public Builder() {
        }

        public Builder(LiveConfiguration configuration) {
            liveEdgeLatencyMs = configuration.liveEdgeLatencyMs;
            minManifestUpdatePeriodMs = configuration.minManifestUpdatePeriodMs;
            notifyManifestIntervalMs = configuration.notifyManifestIntervalMs;
            availabilityStartTimeOffsetOverwriteMs = configuration.availabilityStartTimeOffsetOverwriteMs;
            timesyncSafetyMs = configuration.timesyncSafetyMs;
            snapToSegmentStart = configuration.snapToSegmentStart;
            hlsPlaylistUpdateTargetDurationCoefficient = configuration.hlsPlaylistUpdateTargetDurationCoefficient;
            hlsForcePlaylistUpdateTargetDuration = configuration.hlsForcePlaylistUpdateTargetDuration;
            hlsLiveTailSegmentIndex = configuration.hlsLiveTailSegmentIndex;
            customUtcTimingElement = configuration.customUtcTimingElement;
            catchupConfiguration = configuration.catchupConfiguration;
        }

        public Builder liveEdgeLatencyMs(long liveEdgeLatencyMs) {
            this.liveEdgeLatencyMs = liveEdgeLatencyMs;
            return this;
        }

        public Builder minManifestUpdatePeriodMs(long minManifestUpdatePeriodMs) {
            this.minManifestUpdatePeriodMs = minManifestUpdatePeriodMs;
            return this;
        }

        public Builder notifyManifestIntervalMs(long notifyManifestIntervalMs) {
            this.notifyManifestIntervalMs = notifyManifestIntervalMs;
            return this;
        }

        public Builder availabilityStartTimeOffsetOverwriteMs(long availabilityStartTimeOffsetOverwriteMs) {
            this.availabilityStartTimeOffsetOverwriteMs = availabilityStartTimeOffsetOverwriteMs;
            return this;
        }

        public Builder timesyncSafetyMs(long timesyncSafetyMs) {
            this.timesyncSafetyMs = timesyncSafetyMs;
            return this;
        }

        public Builder snapToSegmentStart(boolean snapToSegmentStart) {
            this.snapToSegmentStart = snapToSegmentStart;
            return this;
        }

        public Builder hlsPlaylistUpdateTargetDurationCoefficient(float hlsPlaylistUpdateTargetDurationCoefficient) {
            this.hlsPlaylistUpdateTargetDurationCoefficient = hlsPlaylistUpdateTargetDurationCoefficient;
            return this;
        }

        public Builder hlsForcePlaylistUpdateTargetDuration(boolean hlsForcePlaylistUpdateTargetDuration) {
            this.hlsForcePlaylistUpdateTargetDuration = hlsForcePlaylistUpdateTargetDuration;
            return this;
        }

        public Builder hlsLiveTailSegmentIndex(int hlsLiveTailSegmentIndex) {
            this.hlsLiveTailSegmentIndex = hlsLiveTailSegmentIndex;
            return this;
        }

        public Builder customUtcTimingElement(CustomUtcTimingElement customUtcTimingElement) {
            this.customUtcTimingElement = customUtcTimingElement;
            return this;
        }

        public Builder catchupConfiguration(CatchupConfiguration catchupConfiguration) {
            this.catchupConfiguration = catchupConfiguration;
            return this;
        }

        public LiveConfiguration get() {
            return new LiveConfiguration(this);
        }
    }
}
