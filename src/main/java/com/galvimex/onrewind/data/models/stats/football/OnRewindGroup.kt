/*
 * Gson model of one group within a stage: a name, an id, string stats and its rows of
 * OnRewindStandings.
 */
package com.galvimex.onrewind.data.models.stats.football

import com.google.gson.annotations.SerializedName

class OnRewindGroup(
    @SerializedName("groupName") val groupName: String?,
    @SerializedName("groupId") val groupId: String?,
    @SerializedName("stats") val stats: List<String>?,
    @SerializedName("standings") val standings: List<OnRewindStandings>?
)
