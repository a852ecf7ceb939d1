package com.galvimex.onrewind.ui.base.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Cells are the same row when layout and id match; the content is compared by the data.
 */
class CellItemCallback : DiffUtil.ItemCallback<Cell<*>>() {

    override fun areItemsTheSame(oldItem: Cell<*>, newItem: Cell<*>) =
        oldItem.layoutResId == newItem.layoutResId && oldItem.id == newItem.id

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Cell<*>, newItem: Cell<*>) = oldItem.data == newItem.data
}
