/*
 * Shows one speed option from SpeedItemUi as a single text row, marked activated when it is the
 * selected option. It shares its layout and binding class with SettingsTrackItemCell and differs
 * only in the data type and which text field is bound.
 */
package com.dornemex.onrewind.ui.settings.cell

import android.view.LayoutInflater
import android.view.ViewGroup

import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindSettingsListItemBinding
import com.dornemex.onrewind.feature.settings.SpeedItemUi
import com.dornemex.onrewind.ui.base.cell.ViewBindingCell
import com.dornemex.onrewind.ui.base.cell.ViewBindingViewHolder
import com.dornemex.onrewind.util.setupOnRewindTextDirection
import com.dornemex.resources.entity.extensions.setLabelKMM
import com.jalrelix.compositeadapter.decoration.ItemDecoration

class SettingsSpeedItemCell(
    override val data: SpeedItemUi,
    override val onClickListener: ((SpeedItemUi) -> Unit)?
) : ViewBindingCell<SpeedItemUi>() {

    /**
     * Taken from data.id, so each speed option keeps the same id across rebuilt lists.
     */
    override val uniqueId: String = data.id

    override val layoutId: Int = R.layout.onrewind_settings_list_item

    override val decoration: ItemDecoration? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): OnrewindSettingsListItemBinding {
        return OnrewindSettingsListItemBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolder(holder: ViewBindingViewHolder, position: Int) {
        (holder.binding as OnrewindSettingsListItemBinding).apply {
            text.setLabelKMM(data.label)
            text.setupOnRewindTextDirection()
            // Assigned on every bind, both true and false, so a recycled row never keeps the
            // activated state of the item it showed before.
            text.isActivated = data.isSelected
        }
    }
}
