@file:JvmName("ColorKMMKt")

package com.dornemex.resources.entity

import androidx.compose.ui.graphics.Color

/**
 * One shared instance keeps its lambda identity stable, so every transparent compares equal.
 */
private val ColorKMMTransparentColor = ColorKMM(
    colorResId = android.R.color.transparent,
    colorGetter = { Color.Transparent },
)

val ColorKMM.Companion.transparent : ColorKMM
    get() = ColorKMMTransparentColor
