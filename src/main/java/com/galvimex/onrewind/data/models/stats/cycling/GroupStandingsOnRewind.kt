/*
 * One named group of standings, generic over the row type T so rider and team tables share one
 * shape.
 */
package com.galvimex.onrewind.data.models.stats.cycling

import com.google.gson.annotations.SerializedName

class GroupStandingsOnRewind<T : StandingsItemOnRewind>(
        @SerializedName("groupId") val id: String?,
        @SerializedName("groupName") val name: String?,
        @SerializedName("filters") val filters: List<FilterOnRewind>?,
        @SerializedName("columns") val columns: List<ColumnNameOnRewind>,
        @SerializedName("standings") val standings: List<T>?
)
