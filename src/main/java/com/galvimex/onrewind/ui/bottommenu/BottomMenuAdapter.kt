/*
 * Shows bottom menu items in a RecyclerView. The base adapter diffs each submitted list using
 * BottomMenuItemCallback. onCreateViewHolder inflates one item layout, and onBind copies an item's
 * selection, icon and title into it.
 */
package com.galvimex.onrewind.ui.bottommenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.base.adapter.BaseArrayAdapter

class BottomMenuAdapter : BaseArrayAdapter<BottomMenuItemViewState, BottomMenuAdapter.BottomMenuViewHolder>(
    BaseArrayAdapter.getDefaultAsyncDifferConfig(BottomMenuItemCallback())
) {

    override fun onBind(holder: BottomMenuViewHolder, position: Int) {
        val item = getItem(position)
        // Selection is shown only through the activated state, so the item layout must style that
        // state to make a selected item look different.
        holder.itemView.isActivated = item.isSelected
        holder.icon.setImageResource(item.iconResId)
        holder.text.setText(item.textResId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomMenuViewHolder {
        return BottomMenuViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.onrewind_bottom_menu_item, parent, false))
    }

    class BottomMenuViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        /**
         * Both child views are looked up once per holder, so onBind does no view searches.
         */
        val icon : ImageView = root.findViewById(R.id.icon)
        val text : TextView = root.findViewById(R.id.text)
    }
}
