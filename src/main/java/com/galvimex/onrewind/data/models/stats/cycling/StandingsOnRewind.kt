/*
 * Top-level standings for one stage and ranking type. Because T is erased at runtime, Gson needs a
 * TypeToken naming the concrete row class to build typed rows.
 */
package com.galvimex.onrewind.data.models.stats.cycling

import com.google.gson.annotations.SerializedName

class StandingsOnRewind<T : StandingsItemOnRewind>(
        @SerializedName("stageId") val stageId: String?,
        @SerializedName("stageName") val stageName: String?,
        @SerializedName("rankingType") val rankingType: String?,
        @SerializedName("groups") val groups: List<GroupStandingsOnRewind<T>>?
) {
    companion object
}
