// Stand-in for ExoPlayer 2.18's Tracks and the player's currentTracks and trackSelectionParameters, which 2.14.2 lacks: read from and written to 2.14.2's mapping track selector.
package com.google.android.exoplayer2

import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

/** The track groups of the current media, one a renderer's group, with their support and selection. */
class Tracks(val groups: List<Group>) {

    /** A track group where 2.14.2 keeps it: the renderer that plays it and that renderer's groups. */
    class MediaTrackGroup(val trackGroup: TrackGroup, val rendererIndex: Int, val rendererTrackGroups: TrackGroupArray) {
        val groupIndex: Int get() = rendererTrackGroups.indexOf(trackGroup)
    }

    class Group(val mediaTrackGroup: MediaTrackGroup, val type: Int, private val supported: BooleanArray, private val selected: BooleanArray) {
        val length: Int get() = mediaTrackGroup.trackGroup.length
        val isSelected: Boolean get() = selected.any { it }
        fun isTrackSupported(trackIndex: Int) = supported[trackIndex]
        fun isTrackSelected(trackIndex: Int) = selected[trackIndex]
        fun getTrackFormat(trackIndex: Int): Format = mediaTrackGroup.trackGroup.getFormat(trackIndex)
    }
}

/** The tracks that the player's track selector mapped for the current media; none before it is prepared. */
val ExoPlayer.currentTracks: Tracks
    get() {
        val info = (trackSelector as? MappingTrackSelector)?.currentMappedTrackInfo ?: return Tracks(emptyList())
        val groups = mutableListOf<Tracks.Group>()
        for (renderer in 0 until info.rendererCount) {
            val rendererGroups = info.getTrackGroups(renderer)
            val selection = currentTrackSelections.get(renderer)
            for (index in 0 until rendererGroups.length) {
                val group = rendererGroups.get(index)
                val supported = BooleanArray(group.length) { info.getTrackSupport(renderer, index, it) == C.FORMAT_HANDLED }
                val selected = BooleanArray(group.length) { selection?.trackGroup == group && selection.indexOf(it) != C.INDEX_UNSET }
                groups += Tracks.Group(Tracks.MediaTrackGroup(group, renderer, rendererGroups), info.getRendererType(renderer), supported, selected)
            }
        }
        return Tracks(groups)
    }

/** The parameters of the player's track selector (2.14.2 keeps them on its DefaultTrackSelector). */
var ExoPlayer.trackSelectionParameters: DefaultTrackSelector.Parameters
    get() = (trackSelector as DefaultTrackSelector).parameters
    set(value) = (trackSelector as DefaultTrackSelector).setParameters(value)
