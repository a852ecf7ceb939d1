/*
 * Adapter over Cell items that diffs its lists through an AsyncDifferConfig, built from a
 * CellItemCallback unless a config is passed in; JvmOverloads also gives Java callers a
 * no-argument constructor.
 */
package com.jalrelix.compositeadapter.adapter

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.diffutil.CellItemCallback

open class CompositeAdapter @JvmOverloads constructor(
    config: AsyncDifferConfig<Cell<*, out RecyclerView.ViewHolder>> = getDefaultCellAsyncDifferConfig()
) : BaseCompositeAdapter<Cell<*, out RecyclerView.ViewHolder>>(
    config
) {
    companion object {
        @JvmStatic
        fun <DATA : Cell<*, out RecyclerView.ViewHolder>> getDefaultCellAsyncDifferConfig(
            callback: DiffUtil.ItemCallback<DATA> = CellItemCallback()
        ): AsyncDifferConfig<DATA> {
            // A builder given only the callback leaves the background executor to the library
            // default.
            return AsyncDifferConfig.Builder(callback).build()
        }
    }
}
