/*
 * One rider's row in a cycling standings table, built by Gson. It extends StandingsItemOnRewind so
 * it can serve as T in GroupStandingsOnRewind.
 */
package com.galvimex.onrewind.data.models.stats.cycling

import com.google.gson.annotations.SerializedName

class RiderStandingsItemOnRewind(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("countryISOCode") val countryISOCode: String?,
        @SerializedName("countryFlagUrl") val countryFlagUrl: String?,
        @SerializedName("number") val number: Int,
        @SerializedName("team") val teamName: String?,
        @SerializedName("countryId") val countryId: String?,
        @SerializedName("teamId") val teamId: String?,
        @SerializedName("position") val position: Int,
        @SerializedName("time") val time: String?,
        @SerializedName("points") val points: String?,
        @SerializedName("km") val km: String?,
        @SerializedName("groupId") val stageNumber: String?
) : StandingsItemOnRewind()
