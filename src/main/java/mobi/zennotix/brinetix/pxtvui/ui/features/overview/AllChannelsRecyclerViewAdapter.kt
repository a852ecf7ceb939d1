/*
 * Shows channels as large swimlane cards in a RecyclerView, where an AsyncListDiffer holds the
 * current list and works out row changes from each submitted list. Card width is set once per
 * created holder, using a span-based width on tablets or in landscape and the default vertical
 * width otherwise. Clicks look up the channel through the holder's adapter position at click time,
 * not at bind time, so they follow list changes. Setting selectedPosition re-binds the old and new
 * rows so that onBindViewHolder can move the highlight.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.overview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.models.channel.AllChannelsChannel
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.ChannelAdapterClickListener
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener
import mobi.zennotix.brinetix.pxtvui.utils.device.DeviceUtils
import mobi.zennotix.brinetix.pxtvui.utils.orientation.OrientationUtils
import mobi.zennotix.brinetix.pxtvui.utils.swimlane.SwimlaneItemWidthUtils

class AllChannelsRecyclerViewAdapter(val channelSelectedListener: ChannelAdapterClickListener<AllChannelsChannel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows count as the same item when their ids match, and a matching row is re-bound only when
     * equals reports a change.
     */
    private val diffCallback = object : DiffUtil.ItemCallback<AllChannelsChannel>() {
        override fun areItemsTheSame(oldChannel: AllChannelsChannel, newChannel: AllChannelsChannel) =
            oldChannel.id == newChannel.id

        override fun areContentsTheSame(oldChannel: AllChannelsChannel, newChannel: AllChannelsChannel) =
            oldChannel == newChannel
    }

    private val differ = AsyncListDiffer(this, diffCallback)
    /**
     * Starts at -1, meaning no row is selected.
     */
    var selectedPosition = -1
        set(value) {
            // The previous row is re-bound to clear its highlight and the new row to set it,
            // because onBindViewHolder reads this field.
            notifyItemChanged(field)
            field = value
            notifyItemChanged(value)
        }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.swimlane_channel_layout_large, parent, false)
        val viewHolder = AllChannelsViewHolder(view)
        val context = parent.context
        if (DeviceUtils.isTablet(context) || OrientationUtils.isLandscape(context)) {
            SwimlaneItemWidthUtils.setVerticalNowOnTvItemTabletWidth(parent, view, context.resources.getInteger(R.integer.all_channels_span_count))
        } else {
            SwimlaneItemWidthUtils.setVerticalNowOnTvItemWidth(parent, view)
        }
        view.setOnClickListener(object : DebounceClickListener() {
            override fun onClickCallBack(v: View) {
                // getOrNull returns null when the holder has no position (-1) or the position is
                // past the end of the list, so the listener only receives channels that exist.
                val channel = differ.currentList.getOrNull(viewHolder.bindingAdapterPosition)
                channel?.let {
                    channelSelectedListener.onChannelClicked(viewHolder.bindingAdapterPosition, it)
                }
            }
        })
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val currentList = differ.currentList
        // Skips binding when the position is outside the differ's current list.
        if (currentList.size > i && holder is AllChannelsViewHolder) {
            val viewHolder = holder as AllChannelsViewHolder
            val channel = currentList[i]
            viewHolder.setData(channel)
            viewHolder.setSelected(selectedPosition == i)
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    fun submitChannels(newList: List<AllChannelsChannel>) {
        // Submits a copy, because AsyncListDiffer does no diff when handed the same list instance,
        // and later changes to the caller's list would otherwise go unnoticed.
        differ.submitList(newList.toList())
    }
}
