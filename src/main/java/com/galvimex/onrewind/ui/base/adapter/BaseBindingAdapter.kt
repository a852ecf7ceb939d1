/*
 * Adapter for mixed Cell lists in which each cell's layout resource id is also its view type.
 * onCreateViewHolder inflates that layout, and createHolder builds the matching holder. Binding
 * hands the cell's data to the holder.
 */
package com.galvimex.onrewind.ui.base.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil

abstract class  BaseBindingAdapter(
    config: AsyncDifferConfig<Cell<*>> = getDefaultCellAsyncDifferConfig()
) : BaseArrayAdapter<Cell<*>, BindableViewHolder<*>>(config) {

    companion object {
        @JvmStatic
        fun getDefaultCellAsyncDifferConfig(
            callback: DiffUtil.ItemCallback<Cell<*>> = CellItemCallback()
        ) = AsyncDifferConfig.Builder<Cell<*>>(callback).build()
    }

    abstract fun createHolder(root: View, viewType: Int): BindableViewHolder<*>

    override fun getItemViewType(position: Int): Int {
        return getItem(position).layoutResId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder<*> {
        return createHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false), viewType)
    }

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        // Throws if a cell's data is null, and the holder then casts the data to its own type.
        holder.bind(getItem(position).data!!)
    }

}
