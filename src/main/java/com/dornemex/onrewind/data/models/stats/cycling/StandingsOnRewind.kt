/*
 * Serializable standings for one stage and ranking type, holding groups whose row type is T; any
 * absent property decodes as null.
 */
package com.dornemex.onrewind.data.models.stats.cycling

import kotlinx.serialization.Serializable

@Serializable
class StandingsOnRewind<T>(
     val stageId: String? = null,
     val stageName: String? = null,
     val rankingType: String? = null,
     val groups: List<GroupStandingsOnRewind<T>>? = null,
)
