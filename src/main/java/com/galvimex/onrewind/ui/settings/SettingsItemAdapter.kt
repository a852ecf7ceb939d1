/*
 * Lists the choices of a settings category, using one inflated row layout for each choice. onBind
 * fills the title from the item's own description and the activated state from whether the item is
 * selected. The private callback keys rows on the item's data and compares contents with equality.
 */
package com.galvimex.onrewind.ui.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.base.adapter.BaseArrayAdapter

/**
 * The choices of one settings category (qualities, audio tracks or speeds); the selected one is
 * shown activated.
 */
class SettingsItemAdapter :
    BaseArrayAdapter<SettingsItem<*>, SettingsItemAdapter.SettingsItemViewHolder>(
        BaseArrayAdapter.getDefaultAsyncDifferConfig(SettingsItemCallback())
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SettingsItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.onrewind_settings_list_item, parent, false)
    )

    override fun onBind(holder: SettingsItemViewHolder, position: Int) {
        val item = getItem(position)
        // Uses the row's context, so the description resolves resources for that view.
        holder.title.text = item.buildDescription(holder.title.context)
        // Set both ways on every bind, so a recycled row never keeps the previous item's
        // activation.
        holder.itemView.isActivated = item.isSelected
    }

    class SettingsItemViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        val title: TextView = root.findViewById(R.id.title)
    }

    private class SettingsItemCallback : DiffUtil.ItemCallback<SettingsItem<*>>() {
        override fun areItemsTheSame(oldItem: SettingsItem<*>, newItem: SettingsItem<*>) = oldItem.data == newItem.data

        override fun areContentsTheSame(oldItem: SettingsItem<*>, newItem: SettingsItem<*>) = oldItem == newItem
    }
}
