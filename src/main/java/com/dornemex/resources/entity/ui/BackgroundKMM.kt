/*
 * Bundles a drawable fill with a shape, which defaults to ShapeKMM.Rect, and an optional border.
 */
package com.dornemex.resources.entity.ui

import androidx.compose.runtime.Immutable
import com.galvimex.rooibos.Swift

@Swift
@Immutable
data class BackgroundKMM(val drawable: DrawableKMM, val shape: ShapeKMM = ShapeKMM.Rect, val border: BorderKMM? = null)
