/*
 * Holds one marker type read with kotlinx.serialization. Every property has a default, so JSON
 * missing any key still decodes.
 */
package com.dornemex.onrewind.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MarkerTypeOnRewind(
    val id: String? = null,
    val name: String? = null,

    val ico: String? = null,
    val icoDark: String? = null,
    val icoSettings: String? = null,

    @SerialName("SportId") val sportId: String? = null,
    val isMain: Boolean = false,

    @SerialName("startGameMinute") val startMinute: Int? = null,

    @SerialName("endGameMinute") val endMinute: Int? = null,

    val displayOrder: Int? = null,
    @SerialName("ChildrenMarkerTypes") val childrenTypeIds: List<String>? = null
)
