/*
 * Feeds sticky-swimlane tiles into a RecyclerView. onCreateViewHolder inflates one tile layout per
 * holder. onBindViewHolder passes the tile to SwimlaneStickyXLabelAndBackgroundViewHolder for
 * drawing and routes clicks on the row to the DynamicContentTileClickListener given at
 * construction.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent.swimlanestickyxlabelandbackground

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import mobi.zennotix.brinetix.pxtvui.databinding.ListItemDynamicTileSwimlaneStickyXLabelAndBackgroundBinding
import mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.tiles.LabelAndBackgroundTile
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseAdapter
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener
import mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent.DynamicContentTileClickListener

class SwimlaneStickyXLabelAndBackgroundRecyclerViewAdapter(private val clickListener: DynamicContentTileClickListener) : BaseAdapter<LabelAndBackgroundTile, SwimlaneStickyXLabelAndBackgroundViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwimlaneStickyXLabelAndBackgroundViewHolder {
        // attachToParent is false because the RecyclerView attaches the item view itself; parent
        // is only used to resolve layout params.
        val binding: ListItemDynamicTileSwimlaneStickyXLabelAndBackgroundBinding = ListItemDynamicTileSwimlaneStickyXLabelAndBackgroundBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SwimlaneStickyXLabelAndBackgroundViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SwimlaneStickyXLabelAndBackgroundViewHolder, item: LabelAndBackgroundTile) {
        holder.bindData(item)

        // Replaced on every bind so the click reports the tile now bound, not one captured before
        // the holder was recycled.
        holder.itemView.setOnClickListener(object : DebounceClickListener() {
            override fun onClickCallBack(v: View) {
                clickListener.onDynamicContentTileClick(item)
            }
        })
    }
}
