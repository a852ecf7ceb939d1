/*
 * Lets adapters bind untyped data: bind casts it to T unchecked, so a wrong type fails only where
 * onBind uses it.
 */
package com.galvimex.onrewind.ui.base.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BindableViewHolder<T>(root: View) : RecyclerView.ViewHolder(root) {
    protected abstract fun onBind(data: T)

    fun bind(data: Any) {
        @Suppress("UNCHECKED_CAST")
        onBind(data as T)
    }
}
