/*
 * Sets a view's background from a BackgroundKMM. An image is used as a resource, while a solid or
 * gradient fill is drawn through a GradientDrawable with the given shape and optional border.
 */
package com.dornemex.onrewind.ui.util

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.dornemex.resources.entity.ui.BackgroundKMM
import com.dornemex.resources.entity.ui.DrawableKMM
import com.dornemex.resources.entity.ui.ShapeKMM

/**
 * Draws a picker item's background: its fill, shape and border (sizes in dp).
 */
internal fun View.setBackgroundKMM(background: BackgroundKMM) {
    // Resolves a color resource against this view's context.
    fun color(kmm: com.dornemex.resources.entity.ColorKMM) = ContextCompat.getColor(context, kmm.colorResId)
    // An image drawable becomes the background resource directly, and its shape and border are not
    // applied.
    when (val drawable = background.drawable) {
        is DrawableKMM.Image -> setBackgroundResource(drawable.imageKMM.imageResId)
        else -> this.background = GradientDrawable().apply {
            // Any drawable kind other than solid or gradient leaves the GradientDrawable without a
            // fill.
            when (drawable) {
                is DrawableKMM.Solid -> setColor(color(drawable.color))
                is DrawableKMM.Gradient -> colors = drawable.colors.map { color(it.color) }.toIntArray()
                else -> Unit
            }
            // A RoundCornerRect keeps the default rectangle shape and sets one corner radius,
            // converted from dp, for all four corners.
            when (val shape = background.shape) {
                ShapeKMM.Oval -> this.shape = GradientDrawable.OVAL
                ShapeKMM.Rect -> this.shape = GradientDrawable.RECTANGLE
                is ShapeKMM.RoundCornerRect -> cornerRadius = shape.cornerRadii.dpToPx()
            }
            // The stroke width is converted from dp to pixels and truncated to an Int. No border
            // means no stroke.
            background.border?.let { setStroke(it.thickness.dpToPx().toInt(), color(it.color)) }
        }
    }
}
