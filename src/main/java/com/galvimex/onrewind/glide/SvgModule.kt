/*
 * Registers SVG support with Glide as a library module: input streams decode into SVG documents,
 * and those are transcoded into Drawables for display.
 */
package com.galvimex.onrewind.glide

import android.content.Context
import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.LibraryGlideModule
import com.caverock.androidsvg.SVG

import java.io.InputStream

@GlideModule
class SvgModule : LibraryGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val resources = context.resources
        // append places this decoder after any decoder already registered for the
        // InputStream-to-SVG pair.
        registry.register(SVG::class.java, Drawable::class.java, SvgToBitmapDrawableTranscoder(resources))
                .append(InputStream::class.java, SVG::class.java, SvgDecoder())
    }
}
