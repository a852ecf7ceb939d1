/*
 * Base for a category row holding its category, label resource and data, which subclasses turn
 * into text via buildDescription; equality over all three drives the adapter's content diff.
 */
package com.galvimex.onrewind.ui.settings

import android.content.Context
import androidx.annotation.StringRes

abstract class SettingsCategoryItem<T>(
    val type: SettingCategory,
    @StringRes val label: Int,
    val data: T
) {
    abstract fun buildDescription(context: Context): String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing classes means items of different subclasses are never equal.
        if (javaClass != other?.javaClass) return false

        other as SettingsCategoryItem<*>

        if (type != other.type) return false
        if (data != other.data) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }
}
