/*
 * Binds one marker type of the marker filter into the picker-item layout it shares with the team
 * cells. The icon, title and background come from the item, the selection shows as the activated
 * state, and availability shows as the enabled state.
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
 * A marker type (goal, card...) in the marker filter; a tap toggles it, and a type with no marker
 * in the event is shown disabled.
 */
class MarkerTypeCell(
    override val data: MarkerFilterItemUi.MarkerType,
    override val onClickListener: ((MarkerFilterItemUi.MarkerType) -> Unit)?
) : ViewBindingCell<MarkerFilterItemUi.MarkerType>() {

    /**
     * The prefix means a marker type never shares an id with a challenger cell; id 3 gives
     * "markerType:3".
     */
    override val uniqueId: String = "markerType:" + data.id

    override val layoutId: Int = R.layout.onrewind_list_item_picker_item

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        OnrewindListItemPickerItemBinding.inflate(inflater, parent, false)

    override fun onBindViewHolder(holder: ViewBindingViewHolder, position: Int) {
        (holder.binding as OnrewindListItemPickerItemBinding).apply {
            ImageBindings.loadIcon(icon, data.imageUrl)
            text.setLabelKMM(data.title)
            root.setBackgroundKMM(data.background)
            root.isActivated = data.isSelected
            root.isEnabled = data.isEnabled
            // The listener checks isEnabled itself as well, so a click that still reaches a
            // disabled view, such as one performed in code, does not toggle the type.
            root.setOnClickListener { if (data.isEnabled) onClickListener?.invoke(data) }
        }
    }
}
