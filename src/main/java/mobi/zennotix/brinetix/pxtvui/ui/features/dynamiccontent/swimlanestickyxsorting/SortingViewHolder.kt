/*
 * Binds one sort option tile to a radio-button row, where the label becomes the button text and
 * isSelected sets the checked state. A null tile leaves the row as it was.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent.swimlanestickyxsorting

import mobi.zennotix.brinetix.pxtvui.databinding.ListItemSortingOptionBinding
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.tiles.LabelAndBackgroundTile
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder

class SortingViewHolder(val binding: ListItemSortingOptionBinding) : BaseViewHolder<LabelAndBackgroundTile>(binding.root) {

    override fun bindData(tile: LabelAndBackgroundTile?) {
        tile.notNull {
            binding.radiobutton.text = it.label
            binding.radiobutton.isChecked = it.isSelected
        }
    }
}
