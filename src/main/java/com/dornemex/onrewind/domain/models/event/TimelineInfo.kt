/*
 * Combines a TimelineType and periods with TimelineData, which is nullable and may be absent.
 */
package com.dornemex.onrewind.domain.models.event

data class TimelineInfo(val type: TimelineType, val periods: PeriodsType, val data: TimelineData?)
