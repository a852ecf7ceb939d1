/*
 * Serializable record of a name, short name, picture URL and an integer; fields missing from the
 * input decode as null, and value as 0.
 */
package com.dornemex.onrewind.data.models.stats.football

import kotlinx.serialization.Serializable

@Serializable
    class LatestGameScoreOnRewind(
        val name: String? = null,
        val shortName: String? = null,
        val pictureUrl: String? = null,
        val value: Int = 0,
    )
