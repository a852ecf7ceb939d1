package com.dornemex.onrewind.domain.models

import com.dornemex.onrewind.domain.models.event.OnRewindModule

/**
 * The player's common settings: where assets and streams are served, and the module of each id.
 */
data class PlayerPayload(
    val assetsBaseUrl: String,
    val streamBaseUrl: String?,
    val modules: Map<Int, OnRewindModule>,
)
