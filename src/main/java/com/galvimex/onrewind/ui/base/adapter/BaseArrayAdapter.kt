/*
 * Base ListAdapter that diffs lists with the given AsyncDifferConfig and sends item clicks to a
 * lambda that can be replaced. Subclasses bind rows in onBind. onBindViewHolder then stores the
 * holder in the item view's tag and attaches one shared click listener that reads the holder back
 * from there.
 */
package com.galvimex.onrewind.ui.base.adapter

import android.view.View
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseArrayAdapter<DATA, HOLDER : RecyclerView.ViewHolder>(
    config: AsyncDifferConfig<DATA>
) : ListAdapter<DATA, HOLDER>(config) {

    companion object {
        @JvmStatic
        fun <DATA> getDefaultAsyncDifferConfig(
            callback: DiffUtil.ItemCallback<DATA>
        ) = AsyncDifferConfig.Builder<DATA>(callback).build()
    }

    var itemClickListener: (ClickItem<DATA>) -> Unit = {}

    @JvmName("onItemClick")
    fun setItemClickListener(listener: (ClickItem<DATA>) -> Unit) {
        itemClickListener = listener
    }

    /**
     * Gets the holder from the tag set in onBindViewHolder. A negative position, such as -1 while
     * the item is being removed, is ignored.
     */
    private val innerClickListener = View.OnClickListener { view ->
        val holder = view.tag as RecyclerView.ViewHolder
        val adapterPosition = holder.adapterPosition
        if (adapterPosition >= 0) {
            val item = ClickItem(holder.itemView.context, holder, adapterPosition, getItem(adapterPosition))
            itemClickListener(item)
        }
    }

    abstract fun onBind(holder: HOLDER, position: Int)

    public override fun getItem(position: Int): DATA = super.getItem(position)

    /**
     * Subclasses return false here to keep their own click handling.
     */
    open val hasInnerClickListener: Boolean
        get() = true

    final override fun onBindViewHolder(holder: HOLDER, position: Int) {
        onBind(holder, position)
        if (hasInnerClickListener) {
            holder.itemView.tag = holder
            holder.itemView.setOnClickListener(innerClickListener)
        }
    }

}
