/*
 * Base for a selectable option holding its data and whether it is selected; equals and hashCode
 * cover both, so flipping the selection makes an otherwise identical item unequal.
 */
package com.galvimex.onrewind.ui.settings

import android.content.Context

abstract class SettingsItem<T>(
    val data: T,
    val isSelected: Boolean
) {
    abstract fun buildDescription(context: Context): String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SettingsItem<*>

        if (isSelected != other.isSelected) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data?.hashCode() ?: 0
        result = 31 * result + isSelected.hashCode()
        return result
    }
}
