/*
 * Turns a decoded SVG into a Drawable by rendering it onto an ARGB bitmap and wrapping that in a
 * BitmapDrawable.
 */
package com.galvimex.onrewind.glide

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

class SvgToBitmapDrawableTranscoder(private val resources: Resources) : ResourceTranscoder<SVG, Drawable> {

    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<Drawable>? {
        val svg = toTranscode.get()
        // The bitmap size comes from the document width and height, truncated to whole pixels, so
        // 120.7 becomes 120. The decoder sets these values to the requested target size whenever
        // one is given.
        val bitmap = Bitmap.createBitmap(svg.documentWidth.toInt(), svg.documentHeight.toInt(), Bitmap.Config.ARGB_8888)
        svg.renderToCanvas(Canvas(bitmap))
        return SimpleResource(BitmapDrawable(resources, bitmap))
    }
}
