package com.galvimex.onrewind.domain.entity.event

/**
 * Player modules that an event may activate; the ordinal is what stats pages pass in their arguments.
 */
enum class OnRewindModule {
    MULTICAM, DVR, CHAT, STATS, SHARE, LIKE, TUTORIAL, SETTINGS, MARKERS,
    STATS_GAME, STATS_LINEUP, STATS_LINEUP_MAP, STATS_STANDINGS, STATS_RESULTS
}
