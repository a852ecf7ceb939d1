/*
 * Resolves a theme color attribute to a color int, or black if the attribute is not set.
 */
package com.galvimex.onrewind.ui.util

import android.content.Context
import android.graphics.Color
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

@ColorInt
fun Context.getAttrColor(@AttrRes attrColor: Int) = obtainStyledAttributes(intArrayOf(attrColor)).run {
    val color = getColor(0, Color.BLACK)
    recycle()
    color
}
