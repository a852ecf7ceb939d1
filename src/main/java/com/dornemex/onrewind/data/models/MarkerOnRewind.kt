/*
 * Holds one marker record for kotlinx.serialization; every field is nullable with a null default,
 * so missing keys decode as null.
 */
package com.dornemex.onrewind.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Three properties map to capitalised serial names; endTimeTs is private, so callers outside this
 * class cannot read it.
 */
@Serializable
class MarkerOnRewind(
    val id: String? = null,
    val startTime: Double? = null,
    val endTime: Double? = null,
    val description: String? = null,
    @SerialName("ChallengerId")
    val challengerId: String? = null,
    @SerialName("EventId")
    val eventId: String? = null,
    @SerialName("MarkerTypeId")
    val markerTypeId: String? = null,
    val startTimeTs: String? = null,
    private val endTimeTs: String? = null
)
