/*
 * Pairs a game's date string with its score entries; either may be absent.
 */
package com.dornemex.onrewind.data.models.stats.football

import kotlinx.serialization.Serializable

@Serializable
class LatestGameOnRewind(
    val date: String? = null,
    val score: List<LatestGameScoreOnRewind>? = null
)
