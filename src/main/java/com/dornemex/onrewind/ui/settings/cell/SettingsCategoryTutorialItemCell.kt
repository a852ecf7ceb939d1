/*
 * Shows a settings row for a tutorial entry, with its title as the heading and the label of its
 * tutorial button as the description line. Like the other settings cells, it inflates its own
 * binding and binds from the Tutorial it holds. Because of that, onBindViewHolder expects a holder
 * made by this cell's createViewBinding.
 */
package com.dornemex.onrewind.ui.settings.cell

import android.view.LayoutInflater
import android.view.ViewGroup

import com.dornemex.onrewind.R
import com.dornemex.onrewind.databinding.OnrewindSettingsListItemCategoryTutorialBinding
import com.dornemex.onrewind.feature.settings.SettingsCategoryItemUi
import com.dornemex.onrewind.ui.base.cell.ViewBindingCell
import com.dornemex.onrewind.ui.base.cell.ViewBindingViewHolder
import com.dornemex.resources.entity.extensions.setLabelKMM
import com.jalrelix.compositeadapter.decoration.ItemDecoration

class SettingsCategoryTutorialItemCell(
    override val data: SettingsCategoryItemUi.Tutorial,
    override val onClickListener: ((SettingsCategoryItemUi.Tutorial) -> Unit)?
) : ViewBindingCell<SettingsCategoryItemUi.Tutorial>() {

    override val uniqueId: String = data.id

    override val layoutId: Int = R.layout.onrewind_settings_list_item_category_tutorial

    override val decoration: ItemDecoration? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): OnrewindSettingsListItemCategoryTutorialBinding {
        // Inflated without attaching, so the parent only provides layout params.
        return OnrewindSettingsListItemCategoryTutorialBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolder(holder: ViewBindingViewHolder, position: Int) {
        (holder.binding as OnrewindSettingsListItemCategoryTutorialBinding).apply {
            title.setLabelKMM(data.title)
            // The description shows the button's label rather than a separate value field, and
            // unlike the category row no drawable is set here.
            desc.setLabelKMM(data.tutorialButton.label)
        }
    }
}
