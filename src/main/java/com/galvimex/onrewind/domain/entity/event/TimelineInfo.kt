/*
 * Tags a timeline entry with a type and periods; data may be null.
 */
package com.galvimex.onrewind.domain.entity.event

class TimelineInfo(
    val type: TimelineType,
    val periods: Periods,
    val data: TimelineData?
)
