/*
 * Fullscreen or normal screen mode, with isFullscreen as a shorthand equality check.
 */
package com.dornemex.onrewind.domain.models.player

import com.galvimex.rooibos.Swift

@Swift
enum class ScreenMode {
    FULLSCREEN,
    NORMAL
}

fun ScreenMode.isFullscreen(): Boolean = (this == ScreenMode.FULLSCREEN)
