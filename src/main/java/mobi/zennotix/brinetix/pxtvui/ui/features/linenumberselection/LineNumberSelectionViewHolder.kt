/*
 * Draws one line-number row: the number as the title and a marker for new-application lines. Each
 * bind also resets the title colour and the background, so a recycled row always starts with the
 * same styling.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.linenumberselection

import androidx.core.view.isVisible

import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.databinding.ListItemSingleSelectableBinding
import mobi.zennotix.brinetix.pxtvui.models.LineNumber
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.SingleSelectableViewHolder

class LineNumberSelectionViewHolder(private val binding: ListItemSingleSelectableBinding) : SingleSelectableViewHolder<Any?>(binding, true) {
    /**
     * The base class passes an untyped value; anything other than a LineNumber or null makes the
     * cast throw.
     */
    override fun bindData(data: Any?) = bindData(data as LineNumber?)

    fun bindData(data: LineNumber?) {
        // A null item leaves the row showing whatever it was last bound to.
        data?.let {
            binding.textviewTitle.text = data.number

            binding.imageviewNewApp.isVisible = data.shouldUseNewApplication

            binding.textviewTitle.setTextColor(binding.root.context.getColor(R.color.secondary_00_white))
            binding.root.setBackgroundColor(binding.root.context.getColor(R.color.transparent))
        }
    }
}
