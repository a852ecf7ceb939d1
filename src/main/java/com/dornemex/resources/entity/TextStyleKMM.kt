/*
 * Pairs a style resource id with an optional composable TextStyle getter, mirroring ColorKMM's
 * shape.
 */
package com.dornemex.resources.entity

import androidx.annotation.StyleRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import java.io.Serializable

@Immutable
data class TextStyleKMM(
    @StyleRes val styleResId: Int,
    val textStyleGetter: (@Composable () -> TextStyle)? = null,
) : Serializable
