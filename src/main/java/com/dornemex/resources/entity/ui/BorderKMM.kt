/*
 * Pairs a border color with a float thickness, and applies no range check to it.
 */
package com.dornemex.resources.entity.ui

import androidx.compose.runtime.Immutable
import com.galvimex.rooibos.Swift
import com.dornemex.resources.entity.ColorKMM

@Swift
@Immutable
data class BorderKMM(val color: ColorKMM, val thickness: Float)
