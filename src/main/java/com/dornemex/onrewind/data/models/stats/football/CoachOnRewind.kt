/*
 * Serializable football coach names; either field decodes to null when absent.
 */
package com.dornemex.onrewind.data.models.stats.football

import kotlinx.serialization.Serializable

@Serializable
class CoachOnRewind(
    val name: String? = null,
    val firstName: String? = null,
)
