/*
 * Immutable value pairing a coach's name with a separate first name.
 */
package com.dornemex.onrewind.domain.models.stats.football

data class CoachInfo(val name: String, val firstName: String)
