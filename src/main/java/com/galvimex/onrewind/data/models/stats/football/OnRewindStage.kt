/*
 * Gson model of a stage holding a name and its OnRewindGroup list.
 */
package com.galvimex.onrewind.data.models.stats.football

import com.google.gson.annotations.SerializedName

/**
 * The JSON key stageId is read into the property named type.
 */
class OnRewindStage(
    @SerializedName("stageName") val stageName: String?,
    @SerializedName("groups") val groups: List<OnRewindGroup>?,
    @SerializedName("stageId") val type: String?
) {
    companion object
}
