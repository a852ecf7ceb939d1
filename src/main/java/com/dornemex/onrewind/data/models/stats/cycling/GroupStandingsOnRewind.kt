/*
 * Serializable standings group whose rows have the generic type T, sent with filters and column
 * names.
 */
package com.dornemex.onrewind.data.models.stats.cycling

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The columns field defaults to an empty list rather than null, unlike every other field.
 */
@Serializable
class GroupStandingsOnRewind<T>(
    @SerialName("groupId")
    val id: String? = null,
    @SerialName("groupName")
    val name: String? = null,
    val filters: List<FilterOnRewind>? = null,
    val columns: List<ColumnNameOnRewind> = emptyList(),
    val standings: List<T>? = null
)
