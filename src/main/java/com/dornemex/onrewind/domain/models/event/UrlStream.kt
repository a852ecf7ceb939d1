/*
 * A Stream subtype with an optional name and a required url; VendorStream.createFromUrlStream
 * copies every field.
 */
package com.dornemex.onrewind.domain.models.event

data class UrlStream(
    override val id: String,
    val name: String?,
    override val coordinates: Coordinates?,
    override val offset: Long,
    override val type: StreamType,
    val url: String,
) : Stream()
