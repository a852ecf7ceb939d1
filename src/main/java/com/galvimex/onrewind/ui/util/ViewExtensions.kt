/*
 * Helpers for views: clipping a view to a rounded rectangle, and bringing a container's children
 * to a target count before binding each one.
 */
package com.galvimex.onrewind.ui.util

import android.graphics.Outline
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider

fun View.applyRoundCorners(radius: Float) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true
    }
}

/**
 * Existing children are reused. Missing ones are added through inflate, and extra ones are removed
 * from index 0. Example: 5 children with count 3 removes two, then binds positions 0 to 2. inflate
 * has to attach exactly one child for the counts to line up.
 */
inline fun ViewGroup.generateViews(
        count: Int,
        inflate: (parent: ViewGroup) -> Unit,
        bind: (pos: Int, view: View) -> Unit
) {
    if (count > childCount) {
        repeat(count - childCount) { inflate(this) }
    } else {
        repeat(childCount - count) { removeViewAt(0) }
    }
    (0 until childCount).map { getChildAt(it) }.forEachIndexed { pos, view -> bind(pos, view) }
}
