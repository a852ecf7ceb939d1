/*
 * Carries a cast stream as MediaInfo, plus start, autoplay, duration, live and metadata details.
 * The ignoreLoading flag lets CastVideoPlayback accept it as the source without sending a load
 * request to the receiver.
 */
package com.dornemex.onrewind.chromecast

import com.google.android.gms.cast.MediaInfo
import com.dornemex.onrewind.feature.player.model.ui.SourceMetadata
import com.dornemex.onrewind.ui.player.core.Source

data class CastSource(
    override val id: String,
    override val stream: MediaInfo,
    override val startTime: Long?,
    override val playWhenReady: Boolean?,
    override val duration: Long?,
    override val isLive: Boolean,
    override val metadata: SourceMetadata?,
    val ignoreLoading: Boolean,
): Source<MediaInfo>
