/*
 * Wraps a Challenger as a selectable filter item, taking its id, name and picture URL as display
 * values, with an empty-string text resource as the fallback.
 */
package com.galvimex.onrewind.ui.filter.entity

import com.galvimex.onrewind.R
import com.galvimex.onrewind.domain.entity.event.Challenger

data class ChallengerSectionItem(
        val challenger: Challenger,
        override val isSelected: Boolean
) : SectionItem() {
    override val id: String = challenger.id
    override val name: String? = challenger.name
    override val iconUrl: String? = challenger.pictureUrl
    override val defaultIconResId = 0
    override val defaultTextResId = R.string.onrewind_empty_string

    /**
     * Matches only when the base check (same id and selection) passes and the wrapped challengers
     * are also equal.
     */
    override fun equals(other: Any?): Boolean = when {
        !super.equals(other) -> false
        other !is ChallengerSectionItem -> false
        else -> challenger == other.challenger
    }

    /**
     * The selection flag adds one to the scaled challenger hash, e.g. a challenger hash of 5 gives
     * 156 when selected and 155 when not.
     */
    override fun hashCode() = challenger.hashCode() * 31 + (if (isSelected) 1 else 0)
}
