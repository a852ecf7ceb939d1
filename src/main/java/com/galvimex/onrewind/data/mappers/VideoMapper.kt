/*
 * Converts a raw video into a DailymotionVideo when the vendor is "dailymotion", or into a
 * UrlVideo otherwise. It returns Video.NONE rather than null when the id or the vendor-specific
 * reference is missing.
 */
package com.galvimex.onrewind.data.mappers

import com.galvimex.onrewind.data.models.VideoOnRewind
import com.galvimex.onrewind.domain.entity.event.DailymotionVideo
import com.galvimex.onrewind.domain.entity.event.UrlVideo
import com.galvimex.onrewind.domain.entity.event.Video

class VideoMapper {

    fun map(video: VideoOnRewind): Video {
        val id = video.id ?: return Video.NONE

        // A missing duration becomes -1 instead of being converted by MappersUtil.
        val duration = video.duration?.let { MappersUtil.convertToMilliseconds(it) } ?: -1L

        return when (video.vendorName) {
            "dailymotion" -> {
                val vendorVideoId = video.vendorVideoId ?: return Video.NONE
                DailymotionVideo(id, video.name, video.description, video.poster, duration, vendorVideoId)
            }
            else -> {
                val url = video.url ?: return Video.NONE
                UrlVideo(id, video.name, video.description, video.poster, duration, url)
            }
        }
    }
}
