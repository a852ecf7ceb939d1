/*
 * Serializable player configuration: an assets URL, a Wowza config and nullable module values
 * keyed by string, each null when absent.
 */
package com.dornemex.onrewind.data.models

import kotlinx.serialization.Serializable

@Serializable
class PlayerPayloadOnRewind(
    val assetsUrl: String? = null,
    val wowza: WowzaConfigOnRewind? = null,
    val modules: Map<String, Int?>? = null
)
