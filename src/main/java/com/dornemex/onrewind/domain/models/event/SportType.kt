/*
 * Enumerates the sport kinds that a Sport can carry, including NONE.
 */
package com.dornemex.onrewind.domain.models.event

import com.galvimex.rooibos.Swift

@Swift
enum class SportType {
    FOOTBALL,
    CYCLING,
    NONE,
    HANDBALL
}
