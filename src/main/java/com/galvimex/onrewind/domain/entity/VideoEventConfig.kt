/*
 * EventConfig subtype requiring a video URL, with optional video and vendor ids.
 */
package com.galvimex.onrewind.domain.entity

class VideoEventConfig(
    val videoId: String?,
    val videoUrl: String,
    val vendorVideoId: String?
) : EventConfig()
