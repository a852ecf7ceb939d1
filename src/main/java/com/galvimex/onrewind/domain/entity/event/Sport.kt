/*
 * Groups a sport's id, optional timeline, sport type and periods.
 */
package com.galvimex.onrewind.domain.entity.event

class Sport(
        val id: String,
        val timeline: TimelineType?,
        val sportType: SportType,
        val periods: Periods)
