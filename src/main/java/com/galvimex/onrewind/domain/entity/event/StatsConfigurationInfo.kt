/*
 * Pairs a sport type with modules, with value equality over both.
 */
package com.galvimex.onrewind.domain.entity.event

data class StatsConfigurationInfo(val sportType: SportType, val modules: Set<OnRewindModule>)
