/*
 * Gson maps JSON into this description of one video. Every field is nullable, so a missing key
 * becomes null instead of making parsing fail.
 */
package com.galvimex.onrewind.data.models

import com.google.gson.annotations.SerializedName

class VideoOnRewind(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("duration") val duration: Double?,
        @SerializedName("poster") val poster: String?,
        @SerializedName("url") val url: String?,
        @SerializedName("visibility") val visibility: String?,
        @SerializedName("vendorName") val vendorName: String?,
        @SerializedName("vendorVideoId") val vendorVideoId: String?
) {
    /**
     * The empty companion object lets companion extensions be declared as VideoOnRewind.Companion
     * members.
     */
    companion object
}
