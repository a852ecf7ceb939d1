/*
 * Builds an event placeholder from optional text and a poster file name, placed at
 * assetBaseUrl/events-posters/name. It returns null when the input is null or has neither text nor
 * poster, so callers never get an empty placeholder.
 */
package com.dornemex.onrewind.data.mapper

import com.dornemex.onrewind.data.models.PlaceholderOnrewind
import com.dornemex.onrewind.domain.models.event.EventPlaceholder

internal class PlaceholderMapper {

    fun mapFrom(onrewind: PlaceholderOnrewind?, assetBaseUrl: String): EventPlaceholder? {
        val text = onrewind?.text
        val posterUrl = onrewind?.poster?.let {
            buildImageUrl(assetBaseUrl, it)
        }
        if (text == null && posterUrl == null) return null
        return EventPlaceholder(
            text = text,
            image = posterUrl
        )
    }

    private fun buildImageUrl(assetBaseUrl: String, poster: String): String {
        return "$assetBaseUrl/events-posters/$poster"
    }
}
