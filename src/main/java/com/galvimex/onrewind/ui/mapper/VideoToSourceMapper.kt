/*
 * Chooses a player source for a video by checking its runtime subtype: an ExoSource from the
 * parsed URL, a DmSource from the video's id, or a WrapperSource.
 */
package com.galvimex.onrewind.ui.mapper

import android.net.Uri
import com.galvimex.onrewind.domain.entity.event.DailymotionVideo
import com.galvimex.onrewind.domain.entity.event.UrlVideo
import com.galvimex.onrewind.domain.entity.event.VendorVideo
import com.galvimex.onrewind.domain.entity.event.Video
import com.galvimex.onrewind.ui.player.DmSource
import com.galvimex.onrewind.ui.player.ExoSource
import com.galvimex.onrewind.ui.player.OnRewindSource
import com.galvimex.onrewind.ui.player.WrapperSource

class VideoToSourceMapper {

    /**
     * Unlike the stream mapper, this passes no start time and no playWhenReady flag, so the
     * sources use their own defaults. A null video or any other subtype yields null.
     */
    fun map(video: Video?): OnRewindSource<*>? {
        return when (video) {
            is UrlVideo -> {
                val uri = Uri.parse(video.url)
                ExoSource(uri)
            }
            is DailymotionVideo -> {
                val id = video.dailymotionId
                DmSource(id)
            }
            is VendorVideo -> {
                WrapperSource()
            }
            else -> null
        }
    }
}
