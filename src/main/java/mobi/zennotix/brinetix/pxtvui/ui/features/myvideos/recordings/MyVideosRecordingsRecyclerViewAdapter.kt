/*
 * Inflates one row layout per recording, hands each view holder the current recording status
 * before binding it, and routes debounced taps and long presses to the injected listener. The
 * status lives only in selectedStatus and is read on every bind, so it has to be changed before
 * the list it applies to is supplied. setItemsAndFilter updates both in that order, while the
 * plain setItems override only logs a warning and passes the list through.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.recordings

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.RecordingStatus
import mobi.zennotix.brinetix.pxtvui.models.recording.Recording
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseAdapter
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener
import mobi.zennotix.brinetix.pxtvui.ui.views.apprating.AppRatingView

class MyVideosRecordingsRecyclerViewAdapter(
        private val recordingClickListener: MyVideosRecordingAdapterClickListener
) : BaseAdapter<Recording, MyVideosRecordingViewHolder>() {

    /**
     * Defaults to PLAYABLE; rows already bound keep showing the old status until they are bound
     * again.
     */
    private var selectedStatus: RecordingStatus = RecordingStatus.PLAYABLE
    var appRatingViewListener: AppRatingView.Listener? = null

    override fun setItems(list: List<Recording>?) {
        Log.w("MVRecRVAdapter", "Only make use of setItems after updating the selectedStatus. Use setItemsAndFilter function if possible.")
        super.setItems(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyVideosRecordingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(
                R.layout.list_item_my_videos_recording,
                parent,
                false)


        return MyVideosRecordingViewHolder(
                itemView,
                recordingClickListener)
    }

    override fun onBindViewHolder(holder: MyVideosRecordingViewHolder, item: Recording) {

        holder.setSelectedStatus(selectedStatus)
        holder.bindData(item)

        // Listeners are replaced on every bind so a recycled row reports the recording it now
        // shows, not one it showed before.
        holder.itemView.setOnClickListener(object : DebounceClickListener() {
            override fun onClickCallBack(v: View) {
                recordingClickListener.onMyVideosRecordingClick(item)
            }
        })
        holder.itemView.setOnLongClickListener {
            recordingClickListener.onMyVideosRecordingLongPress(item)
            // Returning true consumes the long press, so no tap is delivered after it.
            true
        }
    }

    fun setItemsAndFilter(list: List<Recording>?, recordingStatus: RecordingStatus) {
        // Assigned before the items so binds of the new list read this status.
        selectedStatus = recordingStatus
        super.setItems(list)
    }

    /**
     * Every position reports the same type, so onCreateViewHolder can ignore viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE_RECORDING
    }

    companion object {
        private const val VIEW_TYPE_RECORDING = 1
    }
}
