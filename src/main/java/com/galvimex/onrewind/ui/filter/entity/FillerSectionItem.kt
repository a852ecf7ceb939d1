/*
 * Placeholder item with no name, icon or resources that is never selected, so its inherited
 * equality reduces to comparing ids.
 */
package com.galvimex.onrewind.ui.filter.entity

class FillerSectionItem(override val id: String, val weight: Int) : SectionItem() {
    override val isSelected: Boolean = false
    override val name: String? = null
    override val iconUrl: String? = null
    override val defaultIconResId = 0
    override val defaultTextResId = 0
}
