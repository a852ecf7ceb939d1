package com.jalrelix.compositeadapter.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.jalrelix.compositeadapter.cell.Cell

/**
 * Two cells are the same item when their view type and unique id match; their contents are the
 * same when their data are equal.
 */
class CellItemCallback<DATA : Cell<*, *>> : DiffUtil.ItemCallback<DATA>() {
    override fun areItemsTheSame(oldItem: DATA, newItem: DATA): Boolean =
        oldItem.layoutId == newItem.layoutId && oldItem.uniqueId == newItem.uniqueId

    override fun areContentsTheSame(oldItem: DATA, newItem: DATA): Boolean = oldItem.data == newItem.data

    override fun getChangePayload(oldItem: DATA, newItem: DATA): Any? = oldItem.getChangePayload(newItem)
}
