/*
 * Resource helpers: an orientation check, dp to pixel conversion with the system display density,
 * and a TextPaint built from a text appearance style with fallbacks of white, 20 and 0.
 */
package com.dornemex.onrewind.ui.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import androidx.annotation.StyleRes
import androidx.core.content.res.ResourcesCompat
import com.dornemex.onrewind.R

internal fun Configuration.isPortrait() = orientation == Configuration.ORIENTATION_PORTRAIT

fun Float.dpToPx(): Float {
    // Uses system resources, not a Context, so per-context configuration is not applied.
    return this * Resources.getSystem().displayMetrics.density
}

fun Int.dpToPx(): Int {
    // Truncates toward zero: 3 dp at density 2.625 gives 7.875, returned as 7.
    return toFloat().dpToPx().toInt()
}

@Suppress("RestrictedApi")
public fun Context.createPaintFromTextStyle(@StyleRes resid: Int): TextPaint {
    val textAppearanceAttributes = obtainStyledAttributes(
        resid,
        R.styleable.OnrewindTimewheelTextAppearance
    )

    return TextPaint().apply {
        isAntiAlias = true
        color = textAppearanceAttributes.getColor(
            R.styleable.OnrewindTimewheelTextAppearance_android_textColor,
            Color.WHITE
        )
        // getDimension returns pixels, so the fallback is 20 px, not 20 sp.
        textSize = textAppearanceAttributes.getDimension(
            R.styleable.OnrewindTimewheelTextAppearance_android_textSize,
            20f
        )
        letterSpacing = textAppearanceAttributes.getFloat(
            R.styleable.OnrewindTimewheelTextAppearance_android_letterSpacing,
            0f
        )
        val typeFace: Typeface? = textAppearanceAttributes.getTypefaceInternal(this@createPaintFromTextStyle)
        typeface = typeFace

        // Recycled only after the typeface lookup, which still reads from this array.
        textAppearanceAttributes.recycle()
    }
}

private fun TypedArray.getTypefaceInternal(context: Context): Typeface? {
    val resourceId = getResourceId(
        R.styleable.OnrewindTimewheelTextAppearance_android_fontFamily,
        Resources.ID_NULL
    )
    // Without a fontFamily the paint gets a null typeface, leaving TextPaint's default.
    return if (resourceId != Resources.ID_NULL) {
        ResourcesCompat.getFont(context, resourceId)
    } else {
        null
    }
}
