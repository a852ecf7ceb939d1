/*
 * Holds one group's name, id, stat strings and standings for kotlinx.serialization decoding.
 */
package com.dornemex.onrewind.data.models.stats.football

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so JSON missing any key still decodes.
 */
@Serializable
class OnRewindGroup(
    val groupName: String? = null,
    val groupId: String? = null,
    val stats: List<String>? = null,
    val standings: List<OnRewindStandings>? = null
)
