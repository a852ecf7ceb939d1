/*
 * A Video subtype with optional name, description and artwork URL and a required url.
 */
package com.dornemex.onrewind.domain.models.event

data class UrlVideo(
    override val id: String,
    val name: String?,
    val description: String?,
    val artworkUrl: String?,
    override val duration: Long,
    val url: String,
) : Video()
