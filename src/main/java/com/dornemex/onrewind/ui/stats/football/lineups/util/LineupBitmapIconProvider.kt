/*
 * Renders a drawable resource into a bitmap sized from stored font metrics, so it can sit inside a
 * line of text. initialize must run before getIconAsBitmap produces anything.
 */
package com.dornemex.onrewind.ui.stats.football.lineups.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt

internal class LineupBitmapIconProvider(private val context: Context) {

    private val cache = ConcurrentHashMap<Int, Bitmap>()

    private var fontMetrics: Paint.FontMetrics? = null

    fun getIconAsBitmap(@DrawableRes iconId: Int): Bitmap? {
        cache[iconId]?.let { return it }
        val metrics = fontMetrics ?: return null
        // Throws if the resource yields no drawable.
        val drawable = requireNotNull(AppCompatResources.getDrawable(context, iconId))
        // The drawn icon is as tall as the ascent and keeps the drawable's aspect ratio. With
        // ascent -30, bottom 10 and a 24x48 drawable, the bitmap is 15x37 and the icon fills its
        // top 15x30, leaving a transparent strip below it.
        val lineHeight = -metrics.ascent * 1f
        val lineWidth = lineHeight * drawable.intrinsicWidth / drawable.intrinsicHeight
        val lineDescent = metrics.bottom * 0.7f
        val iconBitmap = Bitmap.createBitmap(
            lineWidth.roundToInt(),
            (0 + lineHeight + lineDescent).roundToInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(iconBitmap)
        drawable.setBounds(0, 0, lineWidth.roundToInt(), lineHeight.roundToInt())
        drawable.draw(canvas)
        return iconBitmap
    }

    fun initialize(fontMetrics: Paint.FontMetrics) {
        this.fontMetrics = fontMetrics
    }

    val isInitialized: Boolean
        get() = fontMetrics != null

}
