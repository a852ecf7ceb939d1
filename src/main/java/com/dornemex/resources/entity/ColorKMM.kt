/*
 * Pairs a color resource id with an optional composable getter and offers a shared transparent
 * instance.
 */
package com.dornemex.resources.entity

import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import java.io.Serializable

@Immutable
data class ColorKMM(
    @ColorRes val colorResId: Int,
    val colorGetter: (@Composable () -> Color)? = null,
) : Serializable {

    /**
     * The empty companion exists so that extensions such as transparent can attach to it.
     */
    companion object;
}

private val ColorKMMTransparentColor = ColorKMM(
    colorResId = android.R.color.transparent,
    colorGetter = { Color.Transparent },
)

val ColorKMM.Companion.transparent : ColorKMM
    get() = ColorKMMTransparentColor
