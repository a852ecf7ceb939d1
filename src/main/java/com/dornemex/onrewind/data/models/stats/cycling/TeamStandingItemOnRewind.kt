/*
 * Serializable team row of a cycling standing; absent fields decode to null, and position to 0.
 */
package com.dornemex.onrewind.data.models.stats.cycling

import kotlinx.serialization.Serializable

@Serializable
class TeamStandingItemOnRewind(
    val id: String? = null,
    val name: String? = null,
    val position: Int = 0,
    val time: String? = null
) : StandingsItemOnRewind()
