/*
 * Serializable text and poster pair; either JSON key may be absent, leaving null.
 */
package com.dornemex.onrewind.data.models

import kotlinx.serialization.Serializable

@Serializable
class PlaceholderOnrewind(
    val text: String? = null,
    val poster: String? = null
)
