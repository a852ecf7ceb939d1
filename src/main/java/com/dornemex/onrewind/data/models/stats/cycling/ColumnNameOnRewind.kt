/*
 * Serializable column descriptor pairing a lookup key with a display title, both optional.
 */
package com.dornemex.onrewind.data.models.stats.cycling

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
class ColumnNameOnRewind(
    val key: String? = null,
    val title: String? = null
)
