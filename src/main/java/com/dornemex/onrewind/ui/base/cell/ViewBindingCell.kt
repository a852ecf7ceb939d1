/*
 * Adapts the composite adapter's Cell to view binding: subclasses supply a binding, which gets
 * wrapped in a ViewBindingViewHolder, and decoration and click listener default to null unless
 * overridden.
 */
package com.dornemex.onrewind.ui.base.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration

abstract class ViewBindingCell<T : Any>: Cell<T, ViewBindingViewHolder> {
    override val decoration: ItemDecoration? = null

    override val onClickListener: ((T) -> Unit)? = null

    /**
     * Final so that every holder comes from createViewBinding, which subclasses rely on when they
     * cast the binding back.
     */
    final override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBindingViewHolder {
        return ViewBindingViewHolder(createViewBinding(inflater, parent, viewType))
    }

    abstract fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding
}
