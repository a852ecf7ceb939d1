/*
 * Pairs a sport type with a set of modules for stats configuration.
 */
package com.dornemex.onrewind.domain.models.event

data class StatsConfigurationInfo(
    val sportType: SportType,
    val modules: Set<OnRewindModule>
)
