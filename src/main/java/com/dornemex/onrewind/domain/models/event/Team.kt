/*
 * A challenger that adds a short name and keeps its teammates in a private list it does not
 * expose.
 */
package com.dornemex.onrewind.domain.models.event

class Team(
    id: String,
    name: String,
    val shortName: String,
    country: String?,
    smallPictureUrl: String?,
    private val teammates: List<Teammate>
) : Challenger(id, name, country, smallPictureUrl)
