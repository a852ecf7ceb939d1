/*
 * A Stream like UrlStream but with a nullable url and a private name; its companion turns any
 * Stream into one.
 */
package com.dornemex.onrewind.domain.models.event

data class VendorStream(
    override val id: String,
    private val name: String?,
    override val coordinates: Coordinates?,
    override val offset: Long,
    override val type: StreamType,
    val url: String?,
) : Stream() {
    companion object {
        /**
         * One shared fallback: fixed id and name, no coordinates, zero offset, MAIN type, null
         * url.
         */
        private val Default =
            VendorStream("vendor_stream_id", "vendor_stream", null, 0, StreamType.MAIN, null)

        /**
         * A UrlStream is copied field by field; any other Stream, even a VendorStream, yields
         * Default, so its data is dropped.
         */
        fun createFromUrlStream(stream: Stream) = when (stream) {
            is UrlStream -> VendorStream(
                stream.id, stream.name, stream.coordinates, stream.offset, stream.type, stream.url
            )
            else -> Default
        }
    }
}
