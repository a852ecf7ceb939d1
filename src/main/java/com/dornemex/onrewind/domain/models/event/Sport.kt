/*
 * Ties a sport id to its timeline, sport type and periods kind.
 */
package com.dornemex.onrewind.domain.models.event

data class Sport(
    val id: String,
    val timeline: TimelineType,
    val sportType: SportType,
    val periods: PeriodsType
)
