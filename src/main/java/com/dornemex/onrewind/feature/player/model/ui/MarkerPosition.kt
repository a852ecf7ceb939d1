/*
 * Three marker placements, declared in the order INNER, NEUTRAL, OUTER.
 */
package com.dornemex.onrewind.feature.player.model.ui

import com.galvimex.rooibos.Swift

@Swift
enum class MarkerPosition {
    INNER,
    NEUTRAL,
    OUTER
}
