/*
 * Orientation and dp-to-pixel helpers; every dp conversion scales by the system display density,
 * and the JvmName annotations keep the JVM signatures that would clash apart.
 */
package com.galvimex.onrewind.ui.util

import android.content.res.Configuration
import android.content.res.Resources

fun Configuration.isPortrait() = orientation == Configuration.ORIENTATION_PORTRAIT

val Configuration.isPortrait: Boolean
    @JvmName("isPortraitOrientation")
    get() = isPortrait()

/**
 * Uses the system density: 0.5 dp at density 3 gives 1.5 px.
 */
fun Float.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density

/**
 * Truncates toward zero: 1 dp at density 2.75 gives 2 px.
 */
fun Int.dpToPx(): Int = toFloat().dpToPx().toInt()

@JvmName("dpToPxOf")
fun dpToPx(dp: Float): Float = dp.dpToPx()

@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()
