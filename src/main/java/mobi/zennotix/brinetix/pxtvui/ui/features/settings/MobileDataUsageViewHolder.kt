/*
 * Binds a `MobileDataUsage` value into a single-select list row by showing its description string
 * as the title.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings

import mobi.zennotix.brinetix.pxtvui.databinding.ListItemSingleSelectableBinding
import mobi.zennotix.brinetix.pxtvui.enums.MobileDataUsage
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.SingleSelectableViewHolder

class MobileDataUsageViewHolder(private val binding: ListItemSingleSelectableBinding) :
    SingleSelectableViewHolder<Any?>(binding, false) {

    override fun bindData(data: Any?) {
        // The generic overload casts to `MobileDataUsage?`, so any other non-null type throws. A
        // null value leaves the title unchanged.
        bindData(data as MobileDataUsage?)
    }

    fun bindData(data: MobileDataUsage?) {
        data?.let {
            binding.textviewTitle.setText(data.descriptionId)
        }
    }
}
