// Stand-in for ExoPlayer 2.18's TrackSelectionOverride and setOverrideForType, which 2.14.2 lacks: handed on to 2.14.2's SelectionOverride of the group's renderer.
package com.google.android.exoplayer2.trackselection

import com.google.android.exoplayer2.Tracks

/** Plays only the given tracks of a group. */
class TrackSelectionOverride(val mediaTrackGroup: Tracks.MediaTrackGroup, val trackIndices: List<Int>) {
    constructor(mediaTrackGroup: Tracks.MediaTrackGroup, trackIndex: Int) : this(mediaTrackGroup, listOf(trackIndex))
}

/** Replaces the overrides of the group's renderer with [override]. */
fun DefaultTrackSelector.ParametersBuilder.setOverrideForType(override: TrackSelectionOverride): DefaultTrackSelector.ParametersBuilder {
    val group = override.mediaTrackGroup
    return clearSelectionOverrides(group.rendererIndex).setSelectionOverride(
        group.rendererIndex, group.rendererTrackGroups,
        DefaultTrackSelector.SelectionOverride(group.groupIndex, *override.trackIndices.toIntArray())
    )
}
