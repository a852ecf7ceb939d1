package com.branovex.android.downloader;

/**
 * Packs a track group index and a track index into one int for the download metadata. Values
 * without the composite flag are older plain indexes, which give -1 for both parts.
 */
final class TrackIndexConverter {

    private static final int COMPOSITE_FLAG = 0x40000000;
    private static final int PART_BITS = 15;
    private static final int PART_MASK = (1 << PART_BITS) - 1;

    private TrackIndexConverter() {
    }

    static int toCompositeIndex(int trackGroupIndex, int trackIndex) {
        return COMPOSITE_FLAG | ((trackGroupIndex & PART_MASK) << PART_BITS) | (trackIndex & PART_MASK);
    }

    static int toTrackGroupFromCompositeIndex(int compositeIndex) {
        return (compositeIndex & COMPOSITE_FLAG) == 0 ? -1 : (compositeIndex >> PART_BITS) & PART_MASK;
    }

    static int toTrackFromCompositeIndex(int compositeIndex) {
        return (compositeIndex & COMPOSITE_FLAG) == 0 ? -1 : compositeIndex & PART_MASK;
    }
}
