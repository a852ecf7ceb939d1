package com.dornemex.onrewind.ui.player

import com.dornemex.onrewind.feature.player.model.ui.SourceMetadata
import com.dornemex.onrewind.ui.player.core.Source

/**
 * Same Source fields as ExoSource, but the stream is a nullable String, so an instance can exist
 * without a stream.
 */
data class WrapperSource(
    override val id: String,
    override val stream: String?,
    override val startTime: Long? = null,
    override val playWhenReady: Boolean? = null,
    override val isLive: Boolean = false,
    override val duration: Long? = null,
    override val metadata: SourceMetadata? = null,
) : Source<String?>
