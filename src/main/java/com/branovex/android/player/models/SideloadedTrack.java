/*
 * Immutable description of a subtitle or thumbnail track loaded from a separate URL, passed
 * between Android components as a Parcelable. The public constructor checks that type and URL are
 * present. The protected one rebuilds an instance from a Parcel in the exact order writeToParcel
 * wrote it, and CREATOR hands that path to the framework. Two builders share the URL and MIME type
 * setters through a self-typed base; each fills in only the fields of its own kind and leaves
 * fixed values in the rest.
 */
package com.branovex.android.player.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.util.Util;

public class SideloadedTrack implements Parcelable {

    @Override
    public int describeContents() {
        // 0 means the parcelled form holds no file descriptors or other special objects.
        return 0;
    }

    public static enum Type {
        SUBTITLE, THUMBNAIL
    }

    public final Type trackType;
    public final String url;
    public final String mimeType;

    /** Thumbnail interval in ms */
    public final long intervalMs;
    /** Grid width */
    public final long gridWidth;
    /** Grid height */
    public final long gridHeight;
    /** Thumbnail format */
    public final int thumbnailFormat;

    public final String language;
    public final String label;
    public final String kind;

    /**
     * Only type and URL are checked; a null for either throws IllegalArgumentException, so a
     * builder whose URL was never set fails here when get() is called.
     */
    public SideloadedTrack(Type trackType, String url, String mimeType, long intervalMs, long gridWidth, long gridHeight, int thumbnailType, String language, String label, String kind) {
        if (trackType == null) {
            throw new IllegalArgumentException("Track type can't be null");
        }
        if (url == null) {
            throw new IllegalArgumentException("Url can't be null");
        }
        this.trackType = trackType;
        this.url = url;
        this.mimeType = mimeType;
        this.intervalMs = intervalMs;
        this.gridWidth = gridWidth;
        this.gridHeight = gridHeight;
        this.thumbnailFormat = thumbnailType;
        this.language = language;
        this.label = label;
        this.kind = kind;
    }

    /**
     * Reads must follow writeToParcel field by field; adding, removing or reordering a field on
     * one side only shifts every later value.
     */
    protected SideloadedTrack(Parcel in) {
        trackType = (Type) in.readSerializable();
        url = in.readString();
        mimeType = in.readString();
        intervalMs = in.readLong();
        gridWidth = in.readLong();
        gridHeight = in.readLong();
        thumbnailFormat = in.readInt();
        language = in.readString();
        label = in.readString();
        kind = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(trackType);
        dest.writeString(url);
        dest.writeString(mimeType);
        dest.writeLong(intervalMs);
        dest.writeLong(gridWidth);
        dest.writeLong(gridHeight);
        dest.writeInt(thumbnailFormat);
        dest.writeString(language);
        dest.writeString(label);
        dest.writeString(kind);
    }

    @Override
    public int hashCode() {
        int result = 0;
        // The type contributes its ordinal, so reordering the enum constants changes hash values.
        result = 31 * result + Integer.valueOf(trackType.ordinal()).hashCode();
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (mimeType != null ? mimeType.hashCode() : 0);
        result = 31 * result + Long.valueOf(intervalMs).hashCode();
        result = 31 * result + Long.valueOf(gridWidth).hashCode();
        result = 31 * result + Long.valueOf(gridHeight).hashCode();
        result = 31 * result + Integer.valueOf(thumbnailFormat).hashCode();
        result = 31 * result + (language != null ? language.hashCode() : 0);
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (kind != null ? kind.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SideloadedTrack that = (SideloadedTrack) o;

        // Strings are compared with Util.areEqual, so a null language, label, kind or MIME type on
        // both sides counts as equal instead of throwing.
        return trackType == that.trackType &&
                Util.areEqual(url, that.url) &&
                Util.areEqual(mimeType, that.mimeType) &&
                intervalMs == that.intervalMs &&
                gridWidth == that.gridWidth &&
                gridHeight == that.gridHeight &&
                thumbnailFormat == that.thumbnailFormat &&
                Util.areEqual(language, that.language) &&
                Util.areEqual(label, that.label) &&
                Util.areEqual(kind, that.kind);

    }

    /**
     * T is the concrete builder type, so url() and mimeType() return it and a chain can go on to
     * subclass setters, as in new SubtitleBuilder().url(u).language(l).
     */
    public abstract static class Builder<T extends Builder<T>> {
        protected String url;
        protected String mimeType;

        /**
         * Private, so only the builders nested in this class can extend it.
         */
        private Builder() {
        }

        public T url(String url) {
            this.url = url;
            // Unchecked cast, which holds as long as each subclass passes itself as T.
            return  (T) this;
        }

        public T mimeType(String mimeType) {
            this.mimeType = mimeType;
            return (T) this;
        }

        protected abstract SideloadedTrack createTrack();

        public SideloadedTrack get() {
            return createTrack();
        }
    }

    public static final class SubtitleBuilder extends Builder<SubtitleBuilder> {

        private String language;
        private String label;
        private String kind;


        @Override
        protected SideloadedTrack createTrack() {
            // Interval and grid sizes are fixed at -1 and the format at 0, so two subtitle tracks
            // are equal whenever their URL, MIME type, language, label and kind match.
            return new SideloadedTrack(Type.SUBTITLE, url, mimeType, -1, -1, -1, 0, language, label, kind);
        }

        public SubtitleBuilder language(String language) {
            this.language = language;
            return this;
        }

        public SubtitleBuilder label(String label) {
            this.label = label;
            return this;
        }

        public SubtitleBuilder kind(String kind) {
            this.kind = kind;
            return this;
        }
    }

    public static final class ThumbnailBuilder extends Builder<ThumbnailBuilder> {

        private long intervalMs;
        private long gridWidth;
        private long gridHeight;
        private int thumbnailFormat;

        @Override
        protected SideloadedTrack createTrack() {
            // Language, label and kind are always null here, and numeric fields not set through
            // this builder stay 0.
            return new SideloadedTrack(Type.THUMBNAIL, url, mimeType, intervalMs, gridWidth, gridHeight, thumbnailFormat, null, null, null);
        }

        public ThumbnailBuilder gridHeight(long gridHeight) {
            this.gridHeight = gridHeight;
            return this;
        }

        public ThumbnailBuilder gridWidth(long gridWidth) {
            this.gridWidth = gridWidth;
            return this;
        }

        public ThumbnailBuilder intervalMs(long intervalMs) {
            this.intervalMs = intervalMs;
            return this;
        }

        /**
         * Sets the thumbnail format.
         * @param thumbnailFormat the thumbnail format
         * @return a Builder
         */
        public ThumbnailBuilder thumbnailType(int thumbnailFormat) {
            this.thumbnailFormat = thumbnailFormat;
            return this;
        }
    }

    /**
     * Android reads this public static field to rebuild instances; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<SideloadedTrack> CREATOR = new Creator<SideloadedTrack>() {
        @Override
        public SideloadedTrack createFromParcel(Parcel in) {
            return new SideloadedTrack(in);
        }


        @Override
        public SideloadedTrack[] newArray(int size) {
            return new SideloadedTrack[size];
        }
    };
}
