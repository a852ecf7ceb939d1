package com.dornemex.onrewind.chromecast

import android.net.Uri

import com.google.android.gms.cast.MediaInfo
import com.dornemex.onrewind.feature.player.model.ui.SourceMetadata
import com.dornemex.onrewind.ui.player.core.Source

/**
 *  Additional [Source] implementation for players which require [MediaInfo] object.
 */
internal class RemoteSource(
        override val id: String,
        override val stream: Uri,
        val mediaInfo: MediaInfo,
        val isRestored: Boolean,
        override val startTime: Long? = null,
        override val playWhenReady: Boolean? = null,
        override val isLive: Boolean = false,
        override val duration: Long?,
        override val metadata: SourceMetadata?
) : Source<Uri>
