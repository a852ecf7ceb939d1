/*
 * Playback progress from a remote player, tagged with the possibly null id of its content.
 */
package com.dornemex.onrewind.chromecast

import com.dornemex.onrewind.domain.models.player.Progress

class RemoteProgress(
        val contentId: String?,
        position: Long,
        duration: Long,
        bufferedPosition: Long
) : Progress(position, duration, bufferedPosition)
