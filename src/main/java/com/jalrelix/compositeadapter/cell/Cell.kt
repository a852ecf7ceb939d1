package com.jalrelix.compositeadapter.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.decoration.ItemDecoration

/**
 * One item of a [com.jalrelix.compositeadapter.adapter.CompositeAdapter]: its data, how it is told
 * apart from other items, and how it makes and binds its own view holder. The layout id is the
 * item's view type.
 */
interface Cell<DATA : Any, VH : RecyclerView.ViewHolder> {
    val data: DATA

    val uniqueId: String

    val layoutId: Int

    val decoration: ItemDecoration?

    val onClickListener: ((DATA) -> Unit)?

    fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): VH

    fun onBindViewHolder(holder: VH, position: Int)

    /**
     * Binds only the given change payloads; returns false when a full bind is needed.
     */
    fun onBindViewHolder(holder: VH, position: Int, payloads: List<Any>): Boolean = false

    fun getChangePayload(newItem: Cell<*, *>): Any? = null
}
