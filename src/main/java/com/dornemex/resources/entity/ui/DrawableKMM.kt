/*
 * Models a fill as a solid color, an image or a gradient. Gradient stores a list of ColorStop
 * values and a Direction. Its secondary constructors turn pairs or two colors into that form.
 */
package com.dornemex.resources.entity.ui

import androidx.compose.runtime.Immutable
import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ColorKMM
import com.dornemex.resources.entity.ImageKMM

@Swift
@Immutable
sealed class DrawableKMM {

    @Immutable
    data class Solid(val color: ColorKMM) : DrawableKMM()

    @Immutable
    data class Image(val imageKMM: ImageKMM) : DrawableKMM()

    @Immutable
    data class Gradient(val colors: List<ColorStop>, val direction: Direction) : DrawableKMM() {

        /**
         * Each pair becomes a ColorStop in array order, with the color first and the stop position
         * second.
         */
        constructor(
            stops: Array<Pair<ColorKMM, Float>>,
            direction: Direction
        ) : this(
            stops.map { stop -> ColorStop(stop.first, stop.second) },
            direction
        )

        /**
         * Two-color shortcut that places c1 at stop 0 and c2 at stop 1.
         */
        constructor(c1: ColorKMM, c2: ColorKMM, direction: Direction) : this(
            listOf(
                ColorStop(c1, 0f),
                ColorStop(c2, 1f)
            ),
            direction
        )

        @Swift
        @Immutable
        data class ColorStop(val color: ColorKMM, val stop: Float)

        @Swift
        @Immutable
        data class Direction(val start: DirectionPoint, val end: DirectionPoint) {

            companion object {

                /**
                 * Horizontal presets keep y at .5 and swap x between 0 and 1.
                 */
                val StartToEnd = Direction(0f to .5f, 1f to .5f)
                val EndToStart = Direction(1f to .5f, 0f to .5f)

                /**
                 * Vertical presets keep x at .5 and swap y between 0 and 1.
                 */
                val TopToBottom = Direction(.5f to 0f, .5f to 1f)
                val BottomToTop = Direction(.5f to 1f, .5f to 0f)
            }

            // Lets the presets use `to` pairs, where first is x and second is y.
            constructor(start: Pair<Float, Float>, end: Pair<Float, Float>) : this(
                DirectionPoint(start.first, start.second),
                DirectionPoint(end.first, end.second)
            )
        }

        @Swift
        @Immutable
        data class DirectionPoint(val x: Float, val y: Float)
    }
}
