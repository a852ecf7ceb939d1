/*
 * A team's row in a standings table, usable as T in GroupStandingsOnRewind. An absent position
 * reads as 0.
 */
package com.galvimex.onrewind.data.models.stats.cycling

import com.google.gson.annotations.SerializedName

class TeamStandingItemOnRewind(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("position") val position: Int,
        @SerializedName("time") val time: String?
) : StandingsItemOnRewind()
