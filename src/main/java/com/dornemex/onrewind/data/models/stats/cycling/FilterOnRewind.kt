/*
 * Serializable filter with an optional key and its items, read from the JSON field "values".
 */
package com.dornemex.onrewind.data.models.stats.cycling

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class FilterOnRewind(
    val key: String? = null,
    @SerialName("values")
    val items: List<FilterItemOnRewind>? = null
)
