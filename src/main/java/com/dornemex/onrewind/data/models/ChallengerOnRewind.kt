/*
 * Holds one challenger record for kotlinx.serialization; every property is nullable and defaults
 * to null, so a payload can omit any key.
 */
package com.dornemex.onrewind.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * TeamId and Teammates are read from capitalized keys, and teammates nests this same type.
 */
@Serializable
class ChallengerOnRewind(
    val id: String? = null,
    val name: String? = null,
    val shortName: String? = null,
    val type: String? = null,
    val country: String? = null,
    val smallPictureUrl: String? = null,
    val role: String? = null,
    val firstName: String? = null,
    val height: Int? = null,
    val weight: Int? = null,
    @SerialName(value = "TeamId")
    val teamId: String? = null,
    @SerialName(value = "Teammates")
    val teammates: List<ChallengerOnRewind>? = null,
    val providerId: String? = null,
)
