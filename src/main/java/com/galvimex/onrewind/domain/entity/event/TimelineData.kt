/*
 * Pairs two Challenger values, challengerIn and challengerOut, for one timeline entry.
 */
package com.galvimex.onrewind.domain.entity.event

class TimelineData(
    val challengerIn: Challenger,
    val challengerOut: Challenger
)
