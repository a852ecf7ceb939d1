package com.dornemex.onrewind.ui.base.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindCommonFullLoaderCellBinding

/**
 * The single cell of a list that is still loading: a full-size loader with nothing to bind.
 */
class CommonFullLoaderCell : ViewBindingCell<Unit>() {
    override val data: Unit = Unit

    override val uniqueId: String = "CommonFullLoaderCell"

    override val layoutId: Int = R.layout.onrewind_common_full_loader_cell

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): OnrewindCommonFullLoaderCellBinding =
        OnrewindCommonFullLoaderCellBinding.inflate(inflater, parent, false)

    override fun onBindViewHolder(holder: ViewBindingViewHolder, position: Int) = Unit
}
