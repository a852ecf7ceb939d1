/*
 * Wraps an ExoPlayer format as one selectable video quality, and carries a DRM object and a key
 * status that are set after construction, the status starting as Unknown. Qualities sort from the
 * highest bit rate to the lowest, and matchesFormat tells whether some other format describes this
 * quality.
 */
package com.branovex.android.player.models;

import com.branovex.android.drm.Drm;
import com.branovex.android.drm.KeyStatus;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.util.Util;

/**
 * One quality (representation) of a video track, with the status of its DRM key.
 */
public class VideoTrackQuality extends Track implements Comparable<VideoTrackQuality> {

    private final Format format;
    private Drm drm;
    private KeyStatus drmKeyStatus = KeyStatus.Unknown;

    public VideoTrackQuality(Format format) {
        this.format = format;
    }

    public Format getFormat() {
        return format;
    }

    public String getId() {
        return format.id;
    }

    public int getBitrate() {
        return format.bitrate;
    }

    public int getWidth() {
        return format.width;
    }

    public int getHeight() {
        return format.height;
    }

    public DrmInitData getDrmInitData() {
        return format.drmInitData;
    }

    public Drm getDrm() {
        return drm;
    }

    public void setDrm(Drm drm) {
        this.drm = drm;
    }

    public KeyStatus getDrmKeyStatus() {
        return drmKeyStatus;
    }

    public void setDrmKeyStatus(KeyStatus drmKeyStatus) {
        this.drmKeyStatus = drmKeyStatus;
    }

    /**
     * @return true if the format is this quality's: the same id, or, without ids, the same size
     * and bit rate.
     */
    public boolean matchesFormat(Format other) {
        if (other == null) {
            return false;
        }
        // Ids decide alone only when both exist, so different ids give false even when size and
        // bit rate agree.
        if (format.id != null && other.id != null) {
            return format.id.equals(other.id);
        }
        // If either id is null, all three values must agree: a 1280x720 format at 3000000 bps
        // matches only another 1280x720 at 3000000.
        return format.width == other.width && format.height == other.height && format.bitrate == other.bitrate;
    }

    /**
     * Orders qualities from the highest bit rate to the lowest.
     */
    @Override
    public int compareTo(VideoTrackQuality other) {
        // The arguments are reversed to sort in descending order: 5000000 against 2000000 gives a
        // negative result, so 5000000 comes first; Integer.compare avoids the overflow a
        // subtraction could hit.
        return Integer.compare(other.format.bitrate, format.bitrate);
    }

    @Override
    public String toString() {
        return format.width + "x" + format.height + "@" + format.bitrate + " (" + format.id + ")";
    }

    @Override
    public int hashCode() {
        // Only the id is hashed, which stays consistent with equals because equal qualities always
        // share the id.
        return 31 * super.hashCode() + (format.id != null ? format.id.hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        // The cast below runs only after super.equals has returned true.
        if (!super.equals(o)) return false;
        VideoTrackQuality that = (VideoTrackQuality) o;
        // Unlike matchesFormat, equality needs the id, the bit rate and the size to match
        // together.
        return Util.areEqual(format.id, that.format.id) && format.bitrate == that.format.bitrate
                && format.width == that.format.width && format.height == that.format.height;
    }
}
