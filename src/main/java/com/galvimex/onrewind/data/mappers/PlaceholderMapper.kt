/*
 * Builds a player placeholder from optional text and a poster name, making the poster into a URL
 * under events-posters. A null record, or one with neither text nor poster, gives null.
 */
package com.galvimex.onrewind.data.mappers

import com.galvimex.onrewind.data.models.PlaceholderOnrewind
import com.galvimex.onrewind.domain.entity.event.PlayerPlaceholder

class PlaceholderMapper {

    fun mapFrom(onrewind: PlaceholderOnrewind?, assetBaseUrl: String): PlayerPlaceholder? {
        val text = onrewind?.text
        // A poster "a.jpg" becomes "$assetBaseUrl/events-posters/a.jpg".
        val image = onrewind?.poster?.let { buildImageUrl(assetBaseUrl, it) }
        if (text == null && image == null) return null
        return PlayerPlaceholder(text, image)
    }

    private fun buildImageUrl(assetBaseUrl: String, poster: String): String {
        return "$assetBaseUrl/events-posters/$poster"
    }
}
