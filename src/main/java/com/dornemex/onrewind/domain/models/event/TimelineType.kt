/*
 * Enumerates the two timeline kinds, SINGLE and TEAMS, that TimelineInfo carries as its type.
 */
package com.dornemex.onrewind.domain.models.event

import com.galvimex.rooibos.Swift

@Swift
enum class TimelineType {
    SINGLE,
    TEAMS
}
