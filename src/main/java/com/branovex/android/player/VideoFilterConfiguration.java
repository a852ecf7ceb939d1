/*
 * Immutable, parcelable limits on selectable video tracks, made with the nested Builder.
 * VideoConfigurationTrackFilter leaves out a format whose known width or height exceeds these
 * limits, so the Integer.MAX_VALUE defaults let any size through. The parcel form writes the three
 * fields in a fixed order, which the Parcel constructor reads back.
 */
package com.branovex.android.player;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Limits the video tracks that may be selected: size, and whether the view size limits it.
 */
public class VideoFilterConfiguration implements Parcelable {

    public final int maxWidth;
    public final int maxHeight;
    /**
     * Leave out tracks larger than the view.
     */
    public final boolean enableViewportFilter;

    public VideoFilterConfiguration() {
        this(new Builder());
    }

    /**
     * Package-private, so outside code goes through Builder.get() or the no-argument constructor.
     */
    VideoFilterConfiguration(Builder builder) {
        maxWidth = builder.maxWidth;
        maxHeight = builder.maxHeight;
        enableViewportFilter = builder.enableViewportFilter;
    }

    /**
     * Reads in writeToParcel's order: width, then height, then the flag as a byte, where any
     * non-zero value is true.
     */
    protected VideoFilterConfiguration(Parcel in) {
        maxWidth = in.readInt();
        maxHeight = in.readInt();
        enableViewportFilter = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maxWidth);
        dest.writeInt(maxHeight);
        dest.writeByte((byte) (enableViewportFilter ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoFilterConfiguration> CREATOR = new Creator<VideoFilterConfiguration>() {
        @Override
        public VideoFilterConfiguration createFromParcel(Parcel in) {
            return new VideoFilterConfiguration(in);
        }

        @Override
        public VideoFilterConfiguration[] newArray(int size) {
            return new VideoFilterConfiguration[size];
        }
    };

    public static class Builder {
        /**
         * Example: with maxWidth 1280, a 1920-wide format is filtered and a 1280-wide one is kept.
         * A format of width 0 is also kept, since the filter only compares positive sizes.
         */
        private int maxWidth = Integer.MAX_VALUE;
        private int maxHeight = Integer.MAX_VALUE;
        private boolean enableViewportFilter = true;

        public Builder() {
        }

        public Builder(VideoFilterConfiguration configuration) {
            maxWidth = configuration.maxWidth;
            maxHeight = configuration.maxHeight;
            enableViewportFilter = configuration.enableViewportFilter;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder maxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder enableViewportFilter(boolean enableViewportFilter) {
            this.enableViewportFilter = enableViewportFilter;
            return this;
        }

        public VideoFilterConfiguration get() {
            return new VideoFilterConfiguration(this);
        }
    }
}
