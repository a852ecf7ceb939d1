package com.branovex.android.player;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MimeTypes;

/**
 * Tells video tracks apart by dynamic range: SDR, HDR10, HLG and Dolby Vision, one bit each, so
 * that the types of a group form a set. A group weighs as its best type.
 */
public class DefaultTrackTypeProvider extends TrackTypeProvider {

    public static final int TYPE_SDR = 1;
    public static final int TYPE_HDR10 = 2;
    public static final int TYPE_HLG = 4;
    public static final int TYPE_DOLBY_VISION = 8;

    @Override
    public int getTrackType(Format format) {
        String codecs = format.codecs != null ? format.codecs : "";
        if (MimeTypes.VIDEO_DOLBY_VISION.equals(format.sampleMimeType) || codecs.startsWith("dvh") || codecs.startsWith("dva")) {
            return TYPE_DOLBY_VISION;
        }
        if (format.colorInfo != null) {
            if (format.colorInfo.colorTransfer == C.COLOR_TRANSFER_ST2084) {
                return TYPE_HDR10;
            }
            if (format.colorInfo.colorTransfer == C.COLOR_TRANSFER_HLG) {
                return TYPE_HLG;
            }
        }
        return TYPE_SDR;
    }

    @Override
    public float getTrackTypeWeight(int type) {
        if ((type & TYPE_DOLBY_VISION) != 0) {
            return 1f;
        } else if ((type & TYPE_HDR10) != 0) {
            return .75f;
        } else if ((type & TYPE_HLG) != 0) {
            return .5f;
        }
        return .25f;
    }

    @Override
    public boolean typesOverlap(int typeA, int typeB) {
        return (typeA & typeB) != 0;
    }

    /**
     * @return The set of types with the given type added.
     */
    @Override
    public int getGroupType(int groupType, int trackType) {
        return groupType | trackType;
    }
}
