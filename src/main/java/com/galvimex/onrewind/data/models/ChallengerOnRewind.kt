/*
 * Holds one challenger record as Gson maps it from JSON: identity, media and shop links, vendor
 * ids, body measures, match statistics and a nested teammates list of this same type. An absent or
 * null key leaves that property null.
 */
package com.galvimex.onrewind.data.models

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * JSON keys are matched case-sensitively, so TeamId, SportId and Teammates keep their capital
 * letters. The birthday string is parsed by the Gson instance's date handling.
 */
class ChallengerOnRewind(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("shortName") val shortName: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("smallPictureUrl") val smallPictureUrl: String?,
    @SerializedName("role") val role: String?,
    @SerializedName("jerseyPicture") val jerseyPicture: String?,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("birthday") val birthday: Date?,
    @SerializedName("statsId") val statsId: String?,
    @SerializedName("optaId") val optaId: String?,
    @SerializedName("linkShop") val linkShop: String?,
    @SerializedName("linkStats") val linkStats: String?,
    @SerializedName("height") val height: Int?,
    @SerializedName("weight") val weight: Int?,
    @SerializedName("shots") val shots: Int?,
    @SerializedName("targetedShots") val targetedShots: Int?,
    @SerializedName("gamesPlayed") val gamesPlayed: Int?,
    @SerializedName("goals") val goals: Int?,
    @SerializedName("TeamId") val teamId: String?,
    @SerializedName("SportId") val sportId: String?,
    @SerializedName("Teammates") val teammates: List<ChallengerOnRewind>?
) {
    /**
     * Empty; it only gives a receiver for companion extension members.
     */
    companion object
}
