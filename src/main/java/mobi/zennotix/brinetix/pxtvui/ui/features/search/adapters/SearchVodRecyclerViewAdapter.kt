/*
 * Binds VOD search results to grid cells inflated from list_item_search_vod and reports taps to
 * the listener passed in. Each bind fills a SearchVodViewHolder with the item and installs a click
 * listener for that same item.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.search.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.models.vod.VodSearchResult
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseAdapter
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener
import mobi.zennotix.brinetix.pxtvui.ui.features.search.interfaces.SearchVodAdapterClickListener
import mobi.zennotix.brinetix.pxtvui.ui.features.search.viewholders.SearchVodViewHolder

class SearchVodRecyclerViewAdapter(
    private val vodClickListener: SearchVodAdapterClickListener
) : BaseAdapter<VodSearchResult, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_search_vod, parent, false)
        return SearchVodViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, item: VodSearchResult) {
        if (holder is SearchVodViewHolder) {
            holder.bindData(item)

            // A new listener is set on every bind and replaces the earlier one, so a recycled cell
            // reports the result it shows now rather than the one it showed before.
            holder.itemView.setOnClickListener(object : DebounceClickListener() {
                override fun onClickCallBack(v: View) {
                    vodClickListener.onSearchVodClick(item)
                }
            })
        }
    }
}
