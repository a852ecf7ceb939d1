/*
 * Describes one rider's row in cycling standings, decoded with kotlinx.serialization; every
 * property has a default, so input missing any key still decodes.
 */
package com.dornemex.onrewind.data.models.stats.cycling

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial names read the key team into teamName and groupId into stageNumber; a missing number
 * or position becomes 0.
 */
@Serializable
class RiderStandingsItemOnRewind(
    val id: String? = null,
    val name: String? = null,
    val countryISOCode: String? = null,
    val countryFlagUrl: String? = null,
    val number: Int = 0,
    @SerialName("team") val teamName: String? = null,
    val countryId: String? = null,
    val teamId: String? = null,
    val position: Int = 0,
    val time: String? = null,
    val points: String? = null,
    val km: String? = null,
    @SerialName("groupId") val stageNumber: String? = null,
) : StandingsItemOnRewind()
