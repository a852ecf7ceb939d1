/*
 * Identifies a team by id, with full and short names and an optional picture URL.
 */
package com.dornemex.onrewind.domain.models.stats.football

data class TeamInfo(val id: String, val name: String, val shortName: String, val pictureUrl: String?)
