/*
 * Binds one period into the picker-item layout that the marker filter also uses. Its icon, name
 * and background come from the period's state, and the chosen period shows as the view's activated
 * state. A tap passes the state back to the listener.
 */
package com.dornemex.onrewind.ui.periodselector.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindListItemPickerItemBinding
import com.dornemex.onrewind.feature.period.PeriodUiState
import com.dornemex.onrewind.ui.base.cell.ViewBindingCell
import com.dornemex.onrewind.ui.base.cell.ViewBindingViewHolder
import com.dornemex.onrewind.ui.bindings.ImageBindings
import com.dornemex.onrewind.ui.util.setBackgroundKMM
import com.dornemex.resources.entity.extensions.setLabelKMM

/**
 * One period of the selector (its icon and name); a tap selects it.
 */
class PeriodItemCell(
    override val data: PeriodUiState,
    override val onClickListener: ((PeriodUiState) -> Unit)?
) : ViewBindingCell<PeriodUiState>() {

    /**
     * The marker id is used as it stands, with no prefix, unlike the marker-filter cells; the page
     * cell joins these ids into its own id.
     */
    override val uniqueId: String = data.markerId

    override val layoutId: Int = R.layout.onrewind_list_item_picker_item

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        OnrewindListItemPickerItemBinding.inflate(inflater, parent, false)

    override fun onBindViewHolder(holder: ViewBindingViewHolder, position: Int) {
        (holder.binding as OnrewindListItemPickerItemBinding).apply {
            ImageBindings.loadIcon(icon, data.iconUrl)
            text.setLabelKMM(data.name)
            root.setBackgroundKMM(data.background)
            root.isActivated = data.isSelected
            root.setOnClickListener { onClickListener?.invoke(data) }
        }
    }
}
