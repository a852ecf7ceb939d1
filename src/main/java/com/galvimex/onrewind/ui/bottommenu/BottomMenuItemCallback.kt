/*
 * Matches menu items by type, so each type is one row. A row is rebound when any field differs,
 * such as selection, since data class equality compares every field.
 */
package com.galvimex.onrewind.ui.bottommenu

import androidx.recyclerview.widget.DiffUtil

class BottomMenuItemCallback : DiffUtil.ItemCallback<BottomMenuItemViewState>() {
    override fun areItemsTheSame(oldItem: BottomMenuItemViewState, newItem: BottomMenuItemViewState) =
        oldItem.type == newItem.type

    override fun areContentsTheSame(oldItem: BottomMenuItemViewState, newItem: BottomMenuItemViewState) =
        oldItem == newItem
}
