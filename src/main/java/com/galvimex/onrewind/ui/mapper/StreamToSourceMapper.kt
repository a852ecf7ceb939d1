/*
 * Chooses a player source for a stream by checking its runtime subtype. Every source built here
 * starts with playWhenReady set to true.
 */
package com.galvimex.onrewind.ui.mapper

import android.net.Uri
import com.galvimex.onrewind.domain.entity.event.DaylimotionStream
import com.galvimex.onrewind.domain.entity.event.Stream
import com.galvimex.onrewind.domain.entity.event.UrlStream
import com.galvimex.onrewind.domain.entity.event.VendorStream
import com.galvimex.onrewind.ui.player.DmSource
import com.galvimex.onrewind.ui.player.ExoSource
import com.galvimex.onrewind.ui.player.OnRewindSource
import com.galvimex.onrewind.ui.player.WrapperSource

class StreamToSourceMapper {

    /**
     * Returns null for a null stream or for any subtype other than the three checked. The
     * initialTime value, which may itself be null, goes only to ExoSource and DmSource;
     * WrapperSource receives neither the time nor the stream.
     */
    fun map(stream: Stream?, initialTime: Long?): OnRewindSource<*>? {
        return when (stream) {
            is UrlStream -> {
                val uri = Uri.parse(stream.url)
                ExoSource(uri, initialTime, playWhenReady = true)
            }
            is DaylimotionStream -> {
                val id = stream.daylimotionId
                DmSource(id, initialTime, playWhenReady = true)
            }
            is VendorStream -> {
                WrapperSource(playWhenReady = true)
            }
            else -> null
        }
    }
}
