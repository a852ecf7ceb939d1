/*
 * Converts a feature-layer VideoSource into a player Source, choosing the player implementation
 * from the source's subtype.
 */
package com.dornemex.onrewind.ui.mapper

import android.net.Uri
import com.dornemex.onrewind.feature.player.model.ui.VideoSource
import com.dornemex.onrewind.ui.player.ExoSource
import com.dornemex.onrewind.ui.player.WrapperSource
import com.dornemex.onrewind.ui.player.core.Source

class VideoSourceToOnrewindSourceMapper {

    /**
     * A URL source has its string parsed into a Uri for ExoSource, while a vendor source passes
     * its raw url string to WrapperSource.
     */
    fun mapFrom(source: VideoSource): Source<*> = when (source) {
        is VideoSource.UrlSource -> ExoSource(
            source.id,
            Uri.parse(source.url),
            source.initialPosition,
            isLive = source.isLive,
            metadata = source.metadata,
        )

        is VideoSource.VendorSource -> WrapperSource(
            source.id,
            source.url,
            source.initialPosition,
            isLive = source.isLive,
            metadata = source.metadata,
        )
    }
}
