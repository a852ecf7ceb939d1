/*
 * Supplies filter choices to an Android spinner-style widget, using one layout for the selected
 * value and another for the dropdown rows. Setting data replaces the whole list and tells the
 * widget to redraw. Both layouts show the item title, and dropdown rows also show an icon when the
 * item has one.
 */
package com.galvimex.onrewind.ui.stats.cycling.page.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.galvimex.onrewind.R
import com.galvimex.onrewind.domain.entity.stats.cycling.FilterItem
import com.galvimex.onrewind.ui.bindings.ImageBindings

/**
 * Both layouts must contain android.R.id.text1. The dropdown layout must also contain R.id.icon.
 */
class FilterAdapter(
    private val itemLayoutResId: Int,
    private val dropdownItemLayoutResId: Int
) : BaseAdapter() {

    var data: List<FilterItem> = listOf()
        set(value) {
            field = value
            // Without this notification the widget would keep showing the rows of the old list.
            notifyDataSetChanged()
        }

    override fun getCount() = data.size

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A reused view is rebound in place, so every field below must be set on every call.
        val view = convertView ?: LayoutInflater.from(parent?.context)
            .inflate(dropdownItemLayoutResId, parent, false)
        val item = getItem(position)
        view.findViewById<TextView>(android.R.id.text1).text = item.title
        view.findViewById<ImageView>(R.id.icon).also { imageView ->
            imageView.isVisible = item.iconUrl != null
            if (item.iconUrl != null) {
                ImageBindings.loadIcon(imageView, item.iconUrl)
            }
        }
        return view
    }

    override fun getItem(position: Int) = data[position]

    /**
     * The id is just the position, so it does not follow an item when the list is replaced.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(parent?.context)
            .inflate(itemLayoutResId, parent, false)
        view.findViewById<TextView>(android.R.id.text1).text = getItem(position).title
        return view
    }
}
