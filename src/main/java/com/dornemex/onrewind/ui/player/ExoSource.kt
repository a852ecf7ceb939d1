/*
 * Immutable description of a playable item whose stream is a Uri; all optional fields default to
 * null, and isLive defaults to false.
 */
package com.dornemex.onrewind.ui.player

import android.net.Uri
import com.dornemex.onrewind.feature.player.model.ui.SourceMetadata
import com.dornemex.onrewind.ui.player.core.Source

data class ExoSource(
    override val id: String,
    override val stream: Uri,
    override val startTime: Long? = null,
    override val playWhenReady: Boolean? = null,
    override val isLive: Boolean = false,
    override val duration: Long? = null,
    override val metadata: SourceMetadata? = null,
) : Source<Uri>
