/*
 * Glide decoder that parses an input stream into an AndroidSVG document and, when a target size is
 * given, forces the document to that width and height.
 */
package com.galvimex.onrewind.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException

import java.io.IOException
import java.io.InputStream

class SvgDecoder : ResourceDecoder<InputStream, SVG> {

    /**
     * Accepts every stream without inspecting it, so a stream that cannot be parsed fails in
     * decode instead.
     */
    override fun handles(source: InputStream, options: Options): Boolean {
        return true
    }

    @Throws(IOException::class)
    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVG>? {
        try {
            val svg = SVG.getFromInputStream(source)
            // Glide passes Integer.MIN_VALUE (Target.SIZE_ORIGINAL) to ask for the original size;
            // in that case the SVG keeps its own size.
            if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE) {
                svg.documentWidth = width.toFloat()
                svg.documentHeight = height.toFloat()
            }
            return SimpleResource(svg)
        } catch (ex: SVGParseException) {
            // The parse error is rethrown as an IOException to match the declared throws.
            throw IOException("Cannot load SVG from stream", ex)
        }
    }
}
