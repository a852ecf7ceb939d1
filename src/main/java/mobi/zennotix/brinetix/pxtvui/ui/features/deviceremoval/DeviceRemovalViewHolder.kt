/*
 * Shows a Device in the shared single-selectable row by writing its name to the title; a null
 * device leaves the row's views as they were.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.deviceremoval

import mobi.zennotix.brinetix.pxtvui.databinding.ListItemSingleSelectableBinding
import mobi.zennotix.brinetix.pxtvui.models.Device
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.SingleSelectableViewHolder

class DeviceRemovalViewHolder(private val binding: ListItemSingleSelectableBinding) :
    SingleSelectableViewHolder<Device>(binding, false) {

    override fun bindData(device: Device?) {
        device?.let {
            binding.apply {
                textviewTitle.text = it.name
            }
        }
    }
}
