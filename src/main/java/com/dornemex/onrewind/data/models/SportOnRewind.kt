/*
 * Serializable sport description whose fields all default to null, so objects missing any key
 * still decode.
 */
package com.dornemex.onrewind.data.models

import kotlinx.serialization.Serializable

@Serializable
class SportOnRewind(
    val id: String? = null,
    val timelineType: String? = null,
    val periods: String? = null,
    val name: String? = null
)
