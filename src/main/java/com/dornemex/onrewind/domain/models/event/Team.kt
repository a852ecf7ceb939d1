package com.dornemex.onrewind.domain.models.event

/**
 * Teammates stay private and are not exposed through this class.
 */
class Team(
    id: String,
    name: String,
    val shortName: String,
    imageUrl: String?,
    darkImageUrl: String?,
    private val teammates: List<Teammate>
) : Challenger(id, name, imageUrl, darkImageUrl)
