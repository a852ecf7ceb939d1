/*
 * Shows one track choice as a single text row with its name, marked activated when it is the
 * selected track. It is built the same way as SettingsSpeedItemCell on the same layout and
 * binding. createViewBinding and onBindViewHolder must keep agreeing on
 * OnrewindSettingsListItemBinding, or the cast in the bind step fails.
 */
package com.dornemex.onrewind.ui.settings.cell

import android.view.LayoutInflater
import android.view.ViewGroup

import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindSettingsListItemBinding
import com.dornemex.onrewind.feature.settings.TrackItemUi
import com.dornemex.onrewind.ui.base.cell.ViewBindingCell
import com.dornemex.onrewind.ui.base.cell.ViewBindingViewHolder
import com.dornemex.onrewind.util.setupOnRewindTextDirection
import com.dornemex.resources.entity.extensions.setLabelKMM
import com.jalrelix.compositeadapter.decoration.ItemDecoration

class SettingsTrackItemCell(
    override val data: TrackItemUi,
    override val onClickListener: ((TrackItemUi) -> Unit)?
) : ViewBindingCell<TrackItemUi>() {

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
            // The row text is the track's name, while the speed cell binds its label field
            // instead.
            text.setLabelKMM(data.name)
            text.setupOnRewindTextDirection()
            // Assigned true or false on each bind, so a reused view drops the selection state of
            // its previous track.
            text.isActivated = data.isSelected
        }
    }
}
