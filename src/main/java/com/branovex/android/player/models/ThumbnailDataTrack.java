/*
 * Holds the settings needed to find thumbnail images for one track: thumbnail and grid size,
 * bitrate, period timing, segment numbering, a URL and cache flags, filled in through setters or
 * copied from an ExoPlayer Format. getAbsoluteUrl resolves a relative URL against the manifest
 * URL. getSegmentUrl, getMinSegment and getMaxSegment read from a DASH multi-segment
 * Representation that must first be given through setRepresentation. Instances travel between
 * Android components as a Parcelable; the parcel carries every field except representation and
 * type, so a copy rebuilt by CREATOR has neither.
 */
package com.branovex.android.player.models;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.branovex.logutils.Log;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.util.UriUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Provides parameters to locate thumbnails.
 */
public class ThumbnailDataTrack implements Parcelable {
    /**
     * Source-only marker annotation with no members; it is discarded at compile time and has no
     * effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ThumbnailFormat {
    }

    /**
     * Rebuilds a track from a parcel written by writeToParcel; the reads must stay in exactly the
     * same order and types as the writes, or every later field takes the wrong bytes.
     * representation and type are not read, so type stays 0 and representation stays null, and the
     * segment methods cannot be used until setRepresentation is called.
     */
    protected ThumbnailDataTrack(Parcel in) {
        periodStartMs = in.readLong();
        thumbnailWidth = in.readInt();
        thumbnailHeight = in.readInt();
        startSegmentNumber = in.readLong();
        templateDuration = in.readLong();
        bitrate = in.readInt();
        periodDurationMs = in.readLong();
        url = in.readString();
        timeMs = in.readLong();
        maxIndex = in.readInt();
        gridWidth = in.readInt();
        gridHeight = in.readInt();
        // Booleans were written as a single byte of 1 or 0, so any nonzero byte reads back as
        // true.
        enableCache = in.readByte() != 0;
        preserveCache = in.readByte() != 0;
        sideloaded = in.readByte() != 0;
    }

    /**
     * Android uses this to recreate instances from a Parcel; it only delegates to the protected
     * parcel constructor.
     */
    public static final Creator<ThumbnailDataTrack> CREATOR = new Creator<ThumbnailDataTrack>() {
        @Override
        public ThumbnailDataTrack createFromParcel(Parcel in) {
            return new ThumbnailDataTrack(in);
        }

        @Override
        public ThumbnailDataTrack[] newArray(int size) {
            return new ThumbnailDataTrack[size];
        }
    };

    private long periodStartMs;
    private int thumbnailWidth;
    private int thumbnailHeight;
    private long startSegmentNumber;
    private long templateDuration;
    private int bitrate;
    private long periodDurationMs;
    private String url;
    private long timeMs;
    /**
     * Source of segment numbers and segment URLs for getSegmentUrl, getMinSegment and
     * getMaxSegment; it is not part of the parcel.
     */
    private Representation.MultiSegmentRepresentation representation;
    private int type;
    private int maxIndex;
    private int gridWidth;
    private int gridHeight;
    /**
     * A track built through a constructor starts with caching on and cache preservation off; the
     * parcel constructor overwrites both with the parceled values.
     */
    private boolean enableCache = true;
    private boolean preserveCache = false;
    private boolean sideloaded;

    public ThumbnailDataTrack() {
    }

    /**
     * Copies only width, height and bitrate from the Format; ExoPlayer uses Format.NO_VALUE for
     * any of these that is unknown, and that value is stored as it is.
     */
    public ThumbnailDataTrack(Format format) {
        this();
        setThumbnailWidth(format.width);
        setThumbnailHeight(format.height);
        setBitrate(format.bitrate);
    }

    /**
     * Retrieves the absolute URL of this thumbnail track. If the current URL is relative, it is
     * resolved against the directory of the given manifest URL.
     *
     * @param manifestUrl the manifest URL, may be {@code null}
     * @return the absolute URL of this thumbnail track as string
     */
    public String getAbsoluteUrl(String manifestUrl) {
        return getAbsoluteUrl(getUrl(), manifestUrl);
    }

