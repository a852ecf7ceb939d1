/*
 * Serializable filter option with an optional id, title and flag image URL.
 */
package com.dornemex.onrewind.data.models.stats.cycling

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
class FilterItemOnRewind(
    val id: String? = null,
    @SerialName("name") val title: String? = null,
    val countryFlagUrl: String? = null
)
