/*
 * Enumerates the module kinds that event and stats configuration data carry as sets.
 */
package com.dornemex.onrewind.domain.models.event

enum class OnRewindModule {
    DVR,
    MATCHCAST,
    STATS,
    CHAT,
    SHARE,
    LIKE,
    SETTINGS,
    TUTORIAL,
    MARKERS,
    STATS_GAME,
    STATS_LINEUP,
    STATS_LINEUP_MAP,
    STATS_STANDINGS,
    STATS_RESULTS
}
