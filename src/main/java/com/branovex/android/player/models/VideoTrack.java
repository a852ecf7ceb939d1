/*
 * Video track that adds an id, a MIME type, a duration and an ordered list of quality variants to
 * the Track indices. isOutputAllowed reads the DRM key status of those qualities. Equality and
 * hashing extend the Track versions with the new fields and the qualities in order.
 */
package com.branovex.android.player.models;

import com.branovex.android.drm.KeyStatus;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class VideoTrack extends Track {
    /**
     * Protected, so subclasses and classes in this package can change it; getQualities gives
     * everyone else a read-only view.
     */
    protected final List<VideoTrackQuality> qualities = new ArrayList<>();
    private String mimeType;
    private String id;
    private long durationUs;

    public VideoTrack() {
        // A duration of -1 marks it as unknown.
        this(-1);
    }

    public VideoTrack(long durationUs) {
        setDurationUs(durationUs);
    }

    public List<VideoTrackQuality> getQualities() {
        return Collections.unmodifiableList(qualities);
    }

    /**
     * Checks if at least one quality of this track has a DRM key status that allows output.
     */
    public boolean isOutputAllowed() {
        // Gives true as soon as one quality's key status is anything other than OutputNotAllowed;
        // an empty list, or one where every quality is OutputNotAllowed, gives false.
        boolean result = false;

        Iterator qualities = this.qualities.iterator();
        while (qualities.hasNext()) {
            VideoTrackQuality qualityTrack = (VideoTrackQuality) qualities.next();
            if (qualityTrack.getDrmKeyStatus() != KeyStatus.OutputNotAllowed) {
                result = true;
            } else {
                result = false;
            }
            if (result) {
                break;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + Long.valueOf(durationUs).hashCode();
        result = 31 * result + ((mimeType != null) ? mimeType.hashCode() : 0);
        result = 31 * result + ((id != null) ? id.hashCode() : 0);
        result = 31 * result + qualities.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // super.equals already rejects null and other classes, so the cast below cannot fail.
        if (!super.equals(o)) {
            return false;
        }

        VideoTrack trackFormat = (VideoTrack) o;
        if (durationUs != trackFormat.durationUs) {
            return false;
        }

        if (!Util.areEqual(mimeType, trackFormat.mimeType)) {
            return false;
        }

        if (!Util.areEqual(id, trackFormat.id)) {
            return false;
        }

        // Qualities are compared element by element in list order with VideoTrackQuality.equals,
        // so the same qualities in a different order make the tracks unequal.
        VideoTrackQuality[] hisQualities = (VideoTrackQuality[]) qualities.toArray(new VideoTrackQuality[qualities.size()]);
        VideoTrackQuality[] otherQualities = (VideoTrackQuality[]) trackFormat.qualities.toArray(new VideoTrackQuality[trackFormat.qualities.size()]);

        return Arrays.equals(hisQualities, otherQualities);
    }

    public long getDurationUs() {
        return durationUs;
    }

    /**
     * Gets the id of this track
     */
    public String getId() {
        return id;
    }

    /**
     * Gets the mimeType
     */
    public String getMimeType() {
        return mimeType;
    }

    public void setDurationUs(long durationUs) {
        // Every negative input is stored as -1, e.g. -5 and C.TIME_UNSET both become -1, so -1 is
        // the only value that means unknown.
        this.durationUs = durationUs < 0 ? -1 : durationUs;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
