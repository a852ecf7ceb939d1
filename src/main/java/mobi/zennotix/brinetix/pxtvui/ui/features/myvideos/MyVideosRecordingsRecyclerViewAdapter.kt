/*
 * Feeds the recordings list. It can put a single app-rating row at position 0, ahead of the
 * recording tiles. getItemViewType and onCreateViewHolder share the convention that view type 0 is
 * the rating row and 1 a recording. The item decoration also relies on this.
 * setShouldShowRatingComponent toggles the row and tells the RecyclerView about an insert or
 * remove at position 0. Recording tiles are bound here along with tap and long-press handlers that
 * report the tapped item.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.myvideos

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.models.recording.BaseOverviewRecording
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseAdapter
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener
import mobi.zennotix.brinetix.pxtvui.ui.features.recordings.MyVideosRecordingAdapterClickListener
import mobi.zennotix.brinetix.pxtvui.ui.features.recordings.RatingViewHolder
import mobi.zennotix.brinetix.pxtvui.ui.views.apprating.AppRatingView

class MyVideosRecordingsRecyclerViewAdapter(internal val recordingClickListener: MyVideosRecordingAdapterClickListener) : BaseAdapter<BaseOverviewRecording, RecyclerView.ViewHolder>() {

    /**
     * Decides whether position 0 is the rating row. Change it only through
     * setShouldShowRatingComponent so the RecyclerView is notified.
     */
    private var shouldShowRatingComponent: Boolean = false

    var appRatingViewListener: AppRatingView.Listener? = null

    // view type 0 is the rating component, 1 a recording
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && shouldShowRatingComponent) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: BaseOverviewRecording) {
        // The rating holder is given only the listener; the item passed in is not used.
        if (holder is RatingViewHolder) {
            holder.bindData(appRatingViewListener)
        } else if (holder is MyVideosRecordingViewHolder) {
            holder.bindData(item)
            // The handlers are set on every bind, so a recycled holder reports its current item
            // rather than an old one. The long-press handler returns true to consume the event.
            holder.itemView.setOnClickListener(object : DebounceClickListener() {
                public override fun onClickCallBack(v: View) {
                    recordingClickListener.onMyVideosRecordingClick(item)
                }
            })
            holder.itemView.setOnLongClickListener {
                recordingClickListener.onMyVideosRecordingLongPress(item)
                true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val viewHolder: BaseViewHolder<*>
        if (viewType == 0) {
            val staticView = inflater.inflate(R.layout.list_item_app_rating, parent, false)
            viewHolder = RatingViewHolder(staticView)
        } else {
            val staticView = inflater.inflate(R.layout.list_item_my_videos_recording, parent, false)
            viewHolder = MyVideosRecordingViewHolder(staticView, recordingClickListener)
        }
        // Both holder classes are cast to RecyclerView.ViewHolder to match the adapter's declared
        // type.
        return viewHolder as RecyclerView.ViewHolder
    }

    fun setShouldShowRatingComponent(shouldShowRatingComponent: Boolean) {
        // A repeated value does nothing, so no duplicate insert or remove is signalled.
        if (this.shouldShowRatingComponent != shouldShowRatingComponent) {
            this.shouldShowRatingComponent = shouldShowRatingComponent
            // we can notify, should be clean because we add it only at the first position
            if (shouldShowRatingComponent) {
                notifyItemInserted(0)
            } else {
                notifyItemRemoved(0)
            }
        }
    }
}
