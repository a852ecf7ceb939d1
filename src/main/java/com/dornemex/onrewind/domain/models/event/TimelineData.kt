/*
 * Bundles two Challenger values, challengerIn and challengerOut, into one immutable value object.
 */
package com.dornemex.onrewind.domain.models.event

data class TimelineData(
    val challengerIn: Challenger,
    val challengerOut: Challenger
)
