/*
 * Serializable record of a name, short name, picture URL and an optional LatestGameOnRewind list;
 * any field missing from the input decodes as null.
 */
package com.dornemex.onrewind.data.models.stats.football

import kotlinx.serialization.Serializable

@Serializable
class LatestGamesOnRewind(
    val name: String? = null,
    val shortName: String? = null,
    val pictureUrl: String? = null,
    val scores: List<LatestGameOnRewind>? = null,
)
