/*
 * Feeds a RecyclerView with recordings of one type plus an optional app rating row at position 0.
 * While shouldShowRatingComponent is true, item count, item lookup and view type all shift by one,
 * so the rating row takes view type 0 and the recordings follow as type 1. Binding casts each
 * untyped item to a recording and passes it to the matching view holder along with the click
 * listeners.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.recordings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.models.recording.BaseOverviewRecording
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseAdapter
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener
import mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.rating.RatingViewHolder
import mobi.zennotix.brinetix.pxtvui.ui.views.apprating.AppRatingView

class RecordingsRecyclerViewAdapter(private val recordingsType: RecordingsType) : BaseAdapter<Any?, RecyclerView.ViewHolder>() {

    var recordingClickListener: RecordingAdapterClickListener? = null
    var appRatingViewListener: AppRatingView.Listener? = null
    /**
     * Notifies an insert or removal at index 0 only on a real change. This keeps the
     * RecyclerView's row count in step with getItemCount.
     */
    var shouldShowRatingComponent: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                if (value) {
                    notifyItemInserted(0)
                } else {
                    notifyItemRemoved(0)
                }
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.list_item_app_rating, parent, false)
                RatingViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.list_item_recorded_item, parent, false)
                RecordingViewHolder(view, recordingsType)
            }
        }
    }

    // The rating row counts as a row of its own and holds no recording; the recordings follow it.
    override fun getItemCount() = super.getItemCount() + if (shouldShowRatingComponent) 1 else 0

    /**
     * Example: with the rating row shown and items [a, b], position 0 gives getOrNull(-1), which
     * is null, and position 2 gives b. Without the row, items[position] is read directly.
     */
    override fun getItem(position: Int) = if (shouldShowRatingComponent) items.getOrNull(position - 1) else items[position]

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: Any?) {
        // data is a BaseOverviewRecording, or null for the rating row.
        onBindViewHolder(holder, data as BaseOverviewRecording?)
    }

    fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: BaseOverviewRecording?) {
        when (holder) {
            is RatingViewHolder -> holder.bindData(appRatingViewListener)
            is RecordingViewHolder -> {
                holder.bindData(item)
                holder.setRecordingClickListener(recordingClickListener)
                // A new debounced listener is attached on every bind so the tap reports the item
                // now bound to this recycled row.
                holder.itemView.setOnClickListener(object : DebounceClickListener() {
                    override fun onClickCallBack(v: View) {
                        recordingClickListener?.onRecordingClick(item)
                    }
                })
            }
        }
    }

    /**
     * Must agree with getItem and getItemCount: only position 0 with the flag set is the rating
     * row, and every other position is a recording.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 && shouldShowRatingComponent -> 0
            else -> 1
        }
    }
}
