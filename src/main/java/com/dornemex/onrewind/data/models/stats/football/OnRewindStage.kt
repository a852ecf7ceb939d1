/*
 * Describes a stage with its name and groups, plus a type property read from the JSON key stageId.
 */
package com.dornemex.onrewind.data.models.stats.football

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class OnRewindStage(
    val stageName: String? = null,
    val groups: List<OnRewindGroup>? = null,
    @SerialName("stageId") val type: String? = null
)
