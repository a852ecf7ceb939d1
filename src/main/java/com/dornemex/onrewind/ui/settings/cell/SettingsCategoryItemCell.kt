/*
 * Shows one settings category as a list row with a title, its current value, and an arrow drawable
 * after that value. The cell holds the Category it renders and an optional click listener.
 * createViewBinding inflates the row, and onBindViewHolder fills it from data, so the holder
 * passed in must carry the binding created here.
 */
package com.dornemex.onrewind.ui.settings.cell

import android.view.LayoutInflater
import android.view.ViewGroup

import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindSettingsListItemCategoryBinding
import com.dornemex.onrewind.feature.settings.SettingsCategoryItemUi
import com.dornemex.onrewind.ui.base.cell.ViewBindingCell
import com.dornemex.onrewind.ui.base.cell.ViewBindingViewHolder
import com.dornemex.resources.entity.extensions.setDrawable
import com.dornemex.resources.entity.extensions.setLabelKMM
import com.jalrelix.compositeadapter.decoration.ItemDecoration

class SettingsCategoryItemCell(
    override val data: SettingsCategoryItemUi.Category,
    override val onClickListener: ((SettingsCategoryItemUi.Category) -> Unit)?
) : ViewBindingCell<SettingsCategoryItemUi.Category>() {

    /**
     * Taken from data.id, so two cells built for the same category report the same id.
     */
    override val uniqueId: String = data.id

    override val layoutId: Int = R.layout.onrewind_settings_list_item_category

    override val decoration: ItemDecoration? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): OnrewindSettingsListItemCategoryBinding {
        // attachToRoot is false, so the parent only supplies layout params and the list adds the
        // view itself.
        return OnrewindSettingsListItemCategoryBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolder(holder: ViewBindingViewHolder, position: Int) {
        (holder.binding as OnrewindSettingsListItemCategoryBinding).apply {
            title.setLabelKMM(data.title)
            desc.setLabelKMM(data.value)
            // Only the end drawable is passed, so the arrow sits after the value text.
            desc.setDrawable(end = data.arrow)
        }
    }
}
