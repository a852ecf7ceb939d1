/*
 * Serializable wrapper for one stats URL, left null when the key is absent.
 */
package com.dornemex.onrewind.data.models

import kotlinx.serialization.Serializable

@Serializable
class StatsInfoOnRewind(
    val url: String? = null
)
