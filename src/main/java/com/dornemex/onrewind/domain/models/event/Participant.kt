package com.dornemex.onrewind.domain.models.event

/**
 * A team or player that markers can be filtered by.
 */
data class Participant(
    val id: String,
    val name: String,
    val pictureUrl: String?,
)
