/*
 * Base for filter items, giving each an id, display text and icon, fallback resource ids, and a
 * selection state.
 */
package com.galvimex.onrewind.ui.filter.entity

import com.galvimex.dioptra.core.HashCodeUtil

abstract class SectionItem {
    abstract val id: String
    abstract val name: String?
    abstract val iconUrl: String?
    abstract val isSelected: Boolean
    abstract val defaultIconResId: Int
    abstract val defaultTextResId: Int

    /**
     * Items match when ids and selection agree, whatever their concrete types, unless a subclass
     * replaces this check.
     */
    override fun equals(other: Any?) = when (other) {
        !is SectionItem -> false
        else -> id == other.id && isSelected == other.isSelected
    }

    /**
     * Hashes the same two values the equality check compares, so equal items give equal hashes.
     */
    override fun hashCode() = HashCodeUtil.calculateHashCode(id, isSelected)
}
