/*
 * Carries one scored statistic, with its names and picture URL, plus an integer value.
 */
package com.dornemex.onrewind.data.models.stats.football

import kotlinx.serialization.Serializable

/**
 * A missing value key decodes to 0, while the text fields fall back to null.
 */
@Serializable
class OnRewindScoreStat(
    val id: String? = null,
    val name: String? = null,
    val shortName: String? = null,
    val pictureUrl: String? = null,
    val value: Int = 0
)
