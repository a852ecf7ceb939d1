/*
 * Shows a single-choice list row's selection in one of two styles fixed at construction: a
 * highlighted row with a checkmark, or a radio-button icon. setSelected reads itemView.isEnabled
 * when called, so a later change to enabled state needs another setSelected call.
 */
package mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.databinding.ListItemSingleSelectableBinding

abstract class SingleSelectableViewHolder<T>(private val binding: ListItemSingleSelectableBinding, private val isLineNumberSelection: Boolean) : BaseViewHolder<T>(binding.root), SelectableViewHolder {

    override fun setSelected(isSelected: Boolean) {
        itemView.isSelected = isSelected

        if (isLineNumberSelection) {
            // A selected but disabled row gets the unselected look: dimmed text, no checkmark and
            // a transparent background.
            if (isSelected && itemView.isEnabled) {
                binding.textviewTitle.setTextColor(itemView.context.getColor(R.color.secondary_00_white))
                binding.imageviewCheck.setImageResource(R.drawable.ic_checkmark_white)
                itemView.setBackgroundColor(itemView.context.getColor(R.color.primary_12_pickx_purple))
            } else {
                binding.textviewTitle.setTextColor(itemView.context.getColor(R.color.secondary_00_white_60))
                binding.imageviewCheck.setImageDrawable(null)
                itemView.setBackgroundColor(itemView.context.getColor(R.color.transparent))
            }
        } else {
            // Disabled rows show the disabled-off icon whether selected or not, so only an
            // enabled, selected row shows the "on" radio button.
            binding.imageviewCheck.setImageResource(
                    if (isSelected && itemView.isEnabled) {
                        R.drawable.ic_radiobutton_on
                    } else if (isSelected) {
                        R.drawable.ic_radiobutton_off_disabled
                    } else if (!itemView.isEnabled) {
                        R.drawable.ic_radiobutton_off_disabled
                    } else {
                        R.drawable.ic_radiobutton_off
                    }
            )
        }

    }
}
