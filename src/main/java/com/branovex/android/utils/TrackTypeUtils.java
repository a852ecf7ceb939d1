/*
 * Maps ExoPlayer's integer track-type constants to names for logs and to the ordinals of the SDK's
 * renderer types, with a fallback for any type not listed.
 */
package com.branovex.android.utils;

import com.branovex.android.player.TrackRendererPlugin;
import com.google.android.exoplayer2.C;

/**
 * Track type names and conversions.
 */
public final class TrackTypeUtils {

    private TrackTypeUtils() {
    }

    public static String getExoTrackTypeString(int trackType) {
        switch (trackType) {
            case C.TRACK_TYPE_VIDEO:
                return "video";
            case C.TRACK_TYPE_AUDIO:
                return "audio";
            case C.TRACK_TYPE_TEXT:
                return "text";
            case C.TRACK_TYPE_METADATA:
                return "metadata";
            case C.TRACK_TYPE_DEFAULT:
                return "default";
            default:
                // An unlisted type keeps its number in the text, so 42 gives "unknown (42)".
                return "unknown (" + trackType + ")";
        }
    }

    /**
     * Converts an ExoPlayer track type to the ordinal of the SDK's renderer type.
     */
    public static int convertExoTrackTypeToRendererTrackType(int trackType) {
        // Metadata, default and unknown types all become Other; the values returned are enum
        // ordinals, so reordering the constants of the Type enum changes them.
        switch (trackType) {
            case C.TRACK_TYPE_VIDEO:
                return TrackRendererPlugin.Type.Video.ordinal();
            case C.TRACK_TYPE_AUDIO:
                return TrackRendererPlugin.Type.Audio.ordinal();
            case C.TRACK_TYPE_TEXT:
                return TrackRendererPlugin.Type.Subtitle.ordinal();
            default:
                return TrackRendererPlugin.Type.Other.ordinal();
        }
    }
}
