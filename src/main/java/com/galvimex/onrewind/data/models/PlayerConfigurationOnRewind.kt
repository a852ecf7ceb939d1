/*
 * Gathers a player's full setup from JSON. It holds identity and state, a live stream id, the
 * video, challengers, markers with their types, streams, activated module numbers, a placeholder,
 * stats and sport.
 */
package com.galvimex.onrewind.data.models

import com.google.gson.annotations.SerializedName

/**
 * The null defaults on statsInfo and sport only apply to Kotlin callers. Gson fills the fields
 * without this constructor, so absent keys still give null.
 */
class PlayerConfigurationOnRewind(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("state") val state: String?,
    @SerializedName("dailymotionLiveStreamId") val dailymotionLiveStreamId: String?,
    @SerializedName("Video") val video: VideoOnRewind?,
    @SerializedName("Challengers") val challengers: List<ChallengerOnRewind>?,
    @SerializedName("Markers") val markers: List<MarkerOnRewind>?,
    @SerializedName("MarkerTypes") val markerTypes: List<MarkerTypeOnRewind>?,
    @SerializedName("Streams") val streams: List<StreamOnRewind>?,
    @SerializedName("activatedModules") val activatedModules: List<Int>?,
    @SerializedName("placeholder") val placeholder: PlaceholderOnrewind?,
    @SerializedName("stats") val statsInfo: StatsInfoOnRewind? = null,
    @SerializedName("Sport") val sport: SportOnRewind? = null
) {
    companion object
}
