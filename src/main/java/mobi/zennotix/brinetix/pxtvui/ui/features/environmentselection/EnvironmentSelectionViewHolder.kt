/*
 * Binds an Environment to a single-selectable list row by showing its name as the title. A null
 * environment leaves the title unchanged.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.environmentselection

import mobi.zennotix.brinetix.pxtvui.databinding.ListItemSingleSelectableBinding
import mobi.zennotix.brinetix.pxtvui.models.Environment
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.SingleSelectableViewHolder

class EnvironmentSelectionViewHolder(private val binding: ListItemSingleSelectableBinding) : SingleSelectableViewHolder<Environment>(binding, false) {

    override fun bindData(environment: Environment?) {
        environment?.let {
            binding.textviewTitle.text = it.name
        }
    }
}