    /**
     * Returns true if the provided thumbnail URL {@link #getUrl()} is relative
     */
    public boolean isRelativeUrl() {
        // A URL with no scheme counts as relative, so a path such as thumbs/t.jpg gives true,
        // while one that starts with a scheme and a colon gives false.
        Uri uri = Uri.parse(getUrl());
        if (uri.getScheme() == null || uri.isRelative()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Looks up the segment's RangedUri by index in the representation and resolves it against the
     * representation's base URL; representation must be set first or this throws.
     */
    public Uri getSegmentUrl(int index) {
        return representation.getSegmentUrl(index).resolveUri(representation.baseUrl);
    }

    public long getMinSegment() {
        return representation.getFirstSegmentNum();
    }

    public long getMaxSegment() {
        // The last segment number is inclusive: the first number plus the segment count for the
        // period duration, converted to microseconds, minus one, e.g. a first number of 5 with 10
        // segments gives 14.
        return representation.getFirstSegmentNum() + representation.getSegmentCount(C.msToUs(periodDurationMs)) - 1;
    }

    /**
     * Only URLs without a scheme are changed; an absolute URL passes through untouched. With a
     * relative URL and no manifest, a warning is logged and the relative URL itself is returned,
     * so callers can still get a non-absolute result.
     */
    private String getAbsoluteUrl(String url, String manifestUrl) {
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.isRelative()) {
            if (manifestUrl != null) {
                // Resolution keeps the manifest's directory: a manifest at .../video/stream.mpd
                // and the url thumbs/t.jpg give .../video/thumbs/t.jpg.
                url = UriUtil.resolve(manifestUrl, url);
            } else {
                Log.w("ThumbnailDataTrack", "Provided URL '" + url + "' seems to be relative, but no manifest was specified, so no absolute URL could be generated!");
            }
        }
        return url;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format shared with the parcel constructor; add or reorder
        // fields in both places together.
        dest.writeLong(periodStartMs);
        dest.writeInt(thumbnailWidth);
        dest.writeInt(thumbnailHeight);
        dest.writeLong(startSegmentNumber);
        dest.writeLong(templateDuration);
        dest.writeInt(bitrate);
        dest.writeLong(periodDurationMs);
        dest.writeString(url);
        dest.writeLong(timeMs);
        dest.writeInt(maxIndex);
        dest.writeInt(gridWidth);
        dest.writeInt(gridHeight);
        dest.writeByte((byte) (enableCache ? 1 : 0));
        dest.writeByte((byte) (preserveCache ? 1 : 0));
        dest.writeByte((byte) (sideloaded ? 1 : 0));
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getGridHeight() {
        return gridHeight;
    }

    public int getGridWidth() {
        return gridWidth;
    }

    public int getMaxIndex() {
        return maxIndex;
    }

    public long getPeriodDurationMs() {
        return periodDurationMs;
    }

    public long getPeriodStartMs() {
        return periodStartMs;
    }

    public long getStartSegmentNumber() {
        return startSegmentNumber;
    }

    public long getTemplateDuration() {
        return templateDuration;
    }

    public int getThumbnailHeight() {
        return thumbnailHeight;
    }

    public int getThumbnailWidth() {
        return thumbnailWidth;
    }

    public long getTimeMs() {
        return timeMs;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public boolean isPreserveCache() {
        return preserveCache;
    }

    public boolean isSideloaded() {
        return sideloaded;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public void setGridHeight(int gridHeight) {
        this.gridHeight = gridHeight;
    }

    public void setGridWidth(int gridWidth) {
        this.gridWidth = gridWidth;
    }

    public void setMaxIndex(int maxIndex) {
        this.maxIndex = maxIndex;
    }

    public void setPeriodDurationMs(long periodDurationMs) {
        this.periodDurationMs = periodDurationMs;
    }

    public void setPeriodStartMs(long periodStartMs) {
        this.periodStartMs = periodStartMs;
    }

    public void setPreserveCache(boolean preserveCache) {
        this.preserveCache = preserveCache;
    }

    public void setRepresentation(Representation.MultiSegmentRepresentation representation) {
        this.representation = representation;
    }

    public void setSideloaded(boolean sideloaded) {
        this.sideloaded = sideloaded;
    }

    public void setStartSegmentNumber(long startSegmentNumber) {
        this.startSegmentNumber = startSegmentNumber;
    }

    public void setTemplateDuration(long templateDuration) {
        this.templateDuration = templateDuration;
    }

    public void setThumbnailHeight(int thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
    }

    public void setThumbnailWidth(int thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }

    public void setTimeMs(long timeMs) {
        this.timeMs = timeMs;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
