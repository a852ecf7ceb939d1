/*
 * Turns domain videos and streams into player VideoSource values, choosing the URL or vendor
 * variant from the input's subtype. The SourceMetadata given at construction is attached to every
 * result. Videos carry their duration. Streams are always marked live and have no duration, but
 * get a start position shifted by the stream's offset.
 */
package com.dornemex.onrewind.feature.player.mapper.ui

import com.dornemex.onrewind.domain.models.event.Stream
import com.dornemex.onrewind.domain.models.event.UrlStream
import com.dornemex.onrewind.domain.models.event.UrlVideo
import com.dornemex.onrewind.domain.models.event.VendorStream
import com.dornemex.onrewind.domain.models.event.VendorVideo
import com.dornemex.onrewind.domain.models.event.Video
import com.dornemex.onrewind.feature.player.model.ui.SourceMetadata
import com.dornemex.onrewind.feature.player.model.ui.VideoSource

class VideoSourceMapper(
    private val sourceMetadata: SourceMetadata
) {
    fun mapFromVideo(video: Video): VideoSource = when (video) {
        is UrlVideo ->
            VideoSource.UrlSource(
                id = video.id,
                url = video.url,
                duration = video.duration,
                metadata = sourceMetadata
            )

        is VendorVideo ->
            VideoSource.VendorSource(
                id = video.id,
                url = video.url,
                duration = video.duration,
                metadata = sourceMetadata
            )
    }

    /**
     * Position is in the caller's timeline and is converted to the stream's own time, for example
     * position 90 000 with offset 30 000 starts playback at 60 000. A null position stays null,
     * leaving the start position unset.
     */
    fun mapFromStream(stream: Stream, position: Long?): VideoSource {
        val pos = position?.minus(stream.offset)
        return when (stream) {
            is UrlStream ->
                VideoSource.UrlSource(
                    id = stream.id,
                    url = stream.url,
                    initialPosition = pos,
                    isLive = true,
                    metadata = sourceMetadata
                )

            is VendorStream ->
                VideoSource.VendorSource(
                    id = stream.id,
                    url = stream.url,
                    initialPosition = pos,
                    isLive = true,
                    metadata = sourceMetadata
                )
        }
    }
}
