/*
 * Closed set of shape values: two singletons and a rounded rectangle carrying one corner radius.
 */
package com.dornemex.resources.entity.ui

import androidx.compose.runtime.Immutable
import com.galvimex.rooibos.Swift

@Immutable
@Swift
sealed class ShapeKMM {
    @Immutable
    object Oval : ShapeKMM()

    @Immutable
    object Rect : ShapeKMM()

    @Immutable
    data class RoundCornerRect(val cornerRadii: Float) : ShapeKMM()
}
