/*
 * RecyclerView adapter that lists video tracks for the quality picker. Each row shows either an
 * automatic label or a height-based label, and the row equal to the selected track is marked
 * activated. Row clicks only report the track to a listener; selection changes come from
 * setSelectedTrack, which rebinds just the old and new rows. setTracks replaces the whole list and
 * keeps the current selection.
 */
package com.galvimex.dioptra.simplecontroller

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.dioptra.core.VideoTrack

class VideoTrackAdapter : RecyclerView.Adapter<VideoTrackAdapter.TrackViewHolder>() {

    private val tracks = arrayListOf<VideoTrack>()
    private var selectedTrack: VideoTrack? = null
    private var onTrackSelectedListener: OnTrackSelectedListener? = null

    override fun getItemCount() = tracks.size

    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
        val track = tracks[position]

        // Adaptive tracks and tracks with a negative height both get the automatic label.
        // Otherwise the height fills the template, for example "720".
        if (track.isAdaptive || track.height < 0) {
            holder.text.setText(R.string.dioptra_media_controls_quality_auto)
        } else {
            holder.text.text = holder.itemView.context.getString(R.string.dioptra_media_controls_quality_template, track.height.toString())
        }


        // The comparison uses VideoTrack equality, so an equal track in a freshly set list still
        // shows as selected.
        holder.itemView.isActivated = selectedTrack == track
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.dioptra_controller_view_item_video_track, parent, false)
        val holder = TrackViewHolder(view)
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // adapterPosition is negative while the row has no position. The bounds check
                // drops such clicks as well as positions left stale after the list shrank.
                holder.adapterPosition.let {
                    if (it >= 0 && it < tracks.size) onTrackSelectedListener?.onTrackSelected(tracks[it])
                }
            }

        })
        return holder
    }

    fun getOnTrackSelectedListener(): OnTrackSelectedListener? = onTrackSelectedListener

    fun setOnTrackSelectedListener(listener: OnTrackSelectedListener?) {
        onTrackSelectedListener = listener
    }

    fun setSelectedTrack(track: VideoTrack?) {
        // indexOf(null) is -1, so when there was no previous selection only the new row is
        // refreshed. A track that is not in the list refreshes nothing but is still stored.
        if (selectedTrack == track) return

        val oldIndex = tracks.indexOf(selectedTrack)
        val newIndex = tracks.indexOf(track)

        selectedTrack = track

        if (oldIndex >= 0) notifyItemChanged(oldIndex)
        if (newIndex >= 0) notifyItemChanged(newIndex)
    }

    fun setTracks(tracks: List<VideoTrack>) {
        this.tracks.clear()
        this.tracks.addAll(tracks)
        // The whole list is rebound, with no per-item diffing.
        notifyDataSetChanged()
    }

    class TrackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text: TextView = itemView.findViewById(android.R.id.text1)
    }

    interface OnTrackSelectedListener {
        fun onTrackSelected(track: VideoTrack)
    }
}
