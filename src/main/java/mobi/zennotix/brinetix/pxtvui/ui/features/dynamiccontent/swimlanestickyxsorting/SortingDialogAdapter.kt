/*
 * Turns a list of LabelAndBackgroundTile sort options into RecyclerView rows, inflating one
 * ListItemSortingOptionBinding per row and letting SortingViewHolder fill it. A tap on a row
 * passes that row's tile to the DynamicContentTileClickListener given at construction.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent.swimlanestickyxsorting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import mobi.zennotix.brinetix.pxtvui.databinding.ListItemSortingOptionBinding
import mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.tiles.LabelAndBackgroundTile
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseAdapter
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener
import mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent.DynamicContentTileClickListener

class SortingDialogAdapter constructor(private val clickListener: DynamicContentTileClickListener) : BaseAdapter<LabelAndBackgroundTile, SortingViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortingViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ListItemSortingOptionBinding.inflate(layoutInflater, parent, false)
        return SortingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SortingViewHolder, item: LabelAndBackgroundTile) {
        holder.bindData(item)
        // A new listener is set on every bind, so a recycled row reports the tile it shows now and
        // not the one from an earlier bind.
        holder.itemView.setOnClickListener(object : DebounceClickListener() {
            override fun onClickCallBack(v: View) {
                clickListener.onDynamicContentTileClick(item)
            }
        })
    }
}
