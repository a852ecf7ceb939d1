/*
 * Adapter that turns each ContinueWatchingItem into a view holder row and sends row taps to the
 * listener given in its constructor. The same listener goes into every holder the adapter creates.
 * On each bind, a debounced click handler is placed on the row's root view, and that handler
 * captures the item being bound.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.continuewatching

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import mobi.zennotix.brinetix.pxtvui.models.continuewatching.ContinueWatchingItem
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseAdapter
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener

class ContinueWatchingRecyclerViewAdapter(private val clickListener: ContinueWatchingAdapterClickListener) :
    BaseAdapter<ContinueWatchingItem, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return ContinueWatchingViewHolder.create(
            LayoutInflater.from(parent.context),
            parent,
            clickListener
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ContinueWatchingItem) {
        if (holder is ContinueWatchingViewHolder) {
            holder.bindData(item)
        }
        // The handler is set again on every bind, and a view holds only one click listener, so a
        // recycled row always reports the item it currently shows rather than the one it showed
        // before.
        holder.itemView.setOnClickListener(object : DebounceClickListener() {
            override fun onClickCallBack(v: View) {
                clickListener.onContinueWatchingItemClick(item)
            }
        })
    }
}
