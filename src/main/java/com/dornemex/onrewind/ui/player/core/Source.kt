/*
 * Describes one playable item: an id, a stream of generic type, optional timing and autoplay
 * values, and metadata.
 */
package com.dornemex.onrewind.ui.player.core

import com.dornemex.onrewind.feature.player.model.ui.SourceMetadata

interface Source<out S> {
    val id: String

    val stream: S

    val duration: Long?

    val startTime: Long?

    val playWhenReady: Boolean?

    val isLive: Boolean

    val metadata: SourceMetadata?
}
