package com.dornemex.onrewind.ui.periodselector.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindListItemPickerFillerBinding
import com.dornemex.onrewind.ui.base.cell.ViewBindingCell
import com.dornemex.onrewind.ui.base.cell.ViewBindingViewHolder

/**
 * Empty space beside a short row of periods; [data] is how many items the row lacks, and the page
 * gives the filler half an item's width for each.
 */
data class PeriodFillerCell(override val data: Int) : ViewBindingCell<Int>() {

    override val uniqueId: String = "PeriodFillerCell$data"

    override val layoutId: Int = R.layout.onrewind_list_item_picker_filler

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        OnrewindListItemPickerFillerBinding.inflate(inflater, parent, false)

    override fun onBindViewHolder(holder: ViewBindingViewHolder, position: Int) = Unit
}
