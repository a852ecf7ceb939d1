/*
 * Binds one team of the marker filter into the shared picker-item layout. Its icon, title and
 * background come from the item, and the selection shows as the view's activated state. A tap
 * hands the item back to the listener given by whoever builds the cell.
 */
package com.dornemex.onrewind.ui.markerfilter.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindListItemPickerItemBinding
import com.dornemex.onrewind.feature.filter.MarkerFilterItemUi
import com.dornemex.onrewind.ui.base.cell.ViewBindingCell
import com.dornemex.onrewind.ui.base.cell.ViewBindingViewHolder
import com.dornemex.onrewind.ui.bindings.ImageBindings
import com.dornemex.onrewind.ui.util.setBackgroundKMM
import com.dornemex.resources.entity.extensions.setLabelKMM

/**
 * A team of the event in the marker filter; a tap toggles its markers.
 */
class ChallengerCell(
    override val data: MarkerFilterItemUi.Challenger,
    override val onClickListener: ((MarkerFilterItemUi.Challenger) -> Unit)?
) : ViewBindingCell<MarkerFilterItemUi.Challenger>() {

    /**
     * The prefix keeps a challenger apart from a marker type with the same id, whose cell uses
     * "markerType:"; id 7 gives "challenger:7".
     */
    override val uniqueId: String = "challenger:" + data.id

    override val layoutId: Int = R.layout.onrewind_list_item_picker_item

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        OnrewindListItemPickerItemBinding.inflate(inflater, parent, false)

    override fun onBindViewHolder(holder: ViewBindingViewHolder, position: Int) {
        (holder.binding as OnrewindListItemPickerItemBinding).apply {
            ImageBindings.loadIcon(icon, data.imageUrl)
            text.setLabelKMM(data.title)
            root.setBackgroundKMM(data.background)
            root.isActivated = data.isSelected
            // A null listener makes the tap do nothing.
            root.setOnClickListener { onClickListener?.invoke(data) }
        }
    }
}
