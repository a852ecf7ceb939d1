/*
 * Recycler cell that shows a full-size common error by inflating its own view binding and setting
 * the error text on it. It is a data class, so equality covers data, decoration and click
 * listener.
 */
package com.dornemex.onrewind.ui.base.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindCommonFullErrorCellBinding
import com.dornemex.onrewind.kmm.ui.CommonErrorUI
import com.dornemex.resources.entity.extensions.setLabelKMM
import com.jalrelix.compositeadapter.decoration.ItemDecoration

data class CommonFullErrorCell(override val data: CommonErrorUI, override val decoration: ItemDecoration? = null, override val onClickListener: ((CommonErrorUI) -> Unit)? = null) :
    ViewBindingCell<CommonErrorUI>() {
    /**
     * Identity follows the error's id, so two cells built from errors with the same id count as
     * the same item.
     */
    override val uniqueId: String = data.id

    @LayoutRes
    override val layoutId: Int = R.layout.onrewind_common_full_error_cell

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): OnrewindCommonFullErrorCellBinding {
        // Passing false leaves attaching the view to the adapter.
        return OnrewindCommonFullErrorCellBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolder(holder: ViewBindingViewHolder, position: Int) {
        // The cast holds because ViewBindingCell builds this holder from createViewBinding above.
        val binding  = holder.binding as OnrewindCommonFullErrorCellBinding

        binding.apply {
            text.setLabelKMM(data.text)
        }
    }
}
