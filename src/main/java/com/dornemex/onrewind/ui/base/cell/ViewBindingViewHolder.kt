package com.dornemex.onrewind.ui.base.cell

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Holds the binding that a [ViewBindingCell] made; the cell casts it back to its own type.
 */
class ViewBindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
