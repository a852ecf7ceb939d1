package com.dornemex.onrewind.feature.player.model.ui

import com.galvimex.rooibos.Swift

/**
 * Video source model describing what video content to play.
 */
@Swift
sealed class VideoSource {
    /**
     * Every variant overrides this, and it may be null on both. The variants differ in `url`:
     * `UrlSource` requires one, while `VendorSource` can have none and then relies on its vendor
     * `id`.
     */
    abstract val metadata: SourceMetadata?

    /**
     * Source given by a direct video URL.
     * @param url The video URL to play
     * @param initialPosition Initial playback position (optional)
     * @param isLive Whether this is a live stream (defaults to false)
     * @param duration Total video duration (optional)
     */
    data class UrlSource(
        val id: String,
        val url: String,
        val initialPosition: Long? = null,
        val isLive: Boolean = false,
        val duration: Long? = null,
        override val metadata: SourceMetadata? = null
    ) : VideoSource()

    /**
     * Source identified by a vendor id.
     * @param id The vendor id of the video
     * @param url Optional video URL
     * @param initialPosition Initial playback position (optional)
     * @param isLive Whether this is a live stream (defaults to false)
     * @param duration Total video duration (optional)
     */
    data class VendorSource(
        val id: String,
        val url: String?,
        val initialPosition: Long? = null,
        val isLive: Boolean = false,
        val duration: Long? = null,
        override val metadata: SourceMetadata? = null
    ) : VideoSource()
}
