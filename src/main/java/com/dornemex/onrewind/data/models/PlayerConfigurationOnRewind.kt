/*
 * Describes a player configuration read and written with kotlinx.serialization; every property is
 * nullable with a null default, so a key absent from the input leaves that property null instead
 * of failing decoding.
 */
package com.dornemex.onrewind.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PlayerConfigurationOnRewind (
    val id : String? = null,
    val name : String? = null,
    val state : String? = null,
    val dailymotionLiveStreamId: String? = null,
    @SerialName("Video")
    val video: VideoOnRewind? = null,
    @SerialName("Challengers")
    val challengers : List<ChallengerOnRewind>? = null,
    @SerialName("Markers")
    val markers : List<MarkerOnRewind>? = null,
    @SerialName("MarkerTypes")
    val markerTypes : List<MarkerTypeOnRewind>? = null,
    @SerialName("Streams")
    val streams : List<StreamOnRewind>? = null,
    val activatedModules: List<Int>? = null,
    val placeholder: PlaceholderOnrewind? = null,
    @SerialName("stats")
    val statsInfo : StatsInfoOnRewind? = null,
    @SerialName("Sport")
    val sport: SportOnRewind? = null,
    val options: EventOptionsOnRewind? = null,
    @SerialName("Round")
    val round: EventRoundOnRewind? = null,
    val status: Int? = null,
    val message: String? = null,
)
