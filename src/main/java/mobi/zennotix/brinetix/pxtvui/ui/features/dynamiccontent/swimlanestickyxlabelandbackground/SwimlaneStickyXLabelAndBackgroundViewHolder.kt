/*
 * Binds a sticky-swimlane tile with no image loading. The label goes on tileButton, and the tile's
 * isSelected flag sets both the button's checked and selected states.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent.swimlanestickyxlabelandbackground

import mobi.zennotix.brinetix.pxtvui.databinding.ListItemDynamicTileSwimlaneStickyXLabelAndBackgroundBinding
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.tiles.LabelAndBackgroundTile
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder

class SwimlaneStickyXLabelAndBackgroundViewHolder(val binding: ListItemDynamicTileSwimlaneStickyXLabelAndBackgroundBinding) : BaseViewHolder<LabelAndBackgroundTile>(binding.root) {

    override fun bindData(tile: LabelAndBackgroundTile?) {
        // A null tile leaves the text and both states from the previous bind unchanged.
        tile.notNull {
            binding.tileButton.text = it.label
            binding.tileButton.isChecked = it.isSelected
            binding.tileButton.isSelected = it.isSelected
        }
    }
}
