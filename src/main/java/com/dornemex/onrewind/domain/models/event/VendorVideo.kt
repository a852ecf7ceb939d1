/*
 * A Video with nullable url and private name, description and artwork; its companion turns any
 * Video into one.
 */
package com.dornemex.onrewind.domain.models.event

data class VendorVideo(
    override val id: String,
    private val name: String?,
    private val description: String?,
    private val artworkUrl: String?,
    override val duration: Long,
    val url: String?
) : Video() {
    companion object {
        /**
         * Shared fallback with duration -1 and null description, artwork and url.
         */
        private val Default =
            VendorVideo("vendor_video", "vendor_name", null, null, -1, null)

        /**
         * The declared return type is Video, so callers must cast to reach url; any Video but a
         * UrlVideo, itself included, maps to Default.
         */
        fun createFromVideo(video: Video): Video = when (video) {
            is UrlVideo -> VendorVideo(
                video.id, video.name, video.description, video.artworkUrl, video.duration, video.url
            )
            else -> Default
        }
    }
}
