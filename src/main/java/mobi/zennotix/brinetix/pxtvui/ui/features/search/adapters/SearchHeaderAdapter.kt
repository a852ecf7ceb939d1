/*
 * Shows a single heading row, where the item handed to onBindViewHolder becomes the text of the
 * inflated header layout.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.search.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import mobi.zennotix.brinetix.pxtvui.databinding.ListItemSearchHeaderBinding
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseAdapter
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder

class SearchHeaderAdapter() : BaseAdapter<String, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ListItemSearchHeaderBinding.inflate(layoutInflater, parent, false)
        return HeaderViewHolder(binding)

    }

    /**
     * Any holder other than the header's own type is rejected with an exception rather than left
     * blank.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, item: String) {
        if (holder is HeaderViewHolder) {
            holder.bindData(item)
        } else {
            throw IllegalArgumentException(
                    "No ViewHolder to show this data, did you forgot to add it to the onBindViewHolder?"
            )
        }
    }

    /**
     * One row regardless of the base adapter's items, so there is one header per adapter instance.
     */
    override fun getItemCount(): Int {
        return 1
    }

    inner class HeaderViewHolder(private val binding: ListItemSearchHeaderBinding) : BaseViewHolder<String>(binding.root) {

        /**
         * A null string clears the TextView, since setText treats null as empty text.
         */
        override fun bindData(data: String?) {
            binding.textviewSearchHeader.text = data
        }
    }
}
