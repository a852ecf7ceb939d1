/*
 * Generic envelope whose data key holds a list of stat entries of type T.
 */
package com.dornemex.onrewind.data.models.stats.football

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class OnRewindGameStats<T>(
    private val title: String? = null,
    @SerialName("data") val stats: List<T>? = null
)
