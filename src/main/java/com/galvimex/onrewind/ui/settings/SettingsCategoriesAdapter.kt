/*
 * Lists settings categories in a RecyclerView, with async diffing through BaseArrayAdapter. Each
 * row's layout follows its category, its title comes from the item's label and its text from
 * buildDescription.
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

class SettingsCategoriesAdapter :
    BaseArrayAdapter<SettingsCategoryItem<*>, SettingsCategoriesAdapter.SettingsCategoryViewHolder>(
        BaseArrayAdapter.getDefaultAsyncDifferConfig(SettingsCategoryCallback())
    ) {

    /**
     * The returned view type is the layout resource id itself, which onCreateViewHolder inflates
     * directly; HELP gets the tutorial layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when ((getItem(position) as SettingsCategoryItem<*>).type) {
            SettingCategory.HELP -> R.layout.onrewind_settings_list_item_category_tutorial
            else -> R.layout.onrewind_settings_list_item_category
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsCategoryViewHolder {
        return SettingsCategoryViewHolder(
            LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        )
    }

    override fun onBind(holder: SettingsCategoryViewHolder, position: Int) {
        val item = getItem(position) as SettingsCategoryItem<*>
        holder.title.setText(item.label)
        holder.desc.text = item.buildDescription(holder.desc.context)
    }

    /**
     * Both layouts must contain title and desc views, since these non-null properties fail at
     * creation if findViewById finds none.
     */
    class SettingsCategoryViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        val title: TextView = root.findViewById(R.id.title)
        val desc: TextView = root.findViewById(R.id.desc)
    }

    private class SettingsCategoryCallback : DiffUtil.ItemCallback<SettingsCategoryItem<*>>() {
        /**
         * Identity is the category type alone, so a new track in the same category counts as a
         * content change of the same row.
         */
        override fun areItemsTheSame(
            oldItem: SettingsCategoryItem<*>,
            newItem: SettingsCategoryItem<*>
        ) = oldItem.type == newItem.type

        override fun areContentsTheSame(
            oldItem: SettingsCategoryItem<*>,
            newItem: SettingsCategoryItem<*>
        ) = oldItem == newItem
    }
}
