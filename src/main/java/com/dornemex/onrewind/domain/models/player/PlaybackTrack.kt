/*
 * A string id that AudioTrack and VideoTrack both override, so code can handle either one as a
 * PlaybackTrack.
 */
package com.dornemex.onrewind.domain.models.player

interface PlaybackTrack {
    val id: String
}
