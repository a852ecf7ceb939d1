package com.dornemex.onrewind.data.mapper

import com.dornemex.onrewind.data.models.VideoOnRewind
import com.dornemex.onrewind.domain.models.event.UrlVideo
import com.dornemex.onrewind.domain.models.event.Video

internal class VideoMapper {

    /**
     * A video without id or url cannot be played and gives null. The duration is in seconds;
     * a missing one becomes -1.
     */
    fun mapFrom(video: VideoOnRewind): Video? {
        val id = video.id ?: return null
        val url = video.url ?: return null
        val duration = video.duration?.let { (it * 1000).toLong() } ?: -1L
        return UrlVideo(id, video.name, video.description, video.poster, duration, url)
    }
}
