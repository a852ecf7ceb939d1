/*
 * Shows line numbers as single-selectable rows in a list. It inflates one shared row layout per
 * view holder, passes each new holder to the base adapter's initView for setup, and hands item
 * binding to the holder.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.linenumberselection

import android.view.LayoutInflater
import android.view.ViewGroup

import mobi.zennotix.brinetix.pxtvui.databinding.ListItemSingleSelectableBinding
import mobi.zennotix.brinetix.pxtvui.models.LineNumber
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseSelectableItemAdapter

class LineNumberSelectionAdapter : BaseSelectableItemAdapter<LineNumber, LineNumberSelectionViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineNumberSelectionViewHolder {
        // The row is inflated without being attached to the parent, because RecyclerView attaches
        // it itself.
        val binding = ListItemSingleSelectableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = LineNumberSelectionViewHolder(binding)
        initView(viewHolder)

        return viewHolder
    }

    /**
     * The base adapter supplies the item for the position, so this only forwards the item to the
     * holder.
     */
    override fun onBindViewHolder(holder: LineNumberSelectionViewHolder, item: LineNumber) = holder.bindData(item)
}
