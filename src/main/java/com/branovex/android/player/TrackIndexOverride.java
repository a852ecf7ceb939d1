/*
 * Holds a track group index and a track index chosen for an override, and checks that both still
 * exist in a given TrackGroupArray.
 */
package com.branovex.android.player;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * @hide
 */
public class TrackIndexOverride {
    public final int trackGroupIndex;
    public final int trackIndex;

    public TrackIndexOverride(int trackGroupIndex, int trackIndex) {
        this.trackGroupIndex = trackGroupIndex;
        this.trackIndex = trackIndex;
    }

    /**
     * True only if the group index lies in 0..length-1 and the track index lies within that group;
     * for example group 1, track 3 fails when group 1 has three tracks, and a null group counts as
     * invalid.
     */
    public boolean isValid(TrackGroupArray groupArray) {
        boolean isValidGroupIndex = trackGroupIndex >= 0 && trackGroupIndex < groupArray.length;
        boolean isValidTrackIndex = false;
        if (isValidGroupIndex) {
            TrackGroup group = groupArray.get(trackGroupIndex);
            if (group != null) {
                isValidTrackIndex = this.trackIndex >= 0 && this.trackIndex < group.length;
            }
        }

        return isValidGroupIndex && isValidTrackIndex;
    }
}
