/*
 * Binds a list of airing tiles to rows. Each row's layout is inflated into a
 * ContentWallXAiringViewHolder, which fills in the views. Taps on a row go, debounced, to the
 * injected DynamicContentTileClickListener. BaseAdapter calls the two-argument onBindViewHolder
 * with the tile for each position.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent.contentwallxairing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import mobi.zennotix.brinetix.pxtvui.databinding.ListItemDynamicTileContentWallXAiringBinding
import mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.tiles.AiringTile
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseAdapter
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener
import mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent.DynamicContentTileClickListener

class ContentWallXAiringRecyclerViewAdapter(private val clickListener: DynamicContentTileClickListener) : BaseAdapter<AiringTile, ContentWallXAiringViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentWallXAiringViewHolder {
        // Passing false for attachToRoot leaves attaching the row view to the RecyclerView.
        val binding: ListItemDynamicTileContentWallXAiringBinding = ListItemDynamicTileContentWallXAiringBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContentWallXAiringViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ContentWallXAiringViewHolder, item: AiringTile) {
        holder.bindData(item)

        // The listener is set again on every bind, so a recycled row reports the tile it currently
        // shows and not the one it showed before.
        holder.itemView.setOnClickListener(object : DebounceClickListener() {
            override fun onClickCallBack(v: View) {
                clickListener.onDynamicContentTileClick(item)
            }
        })
    }
}
