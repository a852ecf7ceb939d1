/*
 * Binds a list of cells to a RecyclerView. Every bind passes through bindCell, which tags the item
 * view with its cell and sets or clears its click listener. One shared item decoration is added on
 * attach and removed on detach; it reads that tag so the cell can set its own offsets.
 */
package com.jalrelix.compositeadapter.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.R
import com.jalrelix.compositeadapter.cell.Cell

/**
 * A list adapter whose items are cells: each cell makes and binds its own view holder, its layout
 * id is the view type, and a click on an item hands the cell's data to its click listener.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseCompositeAdapter<CELL : Cell<*, out RecyclerView.ViewHolder>>(
    config: AsyncDifferConfig<CELL>
) : ListAdapter<CELL, RecyclerView.ViewHolder>(config) {

    /**
     * There is one instance per adapter, so detach removes exactly the decoration that attach
     * added.
     */
    private val decorationOffsets = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // A view with no adapter position, such as one being removed, gets no cell offsets.
            if (position == RecyclerView.NO_POSITION) return
            (view.getTag(R.id.composite_adapter_cell_tag) as? Cell<*, *>)?.decoration?.getItemOffsets(outRect, position)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addItemDecoration(decorationOffsets)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeItemDecoration(decorationOffsets)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Cells with the same layout id share a view type and therefore share recycled holders.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any cell with this layout can build the holder; first throws if currentList holds no
        // such cell.
        val cell = currentList.first { it.layoutId == viewType }
        val holder = cell.onCreateViewHolder(LayoutInflater.from(parent.context), parent, viewType)
        holder.itemView.setTag(R.id.composite_adapter_view_holder_tag, holder)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cell = bindCell(holder, position)
        (cell as Cell<Any, RecyclerView.ViewHolder>).onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val cell = bindCell(holder, position) as Cell<Any, RecyclerView.ViewHolder>
        // A full bind runs when there are no payloads, or when the cell returns false, as the
        // default does.
        if (payloads.isEmpty() || !cell.onBindViewHolder(holder, position, payloads)) {
            cell.onBindViewHolder(holder, position)
        }
    }

    private fun bindCell(holder: RecyclerView.ViewHolder, position: Int): CELL {
        val cell = getItem(position)
        holder.itemView.setTag(R.id.composite_adapter_cell_tag, cell)
        val listener = (cell as Cell<Any, *>).onClickListener
        if (listener == null) {
            // Holders are recycled, so a row last bound to a clickable cell must lose that cell's
            // listener. Android's setOnClickListener makes the view clickable even when given
            // null, which is why the next line resets clickability.
            holder.itemView.setOnClickListener(null)
            holder.itemView.isClickable = false
        } else {
            holder.itemView.setOnClickListener { listener(cell.data) }
        }
        return cell
    }
}
