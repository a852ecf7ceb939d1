/*
 * Names seven player screens as enum constants, with ordinals following the listed order.
 */
package com.galvimex.onrewind.domain.navigation

enum class PlayerScreen {
    EVENTS,
    CHAT,
    STATS,
    MULTICAM,
    SETTINGS,
    PERIODS,
    FILTER_EVENTS
}
