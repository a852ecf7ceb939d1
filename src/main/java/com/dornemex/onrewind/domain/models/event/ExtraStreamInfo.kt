/*
 * Pairs a stream id with its key; EventConfiguration holds a list of these.
 */
package com.dornemex.onrewind.domain.models.event

data class ExtraStreamInfo(
    val id: String,
    val key: String
)
